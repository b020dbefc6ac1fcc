/*
 * A serializable contract for a numeric value. It offers sign and size queries, arithmetic that
 * returns NumericValue, conversion to double, long or raw bits, and comparison. Text output goes
 * to a Writer or a String, in hexadecimal when requested.
 */
package app.numeric;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

import numbers.NumericValue;

public interface Numeric extends Serializable {

	NumericValue floor();

	NumericValue abs();

	boolean isInteger();

	int signum();

	long bitLength();

	NumericValue add(Numeric add);

	NumericValue subtract(Numeric sub);

	double doubleValue();

	long toBits();

	int compare(Numeric compareTo);

	@Override
	int hashCode();

	boolean isNegative();

	void writeTo(Writer writer, boolean hex) throws IOException;

	long longValue();

	int getSign();

	NumericValue negate();

	NumericValue multiply(long mul);

	long size();

	NumericValue divide(Numeric big, boolean ceil);

	NumericValue inverse();

	String format(boolean hex);

	long magnitudeOf(Numeric numeric);
}
