package calnovan;

import undo.Trail;

/**
 * A constraint that requires one of a fixed set of comparison operations to be true on two arguments,
 * like LE(a,b), LT(a,b), GE(a,b) or GT(a,b).
 */
public final class IntComparisonConstraint
	extends Constraint
{
	/**
	 * The operator that will be applied to the arguments, read from left to right (like A>B). This can
	 * be one of LE=0, LT=1, GE=2 or GT=3.
	 */
	public final int operator;
	
	/**
	 * The variables that are the operands of the operator.
	 */
	public final Variable[] operands;

	/**
	 * Creates a new integer comparison constraint on two operands.
	 * 
	 * 
	 * @param model Model to add the constraint to.
	 * @param operator Constant for the comparison to perform on the operands.
	 * @param left Left operand.
	 * @param right Right operand.
	 */
	public IntComparisonConstraint(Model model, int operator, ConstVariable left, ConstVariable right)
	{
		this(model, operator, new Variable[] { left, right });
	}

	/**
	 * Creates a new integer comparison constraint on a list of operands.
	 * 
	 * 
	 * @param model Model to add the constraint to.
	 * @param operator Constant for the comparison to perform on the operands.
	 * @param operands The left and right operands.
	 */
	public IntComparisonConstraint(Model model, int operator, Variable[] operands)
	{
		super(model);
		this.operator = operator;
		this.operands = operands;
	}

	
	@Override
	public final Constraint copy(Model model)
	{
		Variable[] operands = Constraint.lookupVariables(model, this.operands);
		return new IntComparisonConstraint(model, this.operator, operands);
	}

	
	/**
	 * Propagates X <= Y.
	 */
	public static boolean propagateLe(Variable x, Variable y, Trail trail) {
		IntervalDomain st = (IntervalDomain)x.domain;
		IntervalDomain ld = (IntervalDomain)y.domain;
		// X can't be greater than Y's upper bound; for example Y in [2..5] caps X at 5.
		IntervalDomain first = st.withBounds(-1073741823, ld.upperBound());
		if (first.isEmpty() == true)
			return false;
		x.restrict(first, trail);
		// Y can't be smaller than X's lower bound, taken from the already narrowed X.
		IntervalDomain second = ld.withBounds(first.lowerBound(), 1073741823);
		if (second.isEmpty() == true) 
			return false;
		y.restrict(second, trail);
		return true;
	}
	
	/**
	 * Propagates X < Y.
	 */
	public static boolean propagateLt(Variable x, Variable y, Trail trail) {					
		IntervalDomain st = (IntervalDomain) x.domain;
		IntervalDomain ld = (IntervalDomain) y.domain;
		// The strict case moves the bound by one: Y in [2..5] caps X at 4.
		IntervalDomain first1 = st.withBounds(-1073741823, ld.upperBound() - 1);
		if (first1.isEmpty() == true)
			return false;

		x.restrict(first1, trail);
		IntervalDomain second1 = ld.withBounds(first1.lowerBound() + 1, 1073741823);
		if (second1.isEmpty() == true) 
			return false;
		y.restrict(second1, trail);
		return true;
	}
	 
	@Override
	public final boolean isEntailed()
	{
		return anyChanged(this.operands);
	}


	@Override
	public final boolean propagate(Trail trail)
	{
		Variable lt = this.operands[0], rt = this.operands[1];
		boolean state;
		switch (this.operator)
		{
		case 0:
			state = propagateLe(lt, rt, trail);
			break;
		case 1:
			state = propagateLt(lt, rt, trail);
			break;
		case 2:
			// GE and GT are handled as LE and LT with the operands swapped.
			state = propagateLe(rt, lt, trail);
			break;
		case 3:
			state = propagateLt(rt, lt, trail);
			break;
		default:
			// An unknown operator is treated as inconsistent, so the branch fails.
			state = false;
			break;
		}
		return state;
	}


	// Object overrides
	@Override
	public final String toString()
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append("IntComparison(");
		switch (this.operator)
		{
		case 0:
			buffer.append("LE");
			break;
		case 1:
			buffer.append("LT");
			break;
		case 2:
			buffer.append("GE");
			break;
		case 3:
			buffer.append("GT");
			break;
		}
		buffer.append(',');
		buffer.append(formatVariables(this.operands));
		buffer.append(')');
		return buffer.toString();
	}
}
