package calnovan;

import callback.CallbackPair;
import java.util.ArrayList;
import java.util.Stack;
import undo.Trail;

/**
 * Solver thread that searches thoroughly through possible domain values for each variable.
 */
public final class SearchThread
	extends SolverThread
{
	/**
	 * Creates a new asynchronous search thread.
	 * 
	 * 
	 * @param model The model to solve.
	 */
	public SearchThread(Model model)
	{
		super(model);
	}
	
	
	public Trail trail = new Trail(15, 0);

	/**
	 * Searches for solutions. Each possible value for the next variable is tried, and propagation
	 * narrows the search.
	 * 
	 * 
	 * @param depth Depth of the search tree at which this call works.
	 */
	public final void search(int depth)
	{
		// Iterate as long as the search is running
		Variable head = m.head;
		while (stopped == false)
		{
			// If the result should be minimal (mode 1), use the known best bound
			if (hasMode(1))
			{
				// 1073741823 is the largest bound in use, so any smaller best bound means a
				// solution exists and later ones must not exceed it.
				if (bestBound < 1073741823)
				{
					// The head is clamped to end at the best bound; if nothing is left, no
					// better solution lies in this branch.
					Domain bound = ((IntervalDomain)head.domain).clampTo(-1073741823, bestBound);
					if (bound.isEmpty())
						break;
					else
						head.restrict(bound, trail);
				}
			}
			else if (hasMode(2))
			{
				// If the result should be maximal (mode 2), use the known best bound
				if (bestBound > -1073741823)
				{
					// The same bound as in mode 1, mirrored: the head may not fall below the best
					// value already found.
					Domain bound = ((IntervalDomain)head.domain).clampTo(bestBound, 1073741823);
					if (bound.isEmpty())
						break;
					else
						head.restrict(bound, trail);
				}
			}

			/* Repeatedly propagate the constraints whose variables have changed, until there are no
			 * changes such that another iteration would be necessary.
			 */
			boolean changed = true, consistent = true;
			// Propagation repeats until a full pass changes no variable, a constraint fails, or
			// the thread is stopped.
			while (stopped == false && consistent == true && changed == true)
			{
				// Collect the constraints that need propagating
				changed = false;
				ArrayList<Constraint> entailed = new ArrayList<Constraint>();
				for (Constraint con : (ArrayList<Constraint>)m.constraints)
				{
					if (con.isEntailed() == true)
						entailed.add(con);
				}

				// Reset all the changed flags on the variables
				for (Variable var : (ArrayList<Variable>)m.variables)
					var.changed = false;

				for (Constraint con : entailed)
				{
					// Call each constraint's propagate method, to reduce the domains
					if (con.propagate(trail) == false)
					{
						consistent = false;
						break;
					}
					else
					{
						// Check all the variables to see whether any have changed
						for (Variable var : (ArrayList<Variable>)m.variables)
						{
							// One changed variable is enough to need another pass, so the scan
							// stops at the first.
							changed |= var.changed;
							if (changed == true)
								break;
						}
					}
				}
			}

			// Give up if propagation showed that the domains are inconsistent
			if ((stopped == true) || (consistent == false))
				break;

			// No inconsistency has been found yet, so choose next variable and try a value.
			Variable next = null;

			// If minimizing, then the smallest lower bound is needed
			if (hasMode(1))
			{
				int smallest = Integer.MAX_VALUE;
				for (Variable var : (ArrayList<Variable>)m.variables)
				{
					Domain domain = var.domain;

					// Look for the interval variable with the smallest lower bound, that is not yet fixed
					if ((domain instanceof IntervalDomain) && (domain.size > 1))
					{
						int lower = ((IntervalDomain)domain).lowerBound();
						if (lower < smallest)
						{
							smallest = lower;
							next = var;
						}
					}
				}
			}
			else if (hasMode(2))
			{
				// If maximizing, then the largest upper bound is needed
				int largest = Integer.MIN_VALUE;
				for (Variable var : (ArrayList<Variable>)m.variables)
				{
					Domain domain = var.domain;

					// Look for the interval variable with the largest upper bound, that is not yet fixed
					if ((domain instanceof IntervalDomain) && (domain.size > 1))
					{
						int upper = ((IntervalDomain)domain).upperBound();
						if (upper > largest)
						{
							largest = upper;
							next = var;
						}
					}
				}
			}

			// If minimizing or maximizing didn't find a next variable, just use fail-first
			if (next == null)
			{
				// Choose the variable with the smallest domain
				int smallest = Integer.MAX_VALUE;
				for (Variable var : (ArrayList<Variable>)m.variables)
				{
					// Get the domain's remaining size
					int size = var.domain.size;

					// If the next variable's domain isn't a singleton, it improves the choice
					if ((1 < size) && (size <= smallest))
					{
						smallest = size;
						next = var;
					}
				}
			}

			/* If every variable has a single value, a solution is found: store it and notify other waiting
			 * threads.
			 */
			if (next == null)
			{
				// Record the solution
				pending = new CallbackPair(m);

				synchronized (this)
				{
					// A stop seen under the lock drops this solution without reporting it.
					if (stopped == true)
						return;
					
					Thread.yield();

					// If this solution is better than the last, then store it as the best bound.
					if (pending != null)
					{
						// If there is no head variable, every solution counts as new
						if (m.head == null)
							changed = true;
						else
						{
							int value = ((IntervalDomain)pending.domain).singleValue();
							// Mode 1 keeps a smaller head value, every other mode keeps a larger
							// one.
							if ((hasMode(1) == true) ? (value < bestBound) : (value > bestBound))
							{
								bestBound = value;
								changed = true;
							}
						}
					}

					// In mode 4, a solution that brings no improvement ends this branch
					if ((hasMode(4) == true) && (changed == false))
						return;

					// Block the thread, until it is notified that work should continue (or stop)
					paused = true;
					// Waiting threads are woken so they can read the pending solution while this
					// thread stays paused.
					notifyAll();
					while (stopped == false && paused == true)
					{
						try
						{
							wait();
						}
						catch (InterruptedException ignore)
						{
							// Ignore thread interruption, since the wait loop ensures the correct action
						}
					}

					// After notification, simply return now to abandon this work
					return;
				}
			}
			else
			{
				Domain domain = next.domain;

				// If the domain is an interval proceed without splitting into singletons
				if (domain instanceof IntervalDomain)
				{
					IntervalDomain interval = (IntervalDomain)domain;
					int value = interval.lowerBound();

					// If the thread hasn't been stopped, try assigning a single value
					if (stopped == false)
					{
						// Record the prior state of the variables
						int r = ((Stack)trail.stack).size();
						next.restrict(new IntervalDomain(value, value), trail);

						// Walk down the next layer of the search tree
						search(depth + 1);
						// Restore the state of the variables just considered
						trail.restore(r);
					}

					// If the thread hasn't been stopped, try excluding the value from the search
					if (stopped == false)
					{
						// After the branch with the lower bound, the value is removed and the loop
						// repeats, so the interval is tried value by value from the bottom.
						IntervalDomain substitute = interval.withoutValue(value);
						next.restrict(substitute, trail);
					}
					else
						break;
				}
				else
				{
					// Step through the next variable's possible values, and walk the next layer of the search tree
					for (DomainIterator iterator = domain.iterator(); (stopped == false) && (iterator.hasNext() == true);)
					{
						// Record the prior state of the variables
						int r = ((Stack)trail.stack).size();
						Domain subdomain = (Domain)iterator.next();
						next.restrict(subdomain, trail);

						// Walk down the next layer of the search tree
						search(depth + 1);
						// Restore the state of the variables just considered
						trail.restore(r);
					}
					// Every value was tried in the subtrees above, so nothing is left to do at
					// this depth.
					break;
				}
			}
		}
	}


	// Thread overrides
	@Override
	public final void run()
	{
		prepare();

		// A fresh trail is made for each run, so a rerun does not start with entries left from
		// earlier.
		trail = new Trail(15, 0);
		search(0);
		// Restoring to 0 undoes every domain change made during the search.
		trail.restore(0);
		
		synchronized (this)
		{
			// Clearing pending and running under the lock, then notifying, lets waiting threads
			// see the search has ended.
			pending = null;
			running = false;
			notifyAll();
		}
	}
}
