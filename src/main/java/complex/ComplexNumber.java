/*
 * Holds a complex number in two final doubles, and each arithmetic method returns a new
 * ComplexNumber without changing either operand. Operands may be any ComplexValue and are read
 * only through getReal, getImaginary and getNormSquared. The zero, one and real-valued tests and
 * equals compare components through NumericConstants.areEqual, but the division guards check for
 * exactly 0.0. The text form is built on the first toString call and cached.
 */
package complex;

import algebra.ComplexValue;
import algebra.MathLogHolder;
import numeric.NumericConstants;

public final class ComplexNumber extends MathLogHolder implements ComplexValue {
  public static final ComplexNumber ONE = new ComplexNumber(1.0);

  public static final ComplexNumber ZERO;

  static {
    new ComplexNumber(-1.0);
    ZERO = new ComplexNumber(0.0);
    new ComplexNumber(0.0, 1.0);
  }

  public final double real;
  public final double imag;

  public final int hash;

  /**
   * Null until the first toString call, which fills it; later calls return it unchanged.
   */
  public String cachedString;

  public ComplexNumber(double real) {
    this(real, 0.0);
  }

  public ComplexNumber(double real, double imag) {
    super();
    this.real = real;
    this.imag = imag;

    // equals allows a tolerance (and takes 0.0 and -0.0 as equal), so equal values can differ in
    // their bits: only a hash that is the same for every value agrees with it.
    this.hash = 0;
  }

  @Override
  public double getNormSquared() {
    // Squared magnitude re² + im², with no square root taken; for example, 3+4j gives 25.
    double absReal = this.real * this.real;
    double absImaginary = this.imag * this.imag;
    return absReal + absImaginary;
  }

  public boolean isRealValued() {
    return NumericConstants.areEqual(this.imag, 0.0);
  }

  @Override
  public ComplexNumber multiply(double value) {
    double valReal = this.real * value;
    double valImag = this.imag * value;
    return new ComplexNumber(valReal, valImag);
  }

  @Override
  public boolean hasImaginaryPart() {
    return !(NumericConstants.areEqual(this.imag, 0.0));
  }

  @Override
  public ComplexNumber subtractReal(double value) {
    double valReal = this.real - value;
    return new ComplexNumber(valReal, this.imag);
  }

  @Override
  public double getReal() {
    return this.real;
  }

  @Override
  public ComplexNumber divide(ComplexValue value) {
    return divideByComplex(value);
  }

  /**
   * Multiplies by the denominator's conjugate, then divides by its squared magnitude:
   * (1+2j)/(1+1j) gives real (1·1 + 1·2)/2 = 1.5 and imag (1·2 + 1·-1)/2 = 0.5. Only a squared
   * magnitude of exactly 0.0 is rejected, which also covers a tiny denominator whose square
   * underflows to 0.0.
   */
  public ComplexNumber divideByComplex(ComplexValue denominator) {
    double denomSquared = denominator.getNormSquared();
    if (denomSquared == 0.0) {
      throw new IllegalArgumentException("divide by zero");
    }

    double realPart =
        (denominator.getReal() * this.real) + (denominator.getImaginary() * this.imag);
    double imagPart =
        (denominator.getReal() * this.imag) + (denominator.getImaginary() * -this.real);

    realPart /= denomSquared;
    imagPart /= denomSquared;

    return new ComplexNumber(realPart, imagPart);
  }

  @Override
  public double getImaginary() {
    return this.imag;
  }

  // Returns 1/this
  public ComplexNumber reciprocal() {
    // Zero is rejected through isZero, the areEqual test, not through an exact check. The result
    // is the conjugate over the squared magnitude: 3+4j gives 0.12-0.16j.
    if (this.isZero()) {
      throw new IllegalArgumentException("This Complex is zero");
    }
    double mag = this.getNormSquared();
    return new ComplexNumber(this.real / mag, -this.imag / mag);
  }

  /**
   * Orders by squared magnitude, then by getArgument, using exact comparisons: 3 sorts before 4j
   * (9 < 16), and 1 sorts before j at equal magnitude (0 < π/2). An argument that is not a
   * ComplexValue fails the cast with ClassCastException.
   */
  @Override
  public int compareTo(Object arg0) {
    ComplexValue rhs = (ComplexValue) arg0;
    double norm1 = this.getNormSquared();
    double norm2 = rhs.getNormSquared();
    if (norm1 < norm2) return -1;
    if (norm1 > norm2) return +1;
    double arg1 = this.getArgument();
    double arg2 = rhs.getArgument();
    if (arg1 < arg2) return -1;
    if (arg1 > arg2) return +1;
    return 0;
  }

  /**
   * Any ComplexValue is accepted, not just ComplexNumber, so equality can hold across
   * implementations.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null) return false;
    if (obj instanceof ComplexValue) {
      ComplexValue rhs = (ComplexValue) obj;
      return NumericConstants.areEqual(this.real, rhs.getReal())
          && NumericConstants.areEqual(this.imag, rhs.getImaginary());
    }
    return false;
  }

  public ComplexNumber subtract(ComplexValue rhs) {
    double valReal = this.real - rhs.getReal();
    double valImag = this.imag - rhs.getImaginary();
    return new ComplexNumber(valReal, valImag);
  }

  public ComplexNumber addReal(double value) {
    double valReal = this.real + value;
    return new ComplexNumber(valReal, this.imag);
  }

  public ComplexNumber add(ComplexValue rhs) {
    double valReal = this.real + rhs.getReal();
    double valImag = this.imag + rhs.getImaginary();
    return new ComplexNumber(valReal, valImag);
  }

  @Override
  public boolean isZero() {
    return (NumericConstants.areEqual(this.real, 0.0) && NumericConstants.areEqual(this.imag, 0.0));
  }

  @Override
  public int hashCode() {
    return this.hash;
  }

  @Override
  public boolean isOne() {
    return (NumericConstants.areEqual(this.real, 1.0) && NumericConstants.areEqual(this.imag, 0.0));
  }

  @Override
  public ComplexNumber divideReal(double d) {
    if (d == 0.0) {
      throw new IllegalArgumentException("divide by zero");
    }
    return new ComplexNumber(this.real / d, this.imag / d);
  }

  /**
   * (a+bj)(c+dj) = (ac - bd) + (ad + bc)j; for example, (1+2j)(3+4j) gives -5+10j.
   */
  @Override
  public ComplexNumber multiplyComplex(ComplexValue multiplicative) {
    double realPart =
        (multiplicative.getReal() * this.real) - (multiplicative.getImaginary() * this.imag);
    double imagPart =
        (multiplicative.getReal() * this.imag) + (multiplicative.getImaginary() * this.real);
    return new ComplexNumber(realPart, imagPart);
  }

  /**
   * Each component uses %6.4g (four significant digits, padded to six characters), and only the
   * ends are trimmed. Exact zero prints 0, a zero real part drops the real term, and a negative
   * imaginary part prints as -j with its magnitude.
   */
  @Override
  public String toString() {
    // The components are final, so the cached text always matches them.
    if (this.cachedString != null) return this.cachedString;
    StringBuffer sb = new StringBuffer();
    if (this.real == this.imag && this.real == 0) {
      sb.append('0');
    } else {
      if (this.real != 0.0) {
        sb.append(String.format("%6.4g", this.real));
      }
      if (this.imag > 0) {
        if (this.real != 0.0) {
          sb.append("+j");
        } else {
          sb.append("j");
        }
        sb.append(String.format("%6.4g", this.imag));
      } else if (this.imag < 0) {
        sb.append("-j");
        sb.append(String.format("%6.4g", -this.imag));
      }
    }
    this.cachedString = sb.toString().trim();
    return this.cachedString;
  }

  /**
   * Zero maps to 0.0, and an exactly zero real part maps to ±π/2 by the sign of imag. Otherwise
   * atan2 gives an angle in [-π, π]; for example, -1 gives π.
   */
  @Override
  public double getArgument() {
    if (isZero()) return 0.0;
    if (this.real == 0.0) {
      if (this.imag > 0.0) return +(Math.PI / 2.0);
      else return -(Math.PI / 2.0);
    } else {
      return Math.atan2(this.imag, this.real);
    }
  }
}
