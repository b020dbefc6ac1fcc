/*
 * Computes the sine integral Si(x) as an odd function and restores the sign of x last. Below
 * |x|=16 it uses a Chebyshev series at 2t²−1 with t=|x|/16, scaled by t. From 16 up it uses π/2 −
 * cos·f − sin·g with the inherited auxiliary functions. Class loading fills a table of 0! to 15!,
 * halves the leading series coefficient and logs two checksums of the coefficients.
 */
package special;

import core.MathLogHolder;
import numeric.ChebyshevSeries;

/**
 * Sine integral calculation. The sine integral is approximated
 * as a series of Chebyshev polynomials.
 */
public final class SineIntegral extends SineCosineAuxiliary{

    /** Small factorial table. */
    public static final double[] factorials=new double[16];

    /** Sine integrate approximation series coefficients. */
    public static final double[] sineCoefficients={8.105852955361245,-4.063980844911986,2.778756381742663,-1.926565091150656,
            1.389308771171888,-0.968322236987086,0.530148847916522,-0.211263780976555,0.062033679432003,-0.013867445589417,
            0.002436221404749,-0.000345469155569,4.0420271419e-05,-3.972908746e-06,3.32988589e-07,-2.4100076e-08,
            1.52237e-09,-8.471e-11,4.185e-12,-1.85e-13,7.0e-15 };

    /** Sine integral initialization. */
    static {
        int n=factorials.length;
        factorials[0]=1;
        // factorials[i] = i·(i−1)!, so entry 15 holds 15! = 1307674368000, still exact in a
        // double.
        for(int i=1;i<n;i++){factorials[i]=i*factorials[i-1];}
        // The halving comes before the checksums, so both sums use the halved first term.
        sineCoefficients[0]/=2.0;

        // Debug
        double check=0.0;
        double check1=0.0;
        for(int i=0;i<sineCoefficients.length;i++){
            check+=sineCoefficients[i];
            check1+=Math.abs(sineCoefficients[i]);
        }
        String log= String.format("Sine integral check sum A[k]=%.15f; sum |A[k]|=%.15f",check,check1);
        MathLogHolder.logger.info(log);
    }

    /** Sine integral. */
    public static double sineIntegral(final double x) {
        double result;
        double ax=Math.abs(x);

        if(ax<16){
            double t0=ax/16.0;
            result=ChebyshevSeries.evaluate(2*t0*t0-1.0,sineCoefficients)*t0;
        } else {
            // The auxiliary functions call back into sineIntegral only for arguments below 1, so
            // this branch, taken at 16 and above, does not recurse.
            result=Math.PI/2-Math.cos(ax)*auxiliaryF(ax)-Math.sin(ax)*auxiliaryG(ax);
        }
        // Si is odd, so the value computed for |x| is negated for negative x.
        if(x<0.0){result=-result;}
        return result;
    }

}
