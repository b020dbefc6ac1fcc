/*
 * Skeleton number iterator: subclasses supply advance, while the value and binding accessors
 * default to null, the step limit to 10, and isUnchecked and isFinished to false.
 */
package numeric;

import control.AbortSignal;
import iteration.Traversal;

public abstract class AbstractNumberIterator<E> implements NumberIterator<E> {
	
	@Override
	public abstract boolean advance();

	@Override
	public Result peekValue() {
		return null;
	}
	
	@Override
	public ShareDialogBinding binding() {
		return null;
	}
	
	@Override
	public Result previousValue() {
		return null;
	}
	
	@Override
	public Result currentValue() {
		return null;
	}

	/**
	 * Steps first and only then checks, so the step's effects stand even when AbortSignal.INSTANCE
	 * is thrown; with the defaults, only Traversal.Cursor instances get the result back.
	 */
	@Override
	public final boolean advanceChecked() {
		final boolean result = this.advance();

		// Fails unless this iterator is unchecked or a cursor
		if (!this.isUnchecked() && !this.isCursor())
			throw AbortSignal.INSTANCE;
		
		return result;
	}

	public boolean isUnchecked() {
		return false;
	}

	@Override
	public int stepLimit() {
		return 10;
	}

	@Override
	public boolean isCursor() {
		return this instanceof Traversal.Cursor;
	}

	@Override
	public boolean isFinished() {
		return false;
	}
}
