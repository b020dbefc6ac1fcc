/*
 * Computes erf and erfc from rational approximations chosen by argument size. For |x|≤0.46875,
 * erfRationalP supplies erf(x)/x. For larger |x|, erfcAux supplies erfc(|x|), and the sign is then
 * restored through the odd symmetry of erf. The static initializer fixes method at 2, so erf and
 * erfc take the rational path and erfSeries is reached only by direct calls. The first call of
 * either public function logs the method description once, through the shared logged flag.
 */
package special;

import common.TextHelpers;
import core.MathLogHolder;
import numeric.NumericConstants;

public final class ErrorFunction extends SpecialFunction {
	public static final double TWO_OVER_SQRT_PI =2.0/Math.sqrt(Math.PI);
	public static final double INV_SQRT_PI =1/Math.sqrt(Math.PI);
	public static final double X_SMALL = NumericConstants.EPSILON;
	/**
	 * 1/(2√EPSILON); from this value upward erfcAux drops its correction term and uses 1/(√π·x)
	 * alone.
	 */
	public static final double X_HUGE = 1.0/(Math.sqrt(X_SMALL)*2.0);
	// rational approximation coefficients for erf (P,Q) and erfc (P,Q for x<=4, R,S for x>4)
	public static final double[] ERF_P = new double[] {
		3.1611237438705655, 113.864154151050156,  377.485237685302021, 3209.377589138469473, 0.185777706184603153
	};
	public static final double[] ERF_Q = new double[] {
		23.601290952344122, 244.02463793444417, 1282.6165260773723, 2844.236833439171
	};
	
	public static final double[] ERFC_P = new double[] {
		0.5641884969886701, 8.883149794388377, 66.11919063714163, 298.6351381974001, 881.952221241769,
		1712.0476126340707, 2051.0783778260716, 1230.3393547979972, 2.1531153547440383e-08
	}; 
	public static final double[] ERFC_Q = new double[] {
		15.744926110709835, 117.6939508913125, 537.1811018620099,
		1621.3895745666903, 3290.7992357334597, 4362.619090143247,
		3439.3676741437216, 1230.3393548037495
	};
	
	public static final double[] ERFC_R = new double[] {
		0.30532663496123236, 0.36034489994980445, 0.12578172611122926, 0.016083785148742275,
		0.0006587491615298378, 0.016315387137302097
	};
	public static final double[] ERFC_S = new double[] {
		2.568520192289822, 1.8729528499234604, 0.5279051029514285, 0.06051834131244132, 0.0023352049762686918
	};
	
	public static boolean logged = true;
	public static final int method;
	
	
	static {
		method = 2;
		double X_INF = Double.MAX_VALUE;
		double X_MIN = Double.MIN_VALUE;
		// These bounds are only logged and are not used in any calculation.
		double X_MAX = Math.min(Double.MAX_VALUE, 1.0/(Math.sqrt(Math.PI)*Double.MIN_VALUE));
		double X_NEG = -Math.sqrt(Math.log(X_INF/2.0));
		double X_BIG = 26.543;
		MathLogHolder.logger.info(String.format("X_MIN  = %.3e",X_MIN));
		MathLogHolder.logger.info(String.format("X_MAX  = %.3e",X_MAX));
		MathLogHolder.logger.info(String.format("X_INF  = %.3e",X_INF));
		MathLogHolder.logger.info(String.format("X_NEG  = %.3f",X_NEG));
		MathLogHolder.logger.info(String.format("X_SMALL= %.3e",X_SMALL));
		MathLogHolder.logger.info(String.format("X_HUGE = %.3e",X_HUGE));
		MathLogHolder.logger.info(String.format("X_BIG  = %.3f",X_BIG));
	}
	
	public static double erfRationalP(double x) { // absolute value of x
		// Below X_SMALL the square is treated as zero, so the quotient reduces to
		// ERF_P[3]/ERF_Q[3].
		double  ysq = (x>X_SMALL)? x*x : 0.0;
		// Horner scheme in ysq: the loop builds ((P4·y+P0)y+P1)y+P2 and (((y+Q0)y+Q1)y+Q2), each
		// times y, and the last coefficients are added after the loop.
		double  numeator = ERF_P[4]*ysq, denominator = ysq;
		for (int i = 0; i < 3; ++i) {
			denominator = (denominator + ERF_Q[i])*ysq;
			numeator = (numeator + ERF_P[i])*ysq;
		}
		return (numeator + ERF_P[3])/(denominator + ERF_Q[3]);
	}
	public static double erfcAux(double x) { // absolute value of x
		double result;
		if (x<=4.0) {
			double numeator = ERFC_P[8]*x;
			double denominator = x;
			for (int i = 0; i < 7; ++i) {	
				denominator = (denominator + ERFC_Q[i])*x;
				numeator = (numeator + ERFC_P[i])*x;
			}
			result = (numeator + ERFC_P[7])/(denominator + ERFC_Q[7]);
		} else {
			double numeator = INV_SQRT_PI;
			if (!(x>=X_HUGE)) {
				double z = 1/(x*x);
				double r = ERFC_R[5]*z;
				double denominator = z;
				for (int i = 0; i < 4; ++i) {
					r = (r + ERFC_R[i])*z;
					denominator = (denominator + ERFC_S[i])*z;
				}
				numeator -= (r + ERFC_R[4])*z/(denominator + ERFC_S[4]);
			}
			result = numeator/x;
		}
		// exp(-x*x) is split into two factors to limit the rounding error
		double x_rounded = Math.round(x*16.0)/16.0;
		double exp_rounded = Math.exp(-x_rounded*x_rounded);
		// x² = xr² + (x+xr)(x−xr), so the product equals exp(−x²); e.g. x=2.3 gives
		// xr=37/16=2.3125, and the second exponent is only about +0.058.
		return Math.exp(-((x+x_rounded)*(x-x_rounded)))*exp_rounded*result;
	}
	public static double erf(double x) {	
		if (logged) {
			logged = false;
			MathLogHolder.logger.info(TextHelpers.erfDescription(method) );
		}
		if (method==1) return ErrorFunction.erfSeries(x);
		double abs_x = Math.abs(x); // abs(x)
		double y;
		if (abs_x<=0.46875) {
			y = erfRationalP(abs_x)*x;
		} else {
			// erf(|x|) = 1 − erfc(|x|); the sign of x is applied afterwards.
			y = 0.5 - erfcAux(abs_x)+0.5;
			if (x<0.0) y = -y;
		}
		return y;
	}
	
	public static double erfSeries(double x) {
		if (x<0.0) return -erfSeries(-x);
		double y = 0.0;
		if (x<2.0) {
			double x_2 = -x*x,x_k = x;
			double sum = x;
			int k= 1;
			do {
				// After this step x_k is (−1)^k x^(2k+1)/k!, so each pass adds the next Maclaurin
				// term divided by 2k+1.
				x_k *= x_2/k;
				y= x_k/(2*k+1)+sum;
				++k;
				// Ends the loop when NumericConstants.converged accepts the new and old sums,
				// given tolerance 1e-8, the index k and 50.
				if (NumericConstants.converged(y,sum,1e-8,k,50)) break;
				sum = y;
			}while(true);
			y *= TWO_OVER_SQRT_PI;
			return y;
		}
		final double[] a = new double[] {
			0.254829592,
			-0.284496736,
			1.421413741,
			-1.453152027,
			1.061405429
		};
		// Abramowitz & Stegun formula 7.1.26  
		final double p = 0.3275911;
		double t = 1.0/(1.0 + p * x);
		// Horner evaluation of a0+a1·t+…+a4·t⁴, which is multiplied by t below.
		for (int i = 4; i>= 0; --i) {
			y *= t ;
			y += a[i];
		}
		
		y = 1.0 - (y*t*Math.exp(-x*x));
		return y;
	}
	
	public static double erfc(double x) {
		if (logged) {
			logged = false;
			MathLogHolder.logger.info(TextHelpers.erfDescription(method) );
		}
		if (method==1) return (1-erfSeries(x));
		
		double X = Math.abs(x); 
		double y;
		if (X<=0.46875) {
			// For small |x|, erfc is formed as 1 − erf, reusing the signed x.
			y = 1.0-erfRationalP(X)*x;
		} else {
			y = erfcAux(X);
			// erfc(−x) = 2 − erfc(x) for negative arguments.
			if (x<0.0) y = 2.0-y;
		}
		return y;
	}

}
