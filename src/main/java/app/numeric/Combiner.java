/*
 * A single-method contract that merges two Operands, given a long, into one.
 */
package app.numeric;

public interface Combiner {
	Operand combine(Operand x, Operand y, long j);
}
