/*
 * Contract for arbitrary-size exact numbers: conversions to BigInteger, decimal and integer forms,
 * sum, difference, product and quotient between BigNumber values, and rational results for
 * negation, inversion, fractional part and remainder division.
 */
package numeric;

import java.math.BigInteger;

import values.RationalNumber;

public interface BigNumber extends ExactNumber {

	@Override
	BigInteger bigDenominator();
	@Override
	BigInteger toBigInteger();
	
	@Override
	precision.Decimal toDecimal();
	
	BigNumber product(final BigNumber bigInteger);
	BigNumber difference(final BigNumber bigInteger);

	@Override
	IntegerValue toIntegerValue();
	
	@Override
	ExactNumber normalize();
	
	RationalNumber fractionalPart();
	RationalNumber negate();
	RationalNumber invert();
	
	BigNumber quotient(final BigNumber bigInteger);
	BigNumber sum(final BigNumber bigInteger);
	
	RationalNumber divideRemainder(final BigNumber bigInteger);
}
