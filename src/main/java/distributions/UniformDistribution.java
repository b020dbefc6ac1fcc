/*
 * Uniform CDF on [0, 1]: 0 at or below lower, 1 at or above upper, and linear between; 0.25 gives
 * 0.25.
 */
package distributions;

public final class UniformDistribution extends Distribution {
  public final double lower;

  public final double upper;

  public UniformDistribution() {
    this.lower = 0.0;
    this.upper = 1.0;
  }

  @Override
  public double cdf(double x) {
    if (x <= lower) return 0.0;
    if (x >= upper) return 1.0;
    return (x - lower) / (upper - lower);
  }
}
