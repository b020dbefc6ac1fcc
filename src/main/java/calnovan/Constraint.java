package calnovan;

import java.util.ArrayList;
import undo.Trail;

/**
 * A relationship between variables that must hold true. Constraints narrow the range of values that
 * their variables can hold.
 */
public abstract class Constraint
{
	/**
	 * The index into the owning model's {@link Model#constraints constraints} list where this one is
	 * stored.
	 */
	public int index = -1;


	/**
	 * Creates a new Constraint and adds it to a model.
	 * 
	 * 
	 * @param model Model to add the new constraint to.
	 */
	public Constraint(Model model)
	{
		ArrayList<Constraint> constraints = model.constraints;

		// If the constraint is not already contained, add it
		if (constraints.contains(this) == false)
		{
			// A constraint that already has an index was stored in some list before; adding it
			// again would leave two indices for one object, so it is refused.
			if (this.index >= 0)
				throw new IllegalArgumentException();
			// The index is the list size before adding, so constraints.get(index) returns this
			// constraint.
			this.index = constraints.size();
			constraints.add(this);
		}
	}


	/**
	 * Finds the variables in a given model that correspond to an existing array of variables in another
	 * model.
	 * 
	 * 
	 * @param model Model to find the variables in.
	 * 
	 * @param variables List of variables in another model.
	 * 
	 * @return The corresponding variables of {@code model}, found by index.
	 */
	public static Variable[] lookupVariables(Model model, Variable[] variables)
	{
		Variable[] matches = new Variable[variables.length];
		for (int i = 0; i < variables.length; ++i)
		{
			// Variables are matched purely by position, so both models must list their variables
			// in the same order; a missing index throws from the list lookup.
			int index = variables[i].index;
			matches[i] = (Variable)model.variables.get(index);
		}

		return matches;
	}


	/**
	 * Checks whether any variables in a list have changed.
	 * 
	 * 
	 * @param variables Variables to check.
	 * 
	 * @return {@code true} if at least one variable has changed; {@code false} otherwise.
	 */
	public static boolean anyChanged(Variable[] variables)
	{
		for (Variable var : variables)
		{
			if (var.changed)
				return true;
		}

		return false;
	}


	/**
	 * Formats a list of variables for display.
	 * 
	 * 
	 * @param variables Variables for formatting.
	 * 
	 * @return The formatted list of variables.
	 */
	public static String formatVariables(Variable[] variables)
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append('{');
		// A null array is shown as "{}", the same as an empty one.
		if (variables != null)
		{
			String separator = "";
			for (Variable var : variables)
			{
				buffer.append(separator).append(var);
				// Setting the separator after the first item puts commas only between items, for
				// example "{a,b,c}".
				separator = ",";
			}
		}
		buffer.append('}');
		return buffer.toString();
	}


	/**
	 * Copies this constraint to another model.
	 * 
	 * 
	 * @param model Model to add a copy to.
	 * 
	 * @return The copy added to {@code model}.
	 */
	public abstract Constraint copy(Model model);


	/**
	 * Checks whether this constraint needs to be propagated, because one of its variables has changed.
	 * 
	 * 
	 * @return {@code true} if this constraint should be propagated; {@code false} otherwise.
	 */
	public abstract boolean isEntailed();


	/**
	 * Propagates the constraint's internal logic, reducing the variable domains.
	 * 
	 * 
	 * @param trail Trail that stores removals in the variable domains.
	 * 
	 * @return {@code true} if and only if the domains are still consistent. A {@code false} result
	 *         indicates that one or more variable domains are empty.
	 */
	public abstract boolean propagate(Trail trail);


	// Object overrides
	@Override
	public abstract String toString();
}
