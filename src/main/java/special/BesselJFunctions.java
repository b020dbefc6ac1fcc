/*
 * Computes Bessel functions of the first kind for real arguments. Orders 0 and 1 come from
 * rational fits in x² up to 8 and from an asymptotic cosine/sine form beyond 8. Any integer order
 * goes through besselJ, which folds negative orders and arguments into non-negative ones. It then
 * builds the value from J0 and J1 by an upward recurrence or by a normalized downward recurrence.
 * Every polynomial piece is evaluated by evaluateEvenPolynomial, a Horner scheme in x².
 */
package special;

/**
 * Bessel j function value calculation.
 */
public final class BesselJFunctions extends SpecialFunction{

    /** Coefficients for |x|<=8. */
    public static final double[] j0NumeratorCoefficients={5.7568490574e10,-1.3362590354e10,
            6.516196407e8,-1.121442418e7,77392.33017,-184.9052456};
    /** Coefficients for |x|<=8. */
    public static final double[] j0DenominatorCoefficients={5.7568490411e10,1.029532985e9,
            9.494680718e6,59272.64853,267.8532712,1.0};
    /** Coefficients for |x|>8. */
    public static final double[] j0AsymptoticP={1.0,-0.001098628627,2.734510407e-05,
            -2.073370639e-06,2.093887211e-07};
    /** Coefficients for |x|>8. */
    public static final double[] j0AsymptoticQ={-0.01562499995,0.000143048865,
            -6.911147651e-06,7.621095161e-07,-9.34945152e-08};

    /** Coefficients for |x|<=8. */
    public static final double[] j1NumeratorCoefficients={7.2362614232e10,-7.895059235e9,
            2.423968531e8,-2.972611439e6,15704.4826,-30.16036606};
    /** Coefficients for |x|<=8. */
    public static final double[] j1DenominatorCoefficients={1.44725228442e11,2.300535178e9,
            1.858330474e7,99447.43394,376.9991397,1.0};
    /** Coefficients for |x|>8. */
    public static final double[] j1AsymptoticP={1.0,0.00183105,-3.5163964e-05,2.457520174e-06,
            -2.40337019e-07};
    /** Coefficients for |x|>8. */
    public static final double[] j1AsymptoticQ={0.04687499995,-0.000200269087,
            8.449199096e-06,-8.8228987e-07,1.05787412e-07};

    /** Auxiliary value. */
    public static final double j0Phase=((j0AsymptoticP.length*2+1.0)/4.0-2.5)*Math.PI;
    /** Auxiliary value. */
    public static final double j1Phase=((j1AsymptoticP.length*2+1.0)/4.0-2.0)*Math.PI;

    /** Bessel j of the first kind and the 0st order. */
    public static double besselJ0(final double x) {
        // J0 is even, so a negative argument is mirrored onto the positive axis.
        if(x<0.0) {
            return besselJ0(-x);
        }
        if(x==0.0){
            return 1.0;
        }
        double numerator;
        double denominator;
        // Up to 8 the value is a ratio of two degree-5 polynomials in x²; beyond 8 the asymptotic
        // form is used.
        if(x<=(double)8.0){
        // Polynomials
            numerator=evaluateEvenPolynomial(x,j0NumeratorCoefficients);
            denominator=evaluateEvenPolynomial(x,j0DenominatorCoefficients);
        } else{
        // Auxiliary functions
            double y=(double)8.0/x;
            // j0Phase depends on the length of j0AsymptoticP: with 5 entries it is
            // ((5·2+1)/4−2.5)π = π/4, so u = x−π/4, and resizing that table shifts the phase.
            double u=x-j0Phase;
        // Polynomials
            double pp=evaluateEvenPolynomial(y,j0AsymptoticP);
            // Q is evaluated in y² and then multiplied once by y, so it carries the odd powers of
            // 8/x while P carries the even ones.
            double qq=evaluateEvenPolynomial(y,j0AsymptoticQ)*y;
            numerator=pp*Math.cos(u)-qq*Math.sin(u);
            // The amplitude falls like 1/sqrt(πx/2); for x=8.5 the denominator is about 3.65.
            denominator=Math.sqrt(x*(Math.PI/2));
        }
        return numerator/denominator;
    }
    /** Bessel j of the first kind and the 1st order. */
    public static double besselJ1(final double x) {
        // J1 is odd: J1(−x) = −J1(x).
        if(x<0.0){
        // Negativ relation
            return -besselJ1(-x);
        }
        double numerator;
        double denominator;
        if(x<=(double)8.0){
        // Polynomials
            numerator=x*evaluateEvenPolynomial(x,j1NumeratorCoefficients);
            denominator=evaluateEvenPolynomial(x,j1DenominatorCoefficients);
        } else {
        // Auxiliary functions
            double y = (double) 8.0 / x;
            // With 5 entries in j1AsymptoticP, j1Phase is (2.75−2)π = 3π/4.
            double u=x-j1Phase;
        // Polynomials
            double pp=evaluateEvenPolynomial(y,j1AsymptoticP);
            double qq=evaluateEvenPolynomial(y,j1AsymptoticQ)*y;
            numerator=pp*Math.cos(u)-qq*Math.sin(u);
            denominator=Math.sqrt(x*(Math.PI/2));
        }
        return numerator/denominator;
    }
    /** Bessel j of the first kind and the Nst order. */
    public static double besselJ(final double val,final int n) {
    // Check negativ order
        int sign=(n & 1)==1 ?-1 :1;
        double result=0.0;
        // A negative order uses J−n = (−1)^n·Jn; sign is −1 exactly for odd n, including negative
        // odd n, because n & 1 reads the low two's-complement bit (−3 & 1 = 1).
        if(n<0) {return sign * besselJ(val, -n);}
        // Check negativ argument
        if(val<0.0){
            // Jn(−x) = (−1)^n·Jn(x) uses the same sign factor; a negative order with a negative
            // argument passes through both steps.
            return sign*besselJ(-val,n);
        }
        switch (n){
        // Constant zero order
            case 0:
                result=besselJ0(val);
                break;
        // Constant first order
            case 1:
                result=besselJ1(val);
                break;
            default:
        // Variable order
                if(val>(double)n) {
        // Upward recurrence
                    double q = (double) 2.0 / val;
                    double next;
                    double thisValue = besselJ1(val);
                    double lastValue = besselJ0(val);
                    // Each step applies J(i+1) = (2i/x)·J(i) − J(i−1), starting from J1 and J0;
                    // for n=2 the single step gives (2/x)·J1 − J0. This branch is taken only when
                    // x > n.
                    for (int i = 1; i < n; i++) {
        // Next value
                        next = (double) i * q * thisValue - lastValue;
                        lastValue = thisValue;
                        thisValue = next;
                    }
                    result = thisValue;
                } else {
                    double q=(double)2/val;
        // Downward recurrence with renormalization
                    double thisValue=0.0;
                    double lastValue=1.0;
                    double next;
        // Inside condition?
                    if(val!=0.0) {
            // Scale of recurrence
                        int m = 2 * ((n + (int) Math.sqrt(80.0 * n)) / 2);
                        double t=0.0;
                        boolean flag=false;
                        for(int j=m;j>0;j--){
                            // After the step for index j, lastValue holds the unscaled J(j−1) and
                            // thisValue holds J(j).
                            next=(double)j* q*lastValue-thisValue;
                            thisValue=lastValue;
                            lastValue=next;
                // Renormalize
                            if(Math.abs(lastValue)>1e10) {
                                // Dividing every stored quantity by the same 1e10 keeps all
                                // ratios, so the final normalization is unchanged while the values
                                // stay bounded.
                                lastValue /= 1e10;
                                thisValue /= 1e10;
                                t /= 1e10;
                                result /= 1e10;
                            }
                            // flag is true on the odd j steps (m is even), so result collects the
                            // even-index values J(m−2), …, J(2), J(0).
                            if(flag)
                                result+=lastValue;
                            flag=!flag;
                            // At j==n, thisValue is the unscaled Jn, saved in t for the final
                            // division.
                            if(j==n) {
                                t = thisValue;
                            }
                        }
                        // The identity 1 = J0 + 2·(J2 + J4 + …) fixes the scale: result already
                        // includes J0 and lastValue ends as J0, so 2·result − lastValue is the
                        // unscaled sum that must equal 1.
                        result=t/((double)2*result-lastValue);
                    }
                }
                break;
        }

        // For val==0 with n≥2 the downward loop is skipped and the initial 0.0 is returned,
        // matching Jn(0)=0.
        return result;
    }

    /** Evaluate even polynomial. */
    public static double evaluateEvenPolynomial(final double x,final double[] coefficients) {
        double xx=x*x;
        double sum=0.0;
        // For [c0,c1,c2] the loop gives x²·(x²·c2 + c1), and the final addition yields c0 + c1·x²
        // + c2·x⁴. A one-entry array returns c0; an empty one fails at coefficients[0].
        int i0=coefficients.length-1;
        // The post-decrement tests i0 before lowering it, so the body reads entries from length−1
        // down to 1.
        while(i0-->0){
            sum=xx*(sum+coefficients[i0+1]);
        }
        sum+=coefficients[0];
        return sum;
    }
}
