/*
 * Sums the series 0F1(;a;x) = Σ x^n/((a)_n n!) and rejects non-positive integer a, for which a
 * Pochhammer factor would be zero.
 */
package special;

import format.Subscripts;
import numeric.NumericConstants;
import util.StringUtil;

public final class Hypergeometric0F1 extends SpecialFunction {

	public static final String BAD_PARAM_MESSAGE = StringUtil.concat("a=%.0f none positiv integer for ",
			String.format("%sF%s", Subscripts.subscript(0), Subscripts.subscript(1)));
	
	public static double hypergeometric0F1(double a,double x) {
		if (a <= 0d && NumericConstants.isInteger(a)) {
			throw new IllegalArgumentException(String.format(BAD_PARAM_MESSAGE,a));
		}
		double x_pos = 1.0,x_k = 0.0,gamma_new;
	    int n =0;
	    double gamma_old=1.0;
	    do {
	    	double a_1 = a+1.0;
	    	++n;
	    	// Multiplies the previous term by x/(a·n), with a raised by one each pass, so a runs
	    	// through the Pochhammer factors a, a+1, ….
	    	x_pos = x/(a*n)*x_pos;
	    	gamma_new=gamma_old+x_pos;
	    	// Two consecutive convergence checks must pass, so one small step alone does not end
	    	// the sum.
	    	if ((NumericConstants.converged(gamma_new, gamma_old, 5e-14, n, 500))&&(NumericConstants.converged(gamma_old, x_k, 5e-14, n, 500)))
	            break;
	    	x_k=gamma_old;
	    	a=a_1;
	    	gamma_old=gamma_new;
		}
		while (true);
		return gamma_new;
  	}
}
