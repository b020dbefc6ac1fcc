/*
 * Its cdf always throws, because throw null raises a NullPointerException.
 */
package distributions;

public final class PlaceholderDistribution extends Distribution {
  @Override
  public double cdf(double x) {
    throw null;
  }
}
