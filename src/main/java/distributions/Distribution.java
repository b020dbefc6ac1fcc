/*
 * Abstract base whose subclasses return a cumulative probability for a value.
 */
package distributions;

import java.io.Serializable;

public abstract class Distribution implements Serializable {
  public Distribution(int i) {}

  public Distribution() {}

  public abstract double cdf(double x);
}
