package special;

import core.MathLogHolder;
import numeric.ChebyshevSeries;

public final class CosineIntegral extends SineCosineAuxiliary {
	
	public final static double[] COSINE_COEFFICIENTS = {
        29.985178735626818,
        -19.386124096607770,
         12.741870869758070,
         -8.107903970562530,
          4.862022348500627,
         -2.497505088539025,
          1.008660787358110,
         -0.312080924825428,
          0.074678255294576,
         -0.014110865253535,
          0.002152046752074,
         -0.000270212331184,
         2.8416945498e-005,
         -2.540125611e-006,
          1.95437144e-007,
         -1.308402e-008,
          7.69379e-010,
         -4.0066e-011,
          1.861e-012,
         -7.8e-014,
          3e-015};  // Chebyshev-Polynomials
	// Ci(x) = gamma + log(x) - Cin(x), Cin is approximated by a Chebyshev series for x<16.0
	
	static {
		// Halves the first coefficient once at class load, so the series can be summed as c0/2 +
		// sum c_k T_k. Running this block twice would halve it again.
		COSINE_COEFFICIENTS[0] = COSINE_COEFFICIENTS[0]/2;
		double check_sum = 0.0;
		double abs_sum = 0.0;
		for (int k=0; k< COSINE_COEFFICIENTS.length; ++k){
			check_sum += COSINE_COEFFICIENTS[k];
			abs_sum += Math.abs(COSINE_COEFFICIENTS[k]);
		}
		// Logs the sum and the absolute sum of the coefficients, so the halved table can be
		// checked against them.
		MathLogHolder.logger.info(String.format("Cosine integral check sum A[k]=%.15f; sum |A[k]|=%.15f",check_sum,abs_sum));
	}
	
	public static double cosineIntegral(double x) {
		double cin = 0.0,cin_sin = 0.0;
		double x_pos = Math.abs(x);
		if (x_pos<16.0) {
			//Chebyshev-Approximation  0<y=x/16<1 --> -1<t=2y^2-1<1
			double y = x_pos/16.0;
			// With y = x/16, t = 2y^2 - 1 maps [0, 16) onto [-1, 1). Example: x = 8 gives y = 0.5
			// and t = -0.5.
			double t = 2*y*y-1;
			cin = ChebyshevSeries.evaluate(t, COSINE_COEFFICIENTS);
			cin = cin*y*y;
			// The constant is Euler's gamma, so this is gamma + log|x| - Cin. At x = 0 the log
			// makes it -infinity.
			cin=(Math.log(x_pos)+0.577215664901532860606512090082)-cin;
		} else {
			// auxiliary functions for large x
			double auxiliary = auxiliaryF(x_pos);
			cin_sin =Math.sin(x_pos)*auxiliary;
			auxiliary = auxiliaryG(x_pos);
			cin =(cin_sin-Math.cos(x_pos)*auxiliary);
		}
		// Both branches use |x| only: the real part of Ci is even in x.
		return cin;
	}
}
