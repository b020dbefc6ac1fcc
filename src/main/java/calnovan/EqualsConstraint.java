package calnovan;

import undo.Trail;

/**
 * A constraint stating that all the variables in a set are the same.
 */
public final class EqualsConstraint
	extends Constraint
{
	/**
	 * The variables that must all be equal.
	 */
	public final Variable[] variables;


	/**
	 * Creates a new equality constraint on the given variables.
	 * 
	 * 
	 * @param model Model to add the constraint to.
	 * @param variables Variables that must have the same value.
	 */
	public EqualsConstraint(Model model, Variable[] variables)
	{
		// The base constructor adds this constraint to the model before the variables are set.
		super(model);
		// The array is copied so later changes to the caller's array do not change this
		// constraint.
		this.variables = variables.clone();
	}


	// Constraint overrides
	@Override
	public final Constraint copy(Model model)
	{
		return new EqualsConstraint(model, lookupVariables(model, this.variables));
	}


	@Override
	public final boolean isEntailed()
	{
		return anyChanged(this.variables);
	}


	@Override
	public final boolean propagate(Trail trail)
	{
		// Find the intersection of all the domains
		Domain common = this.variables[0].domain;
		for (int i = 1; i < this.variables.length; ++i)
		{
			// Diminish the current common domain
			Variable var = this.variables[i];
			common = common.intersect(var.domain);

			// If anything breaks, then back out
			if (common.isEmpty() == true)
				return false;
		}

		// Set each variable to the common domain
		for (int i = 0; i < this.variables.length; ++i)
			variables[i].restrict(common, trail);

		return true;
	}


	// Object overrides
	@Override
	public final String toString()
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append("Equals(");
		buffer.append(formatVariables(this.variables));
		buffer.append(')');
		return buffer.toString();
	}
}
