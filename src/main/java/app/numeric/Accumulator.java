/*
 * A contract for storing an Operand at an int index, optionally with a long.
 */
package app.numeric;

public interface Accumulator {
	void assign(Operand x, int i);

	long next(long j);

	void assignAt(Operand x, int i, long j);
}
