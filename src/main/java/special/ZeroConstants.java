/*
 * Holds one int constant, ZERO, set to 0.
 */
package special;

public final class ZeroConstants extends SpecialFunction {

	public static final int ZERO = 0;
}
