/*
 * Gamma CDF with shape and scale fixed at 1: 0 for x ≤ 0, else lowerRegularized with tolerance
 * 1e-14 and no practical iteration cap.
 */
package distributions;

import app.bessel.IterativeSolver;

public final class GammaDistribution extends Distribution {
  public final double shape = 1.0;

  public final double scale = 1.0;

  @Override
  public double cdf(double x) {
    if (x <= 0.0) return 0.0;
    return IterativeSolver.lowerRegularized(shape, x / scale, 1e-14, Integer.MAX_VALUE);
  }
}
