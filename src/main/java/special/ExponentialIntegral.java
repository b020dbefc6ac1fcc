package special;

import numeric.NumericConstants;

public final class ExponentialIntegral extends SpecialFunction{

	public static double expIntegralE1(double x) {
		if (x<=0.0)
			throw new IllegalArgumentException(String.format("x=%.2f <=0",x));
		double fac_k = 1.0;
		// Above 40 an asymptotic sum of k!/x^k terms, all positive like the power series below, is
		// used, capped at 250 terms.
		if (x>40) {
			// Asymptotische Entwicklung
			double x_neg = -x;
			double x_pos = -(x_neg);
			int c2 = 1; 
			double sum_old = 1.0, x_k = x_pos;
			while (true) {
				double sum_new = fac_k/x_k + sum_old;
				x_k *= x_pos;
				++c2;
				fac_k *= c2;
				if (NumericConstants.converged(sum_new,sum_old, 1e-14, c2,250)) {
					// Equals exp(x)/x times the sum, with the sign set by x_neg.
					return -(Math.exp(x_pos)/x_neg*sum_new);
				}
				sum_old = sum_new;
			}
		}
		// power series for small x
		double gamma_0 = Math.log(x)+0.577215664901532860606512090082;
		double x_neg = -x;
		double sum_old = 0.0;
		int c2 = 1;
		double x_k = x_neg;
		while (true) {
			double term = x_k/(c2*fac_k);
			// Odd and even terms are added or subtracted alternately. Combined with the sign in
			// x_k, every term enters with the same sign.
			double sum_new = ((c2 & 1)==1)? term + sum_old : sum_old - term;
			x_k *=  x_neg;
			++c2;
			fac_k *= c2;
			if (NumericConstants.converged(sum_new,sum_old, 1e-14, c2,250)) {
				return gamma_0 - sum_new;
			}
			sum_old = sum_new;
		}
	}

}
