/*
 * Computes the Gamma function for real arguments from a Lanczos log-Gamma. For complex arguments
 * it uses complexGamma, which returns the reciprocal 1/Γ(z). Large |z| is split by the Gauss
 * multiplication or duplication formula, real parts above 1 are shifted down, and real parts in
 * (0.5,1] go through a sine reflection. What remains is summed as a power series with
 * LANCZOS_SERIES. complexGammaReal inverts that reciprocal and reaches other real parts by
 * recurrence or a factorial.
 */
package special;

import complex.ComplexNumber;
import core.ComplexValue;

public final class Gamma extends SpecialFunction {
	
	public static final double SQRT_PI = Math.sqrt(Math.PI);
	public static final double SQRT_TWO_PI = Math.sqrt(2*Math.PI);
	public final static double[] LANCZOS_SERIES = {
		1.0,
		0.5772156649015329,
		-0.6558780715202538,
		-0.0420026350340952,
		0.1665386113822915,
		-0.0421977345555443,
		-0.009621971527877,
		0.007218943246663,
		-0.0011651675918591,
		-0.0002152416741149,
		0.0001280502823882,
		-2.01348547807e-05,
		-1.2504934821e-06,
		1.133027232e-06,
		-2.056338417e-07,
		6.116095e-09,
		5.02075e-09,
		-1.1812746e-09,
		1.043427e-10,
		7.7823e-12,
		-3.6968e-12,
		5.1e-13,
		-2.06e-14,
		-5.4e-15,
		1.4e-15,
		1e-16,
	};  
	public final static double[] LANCZOS_COEFFICIENTS = 
	{0.9999999999998099,
	676.5203681218851,
	-1259.1392167224028,
	771.3234287776531,
	-176.6150291621406,
	12.507343278686905,
	-0.13857109526572012,
	9.984369578019572e-06,
	1.5056327351493116e-07};
	public final static int LANCZOS_COEFFICIENT_COUNT = LANCZOS_COEFFICIENTS.length;
	public final static int SERIES_COUNT = LANCZOS_SERIES.length;
	
	
	/**
	 * Logarithm of the Gamma function for x>0, computed with the Lanczos approximation.
	 */
	public static double logGamma( final double x ) {
		// Starts at x+7, so the loop below adds c_i/(x−1+i) for i=8 down to 1.
		double tmp = LANCZOS_COEFFICIENT_COUNT  - 2 + x;
		double series = 0.0;
		if (x <=0) {
			throw new IllegalArgumentException("x <=0 ");
		}
		for ( int i = LANCZOS_COEFFICIENT_COUNT - 1; i >= 1; --i ) {
			series += LANCZOS_COEFFICIENTS[ i ]/tmp;
			tmp  -= 1.0;
		}
		// t is x+6.5; the result is (x−0.5)·ln t − t + ln√(2π) + ln(c0 + series).
		double t = 6.5 + x;
		// log(2*M_PI)/2
		tmp = Math.log(series + LANCZOS_COEFFICIENTS[ 0 ])
				+0.91893853320467266954 - t ;
		return Math.log(t)*(x-0.5) + tmp;
	}
	public static double gamma( final double x ) {
		double val = 0.0;
		if (x < 0) {
			// The reflection Γ(x)Γ(−x) = −π/(x·sin πx) turns negative x into logGamma of a
			// positive argument.
			val = -Math.PI / ( x * Math.sin(Math.PI*x) * Math.exp(logGamma(-x)) );
		}
		else if (x>0){
			val = Math.exp(logGamma(x));
		} else {
			val = Double.POSITIVE_INFINITY;
		}
		return val;
	}
	public static ComplexValue complexGamma(final ComplexValue z)
    {
		final ComplexNumber ONE = ComplexNumber.ONE;
		double abs = z.abs();
        if (abs >= 9)
        {
            // Gauss multiplication with n=⌊√|z|⌋: |z|=20 gives n=4, so every factor z/4+i/4 has
            // modulus at most 6 and the recursion moves to the smaller branches.
            int n = (int)Math.sqrt(abs);
            ComplexNumber z_to_n = z.divide((double)n);
            ComplexValue a = complexGamma(z_to_n);
            for (int i = 1; i<n;++i)
            {
            	ComplexNumber z2 = z_to_n.add(i/(double)n);
                a = a.multiply(complexGamma(z2));
            }
            // The sub-results are 1/Gamma, so the factors of the Gamma formula are inverted.
            double factor = Math.pow(SQRT_TWO_PI, n-1);
            return a.divide(ComplexPower.complexPow((double)n, z.subtract(0.5))).scale(factor);
        }
        if (abs >= 4)
        {
        	//Gauss duplication formula
        	ComplexNumber half_z = z.divide(2.0);
            // Duplication inverted for reciprocals: 1/Γ(z) =
            // (2√π/4^(z/2))·(1/Γ(z/2))·(1/Γ(z/2+0.5)).
            return complexGamma(half_z).multiply(complexGamma(half_z.add(0.5))).divide(ComplexPower.complexPow(4.0,half_z).divide(2.0*SQRT_PI));
        }
        if (z.realPart() > 1)
        {
            ComplexNumber z_sub_one = z.subtract(1.0);
            // Shifts the real part down by one per recursion until it is at most 1:
            // 1/Gamma(z) = (1/Gamma(z-1))/(z-1).
            return complexGamma(z_sub_one).divide(z_sub_one);
        }
        else
        {
            if (z.realPart() > 0.5)
            {
                ComplexNumber one_sub_z = ONE.subtractFrom(z);
                ComplexNumber s = ComplexSine.complexSin(z.scale(Math.PI));
                // Sine reflection: the sine of πz is divided by π times the reciprocal value at
                // one_sub_z.
                return s.divide(complexGamma(one_sub_z).scale(Math.PI));
            }
            else
            {
            	// power series with the real and imaginary part of z^(k+1)
            	double x0 = z.realPart();
            	double y0 = z.imagPart();
                double sum = 0.0, sum_im = 0.0;
                for (int i = 0; i< SERIES_COUNT; ++i)
                {
                	// x0+i·y0 holds z^(i+1) at step i, so the sums collect c_i·z^(i+1), the Taylor
                	// series of 1/Γ(z), whose first coefficients are 1 and Euler's constant.
                	double xk = x0*LANCZOS_SERIES[i];
                	double yk = LANCZOS_SERIES[i]*y0;
                	sum += xk;
                	sum_im += yk;
                    // Stops early once the larger part of a term is below 1e-25 of the larger part
                    // of the running sum.
                    if (Math.max(Math.abs(xk), Math.abs(yk))<Math.max(Math.abs(sum), Math.abs(sum_im))*1e-25 ) {
                    	break;
                    }
                	double x0_new = z.realPart()*x0-z.imagPart()*y0;
                	double y0_part = z.realPart()*y0;
                	y0 = z.imagPart()*x0+y0_part;
                	x0 = x0_new;
                }
                return new ComplexNumber(sum, sum_im);
            }
        }
    }

	public static ComplexValue complexGammaReal(final ComplexNumber c) {
    	ComplexNumber re = ComplexNumber.ONE; 
    	double real = c.real;
    	ComplexNumber result;
        if (real < 0) {
        	// Real parts below 0 are moved up by one: Gamma(c) = Gamma(c+1)/c.
        	result = complexGammaReal(new ComplexNumber(real+1.0, c.imag)).divide(c);
        } else if (real <= 1) {
        	// complexGamma yields 1/Γ, so its inverse is Γ(c).
        	result = re.divide(complexGamma(c));
        } else {
        	int intPart = (int)real;
        	ComplexNumber frac = c.subtract(intPart);
        	if (frac.isZero()) {
        		double factor = 1;
            	// For an integer c the loop gives (c−1)!: c=5 multiplies 2·3·4 = 24.
            	for (int i = 2; i<intPart; ++i) {
            		factor = factor*i;
            	}
            	result = new ComplexNumber(factor);
            } else {
            	// Γ(c) = frac(frac+1)…(frac+intPart−1)·Γ(frac); c=2.5 gives 0.5·1.5 = 0.75 times
            	// Γ(0.5)=√π, about 1.329.
            	for (int i = 0; i<intPart; ++i) {
                	re = re.multiply(frac.add(i));
            	}
            	result = re.divide(complexGamma(frac));
            }
        }
        
        return result;
	}
}
