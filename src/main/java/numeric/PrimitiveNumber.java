/*
 * Contract for primitive-backed numbers: arithmetic over PrimitiveNumber operands, scaling by an
 * integer, sign and infinity checks, and long, double and int conversions.
 */
package numeric;

public interface PrimitiveNumber extends NumericValue {

	PrimitiveNumber sumWith(final PrimitiveNumber right);
	PrimitiveNumber differenceWith(final PrimitiveNumber right);
	PrimitiveNumber productWith(final PrimitiveNumber right);
	
	@Override
	int signum();
	@Override
	IntegerValue integerValue();
	
	long toLong();
	double toDouble();
	@Override
	boolean isInfinite();
	
	PrimitiveNumber scaleBy(final IntegerValue right);

	int intValue();
}
