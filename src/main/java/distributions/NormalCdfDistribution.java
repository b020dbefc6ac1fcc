/*
 * Standard normal CDF (mean 0, deviation 1) computed as half a complementary error function: Φ(x)
 * = ½·erfc(-(x - mean)/(√2·σ)).
 */
package distributions;

import app.bessel.IterativeSolver;
import mathutil.Rounding;

public final class NormalCdfDistribution extends Distribution {
  public static final double SQRT_2;

  public final double mean;

  public final double standardDeviation;

  static {
    double[][] table = Rounding.table;
    SQRT_2 = Math.sqrt(2.0);
  }

  public NormalCdfDistribution() {
    this(0);
  }

  public NormalCdfDistribution(int i) {
    this.mean = 0.0;
    this.standardDeviation = 1.0;
    Rounding.log(1.0, null);
    Rounding.log(2.0 * Math.PI, null);
  }

  @Override
  public double cdf(double x) {
    double deviation = x - mean;
    // Beyond 40 standard deviations the method returns exactly 0 or 1 without calling the solver.
    if (Rounding.abs(deviation) > 40.0 * standardDeviation) {
      return deviation < 0.0 ? 0.0 : 1.0;
    }
    double scaled = -deviation / (SQRT_2 * standardDeviation);
    double erfc;
    if (Rounding.abs(scaled) > 40.0) {
      erfc = scaled > 0.0 ? 0.0 : 2.0;
    } else {
      // upperRegularized(0.5, z²) serves as erfc for z ≥ 0. For negative z, the identity erfc(z) =
      // 2 - erfc(-z) restores the sign, so a point far above the mean tends to 2, which halves to
      // 1.
      erfc = IterativeSolver.upperRegularized(0.5, scaled * scaled, 1.0e-15, 10000);
      if (scaled < 0.0) erfc = 2.0 - erfc;
    }
    return 0.5 * erfc;
  }
}
