/*
 * Abstract base for big exact numbers that leaves integer conversion, remainder division and
 * fractional part to subclasses.
 */
package numeric;

import values.RationalNumber;

public abstract class AbstractBigNumber extends NumberBase implements BigNumber {

	@Override
	public abstract IntegerValue toIntegerValue();

	@Override
	public abstract RationalNumber divideRemainder(final BigNumber bigNumber);

	@Override
	public abstract RationalNumber fractionalPart();
}
