/*
 * Evaluates the Gauss series 2F1(a,b;c;x) term by term when |x| ≤ 1; for |x| > 1 it calls itself
 * twice with 1/x and combines the two series with gamma-function ratios and powers of −x.
 */
package special;

import format.Subscripts;
import numeric.NumericConstants;
import util.StringUtil;

public final class Hypergeometric2F1 extends SpecialFunction {

	public static final String BAD_PARAM_MESSAGE = StringUtil.concat("c=%.0f none positiv integer for ",
			String.format("%sF%s", Subscripts.subscript(2), Subscripts.subscript(1)));
	
	static public double hypergeometric2F1(double a, double b, double c, double x) {
		// A non-positive integer c makes a factor (c+n) in the term denominators vanish, so it is
		// rejected.
		if (c <= 0d && NumericConstants.isInteger(c)) {
			throw new IllegalArgumentException(String.format(BAD_PARAM_MESSAGE,c));
		}
		double x_pos = Math.abs(x);
	    if (x_pos>1.0) {
	    	// |x|>1: combination of two series in 1/x
	    	double c_1 = 1.0-c;
	    	double x_inv = 1.0/x;
	    	double h1 = hypergeometric2F1(a, c_1+a, (1.0-b)+a, x_inv);
	    	double f2 = hypergeometric2F1(b, c_1+b, (1.0-a)+b, x_inv);
	    	double x_neg = -x;
	    	h1 /= Math.pow(x_neg, a);
	    	double gamma_ba = Gamma.gamma(b-a);
	    	double gamma_b = Gamma.gamma(b);
	    	h1 = gamma_ba/(Gamma.gamma(c-a)*gamma_b)*h1;
	    	f2 /= Math.pow(x_neg,b);
	    	double gamma_ab = Gamma.gamma(a-b);
	    	double gamma_a = Gamma.gamma(a);
	    	f2 = h1+gamma_ab/(Gamma.gamma(c-b)*gamma_a)*f2;
	    	// Both parts share the factor Γ(c).
	    	f2 *= Gamma.gamma(c);
	    	return f2;
	    }
		double beta = 1.0, beta_old = 0.0, w_k = 1.0, beta_new;
	    int n =0;
		do {
			double a_1=1.0+a;
		    double b_1=1.0+b;
		    double c_1 = 1.0+c;
	    	++n;
	    	// Because a, b and c rise by one after each step, this multiplies the last term by
	    	// (a+n−1)(b+n−1)x/((c+n−1)n); for a=b=c=1 the terms are x, x², x³, ….
	    	w_k = a*b*x/(c*n)*w_k;
	    	beta_new=beta+w_k;
	    	// The loop ends only when the last two pairs of partial sums both pass
	    	// NumericConstants.converged with 5e-14 and a 50000 limit.
	    	if ((NumericConstants.converged(beta_new, beta, 5e-14, n, 50000))&&(NumericConstants.converged(beta, beta_old, 5e-14, n, 50000)))
	            break;
	        beta_old=beta;
	        beta=beta_new;
	        c=c_1;
	        a=a_1;
	        b=b_1;
		}
		while (true);
		return beta_new;
	}

}
