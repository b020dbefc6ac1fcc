/*
 * Standard normal CDF (mean 0, deviation 1) computed through the error function: Φ(x) = ½ +
 * ½·erf((x - mean)/(σ√2)).
 */
package distributions;

import app.bessel.IterativeSolver;
import mathutil.Rounding;

public final class NormalDistribution extends Distribution {
  public static final double SQRT_2;

  public final double mean;

  public final double standardDeviation;

  static {
    double[][] table = Rounding.table;
    // square root of two pi
    Math.sqrt(2.0 * Math.PI);
    SQRT_2 = Math.sqrt(2.0);
  }

  public NormalDistribution() {
    super(0);
    this.mean = 0.0;
    this.standardDeviation = 1.0;
    Rounding.log(1.0, null);
    Rounding.log(2.0 * Math.PI, null);
  }

  @Override
  public double cdf(double x) {
    double deviation = x - mean;
    // Beyond 40 standard deviations the result is exactly 0 or 1, skipping the solver.
    if (Rounding.abs(deviation) > 40.0 * standardDeviation) {
      return deviation < 0.0 ? 0.0 : 1.0;
    }
    double scaled = deviation / (standardDeviation * SQRT_2);
    double erf;
    if (Rounding.abs(scaled) > 40.0) {
      erf = scaled > 0.0 ? 1.0 : -1.0;
    } else {
      // lowerRegularized(0.5, z²) serves as erf of |z|. Because erf is odd, a negative z only
      // flips the sign, so z = -z₀ gives 0.5 minus the result for z₀.
      erf = IterativeSolver.lowerRegularized(0.5, scaled * scaled, 1e-15, 10000);
      if (scaled < 0.0) erf = -erf;
    }
    return 0.5 + 0.5 * erf;
  }
}
