package calnovan;

import java.util.ArrayList;

/**
 * A saved copy of the {@link State}s of a model's constraints.
 */
public final class Snapshot
	implements Cloneable
{
	/**
	 * The saved {@link State}s, one for each constraint of the model, by the same index.
	 */
	public State[] states;


	public Snapshot()
	{
	}


	// Object overrides
	@Override
	public final Object clone()
	{
		Snapshot clone = new Snapshot();
		// Only the array is copied; the clone shares the same State objects as this snapshot.
		clone.states = this.states.clone();
		return clone;
	}


	/**
	 * Creates a new snapshot of the given model.
	 * 
	 * 
	 * @param model Model to take a snapshot of.
	 */
	public Snapshot(Model model)
	{
		// Create the array for the State copies
		ArrayList<Constraint> constraints = model.constraints;
		// Holds one entry per constraint, in the same order as the model's constraints list, so
		// entry i belongs to the constraint whose index is i.
		this.states = new State[constraints.size()];

		// Fill in the array, one entry per constraint
		for (int i = 0; i < states.length; ++i)
		{
			Constraint constraint = constraints.get(i);
			// Every entry is left null here, so a new snapshot holds no saved state yet.
			this.states[i] = null; 
		}
	}
}
