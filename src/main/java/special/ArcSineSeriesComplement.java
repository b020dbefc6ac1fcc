/*
 * Evaluates π/2 · (1 − Σ [(2k−1)!!/(2k)!!]² x^k/(2k−1)), the series of the complete elliptic
 * integral of the second kind, and returns 1 from x=1 upward.
 */
package special;

import numeric.NumericConstants;

public final class ArcSineSeriesComplement extends SpecialFunction{
	public static final double INV_HALF_PI = NumericConstants.EPSILON / 1.5707963267948966;
	
	public static double arcSineComplementSeries(double x ) {
		if (1.<=x) return 1.;
		if (x<0.) return arcSineComplementSeries(-x);
		// arguments above 0.5 are mapped to a smaller one, the series converges slowly near 1
		if (x>0.5) {
			double z = Math.sqrt(1-x);
			double y = (1.0-z)/(1.0+z);
			double y2= y*y;
			double r_y2 = arcSineComplementSeries(y2);
			double r_zy2 = ArcSineSeries.arcSineSeries(y2);
			// The Landen step for the second kind also needs the first-kind value at the same
			// reduced argument, hence the call to ArcSineSeries.
			return  r_y2*(1+z)-r_zy2*(2*z/(1+z));
		}
		
		double k = 0.0, ratio = 1.0, x_k = 1.0, term;
		double sum = 1.0;
		do {
			k += 1.0;
			double double_k = k*2.0;
			double odd_k = double_k-1.0;
			ratio *= odd_k/double_k;
			x_k *= x;
			term = ratio*ratio*x_k/odd_k;
			sum -= term ;
		}while (term > INV_HALF_PI);
		return 1.5707963267948966*sum;
	}
}
