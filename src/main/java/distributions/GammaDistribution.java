package distributions;

import app.bessel.IterativeSolver;

public final class GammaDistribution extends Distribution {
  @Override
  public double cdf(double x) {
    // Non-positive x returns 0 without calling the solver.
    if (x <= 0.0) return 0.0;
    return IterativeSolver.lowerRegularized(0.0, x / 0.0, 1e-14, Integer.MAX_VALUE);
  }
}
