/*
 * Contract for exact integers, with conversions to BigInteger, primitives, bytes, scalars and
 * IntegerNumber, plus arithmetic, bitwise, number-theory and rounding operations. Results are
 * split between IntegerValue, for operations that stay within this interface, and IntegerNumber
 * from the values package; divideWithRemainder returns a Regexes value and divisors returns an
 * array of IntegerValue.
 */
package numeric;

import java.math.BigInteger;

import values.IntegerNumber;
import values.Scalar;

public interface IntegerValue extends ExactNumber {

	@Override
	BigInteger toBigInteger();

    byte byteValue();
    
    int intValue();
    
    long longValue();
    
	IntegerValue integerMultiply(final IntegerValue left);
    
    IntegerNumber negate();
    
    long distance(final IntegerValue right);
    
    IntegerValue bitXor(final IntegerValue right);
    
    IntegerValue increment();
    
    Regexes divideWithRemainder(final IntegerValue right);
    
    IntegerNumber integerDivide(final IntegerValue right);
    
    /**
     * Takes the multiplier as a primitive long rather than an IntegerValue, unlike
     * integerMultiply.
     */
    IntegerValue multiplyLong(final long right);
    
    IntegerNumber factorial();
    
    IntegerValue bitOr(final IntegerValue right);
	
    IntegerNumber integerSquare();
	
    IntegerNumber integerLcm(final IntegerValue right);
    
    boolean fitsInLong();
	
	IntegerValue shiftLeft(final int bits);
	
	IntegerNumber binomial(final IntegerValue right);
	
	/**
	 * Both exponent and modulus are IntegerValue, while the result comes back as an IntegerNumber.
	 */
	IntegerNumber modPow(final IntegerValue exponent, final IntegerValue modulus);
	IntegerNumber toIntegerNumber();
	
	AngleMode toAngleMode();
	
	IntegerValue[] divisors();
	IntegerValue bitAnd(final IntegerValue right);
	boolean isPerfectSquare();
	IntegerValue absoluteValue();
	
	IntegerValue decrement();
	
	IntegerNumber integerQuotient(final IntegerValue divisor);
	IntegerNumber roundWith(final Scalar epsilon);
	
	IntegerValue integerMod(final IntegerValue mod);
	
	byte[] toByteArray();
	
	boolean isProbablePrime();
	
	IntegerNumber integerGcd(final IntegerValue other);
	Scalar toScalar();
	
	IntegerNumber integerSqrt();
}
