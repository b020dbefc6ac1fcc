/*
 * Condition that accepts a Result equal to a fixed expected value.
 */
package numeric;

import functional.Condition;

public final class EqualToPredicate implements Condition<Result> {
	
	public final Result expected; 
	
	public EqualToPredicate(final Result expected) {
		this.expected = expected;
	}
	
	@Override
	public final boolean test(final Result result) {
		// A null argument throws NullPointerException, because equals is called on it.
		return result.equals(this.expected);
	}
}
