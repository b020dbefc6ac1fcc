/*
 * Computes the Fresnel sine integral S(x), odd in x. Up to |x|=3 it uses a Chebyshev series in
 * t=2(x²/9)²−1, scaled by |x|³/9. Above 3 it uses 0.5 − modulus·cos(πx²/2) − phase·sin(πx²/2).
 */
package special;

import core.MathLogHolder;
import numeric.ChebyshevSeries;

public final class FresnelSine extends BesselAuxiliary {
	
	public final static double[] FRESNEL_S_COEFFICIENTS = {
        1.734174339031447,
        -1.247697507291387,
         0.926493976989515,
         -0.688881695298469,
          0.515461606559411,
         -0.300398786877130,
          0.122191066602012,
         -0.035248288029314,
         0.007517763479240,
         -0.001232314420465,
          0.000160243443651,
         -1.6954178157e-005,
          1.48971966e-006,
          -1.10548467e-007,
          7.025677e-009,
         -3.86931e-010,
          1.8654e-011,
         -7.94e-013,
          3e-014,
         -1e-015};  // Chebyshev-Polynomials
	static {
		// Halved once at class load, before the check sums are logged.
		FRESNEL_S_COEFFICIENTS[0] = FRESNEL_S_COEFFICIENTS[0]/2;
		double check_sum = 0.;
		double abs_sum = 0.;
		for (int k=0; k< FRESNEL_S_COEFFICIENTS.length; ++k){
			check_sum += FRESNEL_S_COEFFICIENTS[k];
			abs_sum += Math.abs(FRESNEL_S_COEFFICIENTS[k]);
		}
		MathLogHolder.logger.info(String.format("Fresnel Sine check sum A[k]=%.15f; sum |A[k]|=%.15f",check_sum,abs_sum/4.71238898038469));
	}
	
	public static double fresnelSine(double x) {
		double cin = 0., cin_cos = 0.;
		double x_pos = Math.abs(x), x_square = x_pos*x_pos;
		// Unlike FresnelCosine, x=3 itself still takes the series branch.
		if (x_pos<=3.0) {
				double y = x_square/9.0;
				double t = 2*y*y-1; // (-1<t<1)
				cin = ChebyshevSeries.evaluate(t,FRESNEL_S_COEFFICIENTS);
				// x²/9 times |x| equals |x|³/9; e.g. x=3 gives a factor of 3.
				cin = cin*x_pos*x_square/9.0;
		} else {
			// auxiliary functions for large x
			x_square *= 1.5707963267948966;
			double bessel_modulus = modulus(x_pos);
			cin_cos = 0.5-Math.cos(x_square)*bessel_modulus;
			bessel_modulus = phase(x_pos);
			cin =(cin_cos-Math.sin(x_square)*bessel_modulus);
		}
		if (x<0.) return -cin;
		
		return cin;
	}
}
