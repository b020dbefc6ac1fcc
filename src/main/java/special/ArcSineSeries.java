/*
 * Sums π/2 · Σ [(2k−1)!!/(2k)!!]² x^k, the series of the complete elliptic integral of the first
 * kind in parameter x, which is infinite from x=1 upward.
 */
package special;

import numeric.NumericConstants;

public final class ArcSineSeries extends SpecialFunction{
	public static final double INV_HALF_PI = NumericConstants.EPSILON / 1.5707963267948966;

	public static double arcSineSeries(double x ) {
		if (1.0<=x) return Double.POSITIVE_INFINITY;
		if (x<0.0) return arcSineSeries(-x);
		// arguments above 0.5 are mapped to a smaller one, the series converges slowly near 1
		if (x>0.5) {
			
			double z = Math.sqrt(1-x);
			double y = (1.0-z)/(1.0+z);
			double r = arcSineSeries(y*y);
			// Landen step: x=0.75 gives z=0.5 and y=1/3, so the result is 4/3 times the value at
			// 1/9.
			return (2/(1+z))*r;
			
		}
		double k = 0.0, ratio = 1.0, x_k = 1.0, term;
		double sum = 1.0;
		do {
			k += 1.0;
			double double_k = k*2.0;
			ratio *= (double_k-1.0)/double_k;
			x_k *= x;
			term = ratio*ratio*x_k;
			sum += term ;
		} while (term > INV_HALF_PI);
		return 1.5707963267948966*sum;
	}
}
