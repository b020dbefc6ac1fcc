package special;

import numeric.ChebyshevSeries;

/**
 * Auxiliary functions built from the sine and cosine integrals.
 * The tabulated value 1.5707963267948966 is half of Pi.
 */

public abstract class SineCosineAuxiliary extends SpecialFunction{

    /** Chebyshev coefficients for x>=16.0. */
    public static final double[] fCoefficients={0.124527458057854,-0.000233756041393,2.453755677e-06,
            -5.8670317e-08,2.356196e-09,-1.36096e-10,1.0308e-11,-9.64e-13,1.07e-13,-1.4e-14,2.0e-15};

    /** Chebyshev coefficients for x>=16.0. */
    public static final double[] gCoefficients={0.007725712193407,-4.2644182622e-05,7.2499595e-07,-2.3468225e-08,1.169202e-09,
            -7.9604e-11,6.875e-12,-7.17e-13,8.7e-14,-1.2e-14,2.0e-15};


    /** Table initialisations. */
    static{
        // Halved once at class load so the series evaluator can add the leading term in full.
        fCoefficients[0]/=2.0;
        gCoefficients[0]/=2.0;
    }

    /** First auxiliary function of the sine and cosine integrals. */
    public static double auxiliaryF(final double x) {
        double[] p;
        double[] q;
        double a;
        double result =1.0;
        // Three ranges: below 1 the integrals are used directly, from 1 up to 16 a rational form,
        // and from 16 up the series.
        if(x<16.0){
            // Below 1 the value is built directly from the sine and cosine integrals; these calls
            // recurse back into this class only for arguments of 16 or more, which this branch
            // never passes.
            if(x<1.0){
            // Auxiliary functions
                double ci=CosineIntegral.cosineIntegral(x);
                // Computes f = Ci(x)·sin x − (Si(x) − π/2)·cos x.
                double t1=Math.sin(x)*ci;
                double t2 = SineIntegral.sineIntegral(x)- Math.PI/2;
                double t3 = Math.cos(x) * t2;
                return (t1 - t3);
            } else {
                p=new double[] {38.027264,265.187033,335.677320,38.102495};
                q=new double[] {40.021433,322.624911,570.236280,157.105423};

            // Monic polynomials in x*x
                double xx=x*x;
                // Both numerator and denominator start at 1, so each is a monic quartic in x*x
                // evaluated by Horner's rule.
                a=1.0;
                for(int i=0;i<p.length;i++){
                    a=a*xx+p[i];
                    result=result*xx+q[i];
                }
                // Both polynomials are monic quartics in x*x, so their ratio tends to 1 and f(x)
                // tends to 1/x as x grows.
                return a/(x*result);
            }
        } else{
        // Chebyshev series
            double t=16.0/x;
            // For x>=16, t=16/x is at most 1; x=32 gives t=0.5 and the argument 2*0.25-1 = -0.5.
            return ChebyshevSeries.evaluate(2*t*t-1,fCoefficients)*t;
        }
    }
    /** Second auxiliary function of the sine and cosine integrals. */
    public static double auxiliaryG(final double x) {
        double[] p;
        double[] qq;
        double a;
        double q=1.0;
        if(x<16.0){
            if(x<1.0){
            // Auxiliary functions
                double ci=-CosineIntegral.cosineIntegral(x);
                // Computes g = −Ci(x)·cos x − (Si(x) − π/2)·sin x.
                double t1=Math.cos(x)*ci;
                double t2 = SineIntegral.sineIntegral(x)-Math.PI/2;
                double t3 = Math.sin(x) * t2;
                return (t1-t3);
            } else {
                p=new double[] { 42.242855,302.757865,352.018498,21.821899 };
                qq=new double[] { 48.196927,482.485984,1114.978885,449.690326 };
                double xx=x*x;
                // This is the same monic quartic form as in auxiliaryF, but the result is divided
                // by x*x, so g tends to 1/(x*x).
                a=1.0;
                for(int i=0;i<p.length;i++){
                    a=a*xx+p[i];
                    q=q*xx+qq[i];
                }
            // Polynomial
                return a/(xx*q);
            }
        } else{
        // Chebyshev series
            double t=16.0/x;t*=t;
            // Here t is already (16/x)²: x=32 gives t=0.25, a series argument of −0.5, and a sum
            // scaled by 0.25.
            return ChebyshevSeries.evaluate(2*t-1,gCoefficients)*t;
        }
    }
}
