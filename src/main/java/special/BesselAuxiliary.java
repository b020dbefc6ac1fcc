/*
 * Approximates a modulus and a phase function of a real argument, each split at 3. Below 3 each is
 * a fixed rational expression in |x|. From 3 up each is a Chebyshev series taken at 2t²−1 with
 * t=9/x², divided by x for the modulus and multiplied by t/x for the phase. The static block
 * halves each table's leading coefficient at class load, before any static method can run.
 */
package special;

import numeric.ChebyshevSeries;

/**
 * Bessel function auxiliary functions.
 */
public abstract class BesselAuxiliary extends SpecialFunction{

    /** Modulus coefficients. */
    public static final double[] modulusCoefficients={0.635461098412986,-0.000573621372272,5.571891859e-06,-1.37398906e-07,
            5.908966e-09,-3.7099e-10,3.0716e-11,-3.145e-12,3.81e-13,-5.3e-14,8.0e-15,-1.0e-15 };

    /** Phase coefficients. */
    public static final double[] phaseCoefficients={0.022315579858535,-9.8395902454e-05,1.663169852e-06,-5.6963997e-08,
            3.074598e-09,-2.28879e-10,2.1678e-11,-2.478e-12,3.3e-13,-5.0e-14,8.0e-15,-2.0e-15 };

    /** Modulus and phase initialization. */
    static{
        // The halving changes the public arrays themselves, so every reader of these tables sees
        // the halved first term.
        modulusCoefficients[0] /=2;
        phaseCoefficients[0]/=2;
    }

    /** Amplitude modulus. */
    public static double modulus(final double x) {
        // Any negative x is below 3 and lands here, so only this branch needs |x|.
        if(x<3.0){
            double xx=Math.abs(x);
        // Rational approximation
            return (1+0.926*xx)/(2.0+1.792*xx+3.104*xx*xx);
        } else{
        // Chebishev series
            double t=9.0/(x*x);
            // For x≥3, t lies in (0,1], so 2t²−1 lies in (−1,1]; at x=3 the argument is exactly 1,
            // and at x=6 it is 2·0.0625−1=−0.875.
            return ChebyshevSeries.evaluate(2*t*t-1,modulusCoefficients)/x;
        }
    }

    /** Modulus phase. */
    public static double phase(final double x) {
        if(x<3.0){
            double xx=Math.abs(x);
            return 1.0/(2.0+4.142*xx+3.492*xx*xx+6.67*xx*xx*xx);
        }else{
        // Chebishev series
            double t=9.0/(x*x);
            return ChebyshevSeries.evaluate(2*t*t-1,phaseCoefficients)*t/x;
        }
    }
}
