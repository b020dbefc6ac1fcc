package calnovan;

/**
 * Collection of values to which a variable may be bound.
 */
public abstract class Domain
	implements Cloneable
{
	/**
	 * The number of possible values in this domain. An empty domain has a {@code size} value of 0, and
	 * singletons have {@code size} values of 1.
	 */
	public int size = 0;


	/**
	 * Returns an iterator over all values in this domain.
	 * 
	 * @return A {@link DomainIterator} object that may be used to step over the possible values of this
	 *         domain.
	 */
	public abstract DomainIterator iterator();


	/**
	 * Checks this domain against another.
	 * 
	 * 
	 * @param other
	 *            Other {@link Domain} to compare.
	 * 
	 * @return The result of the check.
	 */
	public abstract boolean contains(Domain other);


	/**
	 * Restricts the domain to the intersection of itself with another.
	 * 
	 * 
	 * @param other Other domain to intersect with.
	 * 
	 * @return The resulting domain, with only the values that would be common to the originals.
	 */
	public abstract IntervalDomain intersect(Domain other);


	/**
	 * Checks whether this domain has no values.
	 * 
	 * 
	 * @return {@code true} if the size of this domain is 0; {@code false} otherwise.
	 */
	public final boolean isEmpty()
	{
		// Emptiness relies only on size, so subclasses must keep size equal to the real count of
		// values.
		return this.size == 0;
	}


	/**
	 * Extracts the only value in a singleton domain.
	 * 
	 * 
	 * @return The only value in this domain.
	 */
	public abstract Integer getSingleValue();


	/**
	 * Returns an interval domain derived from this domain and a given value.
	 * 
	 * 
	 * @param value Value to use.
	 * 
	 * @return The resulting interval domain.
	 */
	public abstract IntervalDomain withValue(Object value);
}
