/*
 * Computes the upper regularized incomplete gamma Q(shape, X): when X < shape or shape < 1 it sums
 * the series for the lower function P and returns 1 − P, otherwise it evaluates a continued
 * fraction for Q directly. Both paths scale by X^shape·e^−X/Γ(shape), formed as a logarithm and
 * exponentiated at the end. GammaState carries the shape into the continued-fraction loop.
 */
package special;

import numeric.NumericConstants;
import numeric.Parameters;

/**
 * This class provides an implementation of the upper regularized incomplete gamma function.
 */
public final class RegularizedGamma extends SpecialFunction {

    public final static int DEFAULT_MODE = 0;

    public final static class GammaState extends Parameters {
        public final double shape;

        public GammaState(final double shape) {
            this.shape = shape;
        }
    }

    /**
     * Upper regularized incomplete gamma function Q(shape, X).
     *
     * @param shape shape parameter
     * @param X     argument
     * @return Q(shape, X)
     */
    public static double regularizedGamma(final double shape, final double X) {
        // Non-positive shape or negative X is rejected.
        if (shape <= 0 || X < 0.0) {
            throw new IllegalArgumentException(String.format("Q(%f,%f)", shape, X));
        } else {
            if (X < shape || shape < 1) {
                if (shape <= 0 || X < 0.0) {
                    throw new IllegalArgumentException(String.format("P(%f,%f)", shape, X));
                } else {
                    double anslt;
                    if (shape >= 1 && X > shape) {
                        anslt = 1 - regularizedGamma(shape, X);
                    } else {
                        if (X > 0.0) {
                            // key is the log of X^shape·e^−X/Γ(shape), kept as a log so large
                            // shape or X do not overflow before exp.
                            final double key = Math.log(X) * shape + -X - Gamma.logGamma(shape);
                            // Series terms start at 1/shape and each next one multiplies by
                            // X/(shape+n); for shape=1, X=0.5 they are 1, 0.25, 0.0417, …, summing
                            // to about 1.297, which times 0.5·e^−0.5 ≈ 0.303 gives P ≈ 0.393.
                            double term = 1 / shape;
                            double borr = term;
                            int n = 1, maxit = 1500;

                            do {
                                term = X / (n + shape) * term;
                                final double accuborr = borr + term;
                                n += 1;
                                if (NumericConstants.hasConverged(accuborr, borr, 1e-14, n, maxit)) {
                                    anslt = Math.exp(key) * accuborr;
                                    break;
                                } else {
                                    borr = accuborr;
                                }
                            } while (true);
                        } else {
                            // X = 0 gives P = 0, hence Q = 1.
                            anslt = 0.0;
                        }
                    }
                    return 1 - anslt;
                }
            } else {
                if (X > 0.0) {
                    final double key = Math.log(X) * shape + -X - Gamma.logGamma(shape);
                    final GammaState i0 = new GammaState(shape);
                    // The continued fraction uses partial terms 2n+1−shape+X and n(shape−n),
                    // advanced by three-term recurrences for numerator and denominator; r is the
                    // current convergent.
                    double a = 1.0 - shape + X; // numerator A_{n-1}
                    double r = a / 1.0;
                    double aPrev = 1.0; // numerator A_{n-2}
                    double b = 1.0; // denominator B_{n-1}
                    double bPrev = 0.0; // denominator B_{n-2}
                    int maxit = 1500, n = 1;

                    do {
                        final double i = n;
                        final double ai = i * 2 + 1 - i0.shape + X;
                        final double bi = (i0.shape - i) * i;
                        double tr = aPrev * bi + ai * a;
                        double t = bi * bPrev + ai * b;
                        // rescale to avoid overflow
                        if (Math.abs(tr) > 1e12 || Math.abs(t) > 1e12) {
                            a /= 1e12;
                            tr /= 1e12;
                            b /= 1e12;
                            t /= 1e12;
                        }
                        bPrev = b;
                        aPrev = a;
                        a = tr;

                        final double r_ = a / t;

                        n += 1;
                        if (NumericConstants.hasConverged(r_, r, 1e-14, n, maxit)) {
                            // Q is the prefactor divided by the converged fraction value.
                            return 1 / r_ * Math.exp(key);
                        } else {
                            r = r_;
                            b = t;
                        }
                    } while (true);
                }
                return 0.0;
            }
        }
    }

}
