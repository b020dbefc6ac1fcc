/*
 * Exponential CDF with mean fixed at 1: 0 for x ≤ 0, else 1 - Rounding.exp(-x/mean).
 */
package distributions;

import mathutil.Rounding;

public final class ExponentialDistribution extends Distribution {
  public final double mean = 1.0;

  @Override
  public double cdf(double x) {
    if (x <= 0.0) return 0.0;
    return 1.0 - Rounding.exp(-x / mean);
  }
}
