/*
 * Computes the Fresnel cosine integral C(x) as an odd function of x. Below |x|=3 it uses a
 * Chebyshev series in t=2(x²/9)²−1, multiplied by |x|. From 3 upward it uses 0.5 +
 * modulus·sin(πx²/2) − phase·cos(πx²/2), with the inherited auxiliary functions.
 */
package special;

import core.MathLogHolder;
import numeric.ChebyshevSeries;

public final class FresnelCosine extends BesselAuxiliary {
	
	public final static double[] FRESNEL_C_COEFFICIENTS = {
        0.566094879476909,
        -0.174163078153421,
         0.147534155215236,
        -0.092641852979503,
          0.097246391833287,
         -0.105139484620109,
          0.066060370528389,
         -0.025736708168279,
         0.006861115379812,
         -0.001341081352431,
          0.000201616882443,
         -2.4136195791e-005,
          2.361906788e-006,
         -1.9285009e-007,
          1.3357248e-008,
         -7.9555e-010,
          4.1213e-011,
         -1.875e-012,
          7.6e-014,
         -3e-015};  // Chebyshev-Polynomials
	static {
		// The leading coefficient is halved once, when the class loads, before the check sums are
		// formed and logged.
		FRESNEL_C_COEFFICIENTS[0] = FRESNEL_C_COEFFICIENTS[0]/2;
		double check_sum = 0.0;
		double abs_sum = 0.0;
		for (int k=0; k< FRESNEL_C_COEFFICIENTS.length; ++k){
			check_sum += FRESNEL_C_COEFFICIENTS[k];
			abs_sum += Math.abs(FRESNEL_C_COEFFICIENTS[k]);
		}
		MathLogHolder.logger.info(String.format("Fresnel Cosine check sum A[k]=%.15f;  sum |A[k]|=%.15f",check_sum,abs_sum));
	}
	
	public static double fresnelCosine(double x) {
		double cin = 0.0,cin_sin = 0.0;
		double x_pos = Math.abs(x), x_square = x_pos*x_pos;
		if (x_pos<3.0) {
			double y = x_square/9.0;
			// Maps |x| in [0,3) to t in [−1,1); e.g. x=1.5 gives y=0.25 and t=−0.875.
			double t = 2*y*y-1;
			cin = ChebyshevSeries.evaluate(t, FRESNEL_C_COEFFICIENTS);
			cin *= x_pos;
		} else {
			// auxiliary functions for large x
			x_square *= 1.5707963267948966;
			double bessel_modulus = modulus(x_pos);
			cin_sin = Math.sin(x_square)*bessel_modulus+0.5;
			bessel_modulus = phase(x_pos);
			cin =(cin_sin-Math.cos(x_square)*bessel_modulus);
		}
		if (x<0.0) return -cin;
		
		return cin;
	}
}
