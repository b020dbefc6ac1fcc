/*
 * Iterator over numeric results with checked and unchecked stepping, resetting, current, previous
 * and peeked values, and a step limit.
 */
package numeric;

import java.util.Iterator;

public interface NumberIterator<E> extends Iterator<E> {

	boolean advanceChecked();
	boolean advance();
	
	Result currentValue();
	
	int stepLimit();
	
	void reset();
	ShareDialogBinding binding();
	
	Result peekValue();
	Result previousValue();
	
	boolean isCursor();
	
	boolean isFinished();
}
