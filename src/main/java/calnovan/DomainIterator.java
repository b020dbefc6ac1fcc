package calnovan;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator for stepping through the integers in a domain. Intervals are stepped through one integer at a
 * time.
 */
public final class DomainIterator
	implements Iterator
{
	/**
	 * The {@link IntervalDomain} whose integers will be iterated over.
	 */
	public final IntervalDomain domain;

	/**
	 * The next candidate value to be returned.
	 */
	public int current;


	/**
	 * Creates a new iterator for stepping over an {@link IntervalDomain}, starting at its lower bound.
	 * 
	 * 
	 * @param domain Domain to iterate over.
	 */
	public DomainIterator(IntervalDomain domain)
	{
		this.domain = domain;
		// Reading starts at the lower bound; hasNext skips to values the domain really contains.
		this.current = domain.lower;
	}


	// Iterator methods
	@Override
	public final boolean hasNext()
	{
		// If the domain is empty, there is nothing to return
		if (this.domain.isEmpty() == true)
			return false;

		// Search for the next integer to return
		for (;; ++this.current)
		{
			// If there are no more items in the range, then there is nothing to return
			if (this.current > this.domain.upper)
				return false;
			else
			{
				// Only use an integer that the domain contains
				if (this.domain.containsValue(this.current) == true)
					break;
			}
		}

		return true;
	}


	@Override
	public final Object next()
	{
		// If there are no more elements, then end the iteration
		if (hasNext() == false)
			throw new NoSuchElementException();

		// Make a singleton with the new value, and then increment its internal pointer
		Object next = new IntervalDomain(this.current, this.current);
		// Moving past the returned value means the next call looks from the following integer.
		++this.current;
		return next;
	}


	@Override
	public final void remove()
	{
		throw new UnsupportedOperationException();
	}
}
