package calnovan;

import undo.Trail;

/**
 * A constraint that requires one of a fixed set of arithmetic operations to hold on its operands, like
 * ADD(a,b,c), SUBTRACT(a,b,c), MULTIPLY(a,b,c), MIN(a,b,c) or MAX(a,b,c).
 */
public final class IntArithConstraint
	extends Constraint
{
	/**
	 * The operator that will be applied to the operands. This can be one of ADD=0, SUBTRACT=1,
	 * MULTIPLY=2, MAX=6 or MIN=7.
	 */
	public final int operator;
	
	/**
	 * The variables that are the operands of the operator.
	 */
	public final Variable[] operands;


	/**
	 * Creates a new integer arithmetic constraint on three operands.
	 * 
	 * 
	 * @param model Model to add the constraint to.
	 * @param operator Constant for the operation to perform on the operands.
	 * @param x First operand.
	 * @param y Second operand.
	 * @param z Third operand.
	 */
	public IntArithConstraint(Model model, int operator, ConstVariable x, Variable y, Variable z)
	{
		this(model, operator, new Variable[] { x, y, z });
	}


	/**
	 * Creates a new integer arithmetic constraint on a list of operands.
	 * 
	 * 
	 * @param model Model to add the constraint to.
	 * @param operator Constant for the operation to perform on the operands.
	 * @param operands The operands, the first of which holds the result of the operation on the rest.
	 */
	public IntArithConstraint(Model model, int operator, Variable[] operands)
	{
		super(model);
		this.operator = operator;
		// Unlike EqualsConstraint, the caller's array is stored without copying.
		this.operands = operands;
	}


	// Constraint overrides
	@Override
	public final Constraint copy(Model model)
	{
		Variable[] operands = Constraint.lookupVariables(model, this.operands);
		return new IntArithConstraint(model, this.operator, operands);
	}


	@Override
	public final boolean isEntailed()
	{
		return anyChanged(this.operands);
	}


	@Override
	public final boolean propagate(Trail trail)
	{
		Variable[] v = this.operands;
		boolean consistent = false;
		switch (this.operator)
		{
			// ADD: X=Y+Z
			case 0:
				consistent = propagateSum(v[0], v[1], v[2], trail);
				break;

			// SUBTRACT: X=Y-Z, handled as Y=X+Z
			case 1:
				// X=Y-Z holds exactly when Y=X+Z, so the sum propagation is reused with X and Y
				// swapped.
				consistent = propagateSum(v[1], v[0], v[2], trail);
				break;

			// MULTIPLY: X=Y*Z
			case 2:
				Variable z = v[2];  // Z (argument)
				Variable y = v[1];  // Y (argument)
				Variable x = v[0];  // X (result)
				IntervalDomain domainZ = (IntervalDomain)z.domain;
				IntervalDomain domainY = (IntervalDomain)y.domain;
				IntervalDomain domainX = (IntervalDomain)x.domain;
				
				/* If two of the domains are singletons, the value of the third follows directly.
				 */
				if ((domainY.size == 1) && (domainZ.size == 1))
				{
					// The product is computed in long and then clamped, so two large factors
					// cannot overflow int.
					int correct = clamp((long)domainY.singleValue() * domainZ.singleValue());
					if (domainX.containsValue(correct) == true)
					{
						if (domainX.size > 1)
							x.restrict(new IntervalDomain(correct, correct), trail);
						consistent = true;
					}
					else
						consistent = false;
				}
				else if ((domainX.size == 1) && (domainZ.size == 1))
				{
					// Non-commutative, so order is crucial
					int a = domainX.singleValue();
					int b = domainZ.singleValue();
					// With a zero factor Z, X must be 0, and then any Y is allowed, so Y is not
					// narrowed.
					if (b == 0)
						consistent = (a == 0);
					else if (a % b == 0)
					{
						int correct = a / b;
						if (domainY.containsValue(correct) == true)
						{
							if (domainY.size > 1)
								y.restrict(new IntervalDomain(correct, correct), trail);
							consistent = true;
						}
						else
							consistent = false;
					}
					else
						consistent = false;
				}
				else if ((domainX.size == 1) && (domainY.size == 1))
				{
					// Non-commutative, so order is crucial
					int a = domainX.singleValue();
					int b = domainY.singleValue();
					if (b == 0)
						consistent = (a == 0);
					else if (a % b == 0)
					{
						int correct = a / b;
						if (domainZ.containsValue(correct) == true)
						{
							if (domainZ.size > 1)
								z.restrict(new IntervalDomain(correct, correct), trail);
							consistent = true;
						}
						else
							consistent = false;
					}
					else
						consistent = false;
				}
				else
				{
					// If neither factor can be zero, the product can't be zero either
					IntervalDomain dn;
					// When neither factor can be zero, 0 is taken out of X; if that empties X, the
					// constraint fails.
					if ((domainY.containsValue(0) == false) && (domainZ.containsValue(0) == false)
						&& ((domainX = domainX.withoutValue(0)).isEmpty() == true))
					{
						dn = IntervalDomain.EMPTY;
					}
					else
					{
						// Bound the product by the smallest and largest products of the factors' bounds
						int[] temp =
						{
							clamp((long)domainY.lowerBound()*domainZ.lowerBound()),
							clamp((long)domainY.lowerBound()*domainZ.upperBound()),
							clamp((long)domainY.upperBound()*domainZ.lowerBound()),
							clamp((long)domainY.upperBound()*domainZ.upperBound())
						};
						// The product's bounds are the least and greatest of the four corner
						// products; for example Y in [-2..3], Z in [4..5] gives -10..15.
						int off = minOf(temp);
							
						int on = maxOf(temp);
						
						dn = domainX.withBounds(off, on);
					}
					if (dn.isEmpty() == true)
					{
						consistent = false;
						break;
					}
					
					IntervalDomain newdomainY = divideBounds(domainY, dn, domainZ);
					if (newdomainY.isEmpty() == true)
					{
						consistent = false;
						break;
					}

					// Z is narrowed using the already narrowed Y, so the reduction from Y is
					// carried over.
					IntervalDomain newdomainZ = divideBounds(domainZ, dn, newdomainY);
					if (newdomainZ.isEmpty() == true)
					{
						consistent = false;
						break;
					}
					
					// Only a domain that really changed is restricted, so no unneeded trail
					// entries or changed flags are made.
					if (dn != x.domain)
						x.restrict(dn, trail);
					if (newdomainY != y.domain)
						y.restrict(newdomainY, trail);
					if (newdomainZ != z.domain)
						z.restrict(newdomainZ, trail);
					consistent = true;
					break;
				}
				break;

			// MIN: Z=MIN(Y,X)
			case 7:
				// For MIN, the result is the first operand and the arguments are the other two,
				// unlike MULTIPLY.
				z = v[0];
				y = v[1];
				x = v[2];
				
				domainX = (IntervalDomain)x.domain;
				domainY = (IntervalDomain)y.domain;
				domainZ = (IntervalDomain)z.domain;
				
				// If both arguments are singletons, the result is known
				if ((domainY.size == 1) && (domainX.size == 1))
				{
					int min = Math.min(domainY.singleValue(), domainX.singleValue());
					if (domainZ.containsValue(min) == false)
					{
						consistent = false;
						break;
					}
					if (domainZ.size > 1)
						z.restrict(new IntervalDomain(min, min), trail);
				}
				else if (domainZ.size == 1)
				{
					// A known result must be one of the arguments, and bounds both from below
					int Z_Val = domainZ.singleValue();

					// A known minimum must be one of the arguments, so at least one must contain
					// it.
					if (domainY.containsValue(Z_Val) == false &&
							domainX.containsValue(Z_Val) == false)
					{
						consistent = false;
						break;
					}

					if (domainY.lowerBound() < Z_Val)
					{
						domainY = domainY.withBounds(Z_Val, 1073741823);
						if (domainY.isEmpty() == true)
						{
							consistent = false;
							break;
						}
						else
							y.restrict(domainY, trail);
					}

					if (domainX.lowerBound() < Z_Val)
					{
						domainX = domainX.withBounds(Z_Val, 1073741823);
						if (domainX.isEmpty() == true)
						{
							consistent = false;
							break;
						}
						else
							x.restrict(domainX, trail);
					}
				}
				else
				{
					// The result lies between the smaller lower bound and the smaller upper bound
					domainZ = domainZ.withBounds(Math.min(domainY.lowerBound(), domainX.lowerBound()),
						Math.min(domainY.upperBound(), domainX.upperBound()));
					if (domainZ.isEmpty() == true)
					{
						consistent = false;
						break;
					}
					else
						z.restrict(domainZ, trail);

					// No argument can be below the result
					if (domainY.lowerBound() < domainZ.lowerBound())
						domainY = domainY.withBounds(domainZ.lowerBound(), 1073741823);
					if (domainX.lowerBound() < domainZ.lowerBound())
						domainX = domainX.withBounds(domainZ.lowerBound(), 1073741823);

					// If one argument is above the result, the other one must equal it
					if (domainY.lowerBound() > domainZ.upperBound())
					{
						// Y lies fully above the result, so X must be the minimum: Z and X are
						// both set to their intersection.
						domainZ = domainZ.intersect(domainX);
						domainX = domainZ;
					}

					if (domainX.lowerBound() > domainZ.upperBound())
					{
						domainY = domainZ.intersect(domainY);
						domainZ = domainY;
					}

					if ((domainZ.isEmpty() == true) || (domainY.isEmpty() == true) || (domainX.isEmpty() == true))
					{
						consistent = false;
						break;
					}

					z.restrict(domainZ, trail);
					y.restrict(domainY, trail);
					x.restrict(domainX, trail);
				}
				consistent = true;
				break;

			// MAX: Z=MAX(Y,X)
			case 6:
				// The same operand layout as MIN: the first operand is the result.
				z = v[0];
				y = v[1];
				x = v[2];
				domainX = (IntervalDomain)x.domain;
				domainY = (IntervalDomain)y.domain;
				domainZ = (IntervalDomain)z.domain;
				
				// If both arguments are singletons, the result is known
				if ((domainY.size == 1) && (domainX.size == 1))
				{
					int max = Math.max(domainY.singleValue(), domainX.singleValue());
					if (domainZ.containsValue(max) == false)
					{
						consistent = false;
						break;
					}
					if (domainZ.size > 1)
						z.restrict(new IntervalDomain(max, max), trail);
				}
				else if (domainZ.size == 1)
				{
					// A known result must be one of the arguments, and bounds both from above
					int Z_Val = domainZ.singleValue();
					if (domainY.containsValue(Z_Val) == false && domainX.containsValue(Z_Val) == false)
					{
						consistent = false;
						break;
					}

					if (domainY.upperBound() > Z_Val)
					{
						domainY = domainY.withBounds(-1073741823, Z_Val);
						if (domainY.isEmpty() == true)
						{
							consistent = false;
							break;
						}
						else
							y.restrict(domainY, trail);
					}

					if (domainX.upperBound() > Z_Val)
					{
						domainX = domainX.withBounds(-1073741823, Z_Val);
						if (domainX.isEmpty() == true)
						{
							consistent = false;
							break;
						}
						else
							x.restrict(domainX, trail);
					}
				}
				else
				{
					// The result lies between the larger lower bound and the larger upper bound
					domainZ = domainZ.withBounds(Math.max(domainY.lowerBound(), domainX.lowerBound()),
						Math.max(domainY.upperBound(), domainX.upperBound()));
					
					if (domainZ.isEmpty() == true)
					{
						consistent = false;
						break;
					}
					else
						z.restrict(domainZ, trail);
					
					// No argument can be above the result
					if (domainY.upperBound() > domainZ.upperBound())
						domainY = domainY.withBounds(-1073741823, domainZ.upperBound());
					
					if (domainX.upperBound() > domainZ.upperBound())
						domainX = domainX.withBounds(-1073741823, domainZ.upperBound());
					
					// If one argument is below the result, the other one must equal it
					if (domainY.upperBound() < domainZ.lowerBound())
					{
						// Y lies fully below the result, so X must give the maximum: Z and X are
						// both set to their intersection.
						domainZ = domainZ.intersect(domainX);
						domainX = domainZ;
					}
					
					if (domainX.upperBound() < domainZ.lowerBound())
					{
						domainY = domainZ.intersect(domainY);
						domainZ = domainY;
					}
					
					if ((domainZ.isEmpty() == true) || (domainY.isEmpty() == true) || (domainX.isEmpty() == true))
					{
						consistent = false;
						break;
					}

					z.restrict(domainZ, trail);
					y.restrict(domainY, trail);
					x.restrict(domainX, trail);
				}
				consistent = true;
				break;
		}

		return consistent;
		
	}


	/**
	 * Narrows the domain of one factor X of a product Y = X * Z, using the bounds of the product Y and
	 * of the other factor Z.
	 * 
	 * 
	 * @param x Current domain for X.
	 * @param y Current domain for Y.
	 * @param z Current domain for Z.
	 * 
	 * @return The resulting domain for X.
	 */
	public static IntervalDomain divideBounds(IntervalDomain x, IntervalDomain y, IntervalDomain z)
	{
		// If the product can't be zero, neither can X
		boolean isyZero = y.containsValue(0);
		// A product without 0 in its domain means no factor can be 0; for example Y in [2..6]
		// removes 0 from X.
		if (isyZero == false)
		{
			IntervalDomain when = x.withoutValue(0);
			if (when.isEmpty() == true)
				return IntervalDomain.EMPTY;
			else
				x = when;
		}

		// Dividing is only possible when Z can't be zero
		if (z.containsValue(0) == false)
		{
			int[] update;
			// Z's bounds on both sides of zero also allow the extreme quotients by 1 and -1
			if (((z.upperBound() >= 0) && (z.lowerBound() <= 0)) == false)
			{
				// Integer division rounds toward zero, so these bounds may be a little wide but
				// never cut off a real quotient; for example Y in [7..9] and Z in [2..3] give
				// 2..4.
				update = new int[]
					{
						y.lowerBound() / z.lowerBound(),
						y.upperBound() / z.lowerBound(),
						y.lowerBound() / z.upperBound(),
						y.upperBound() / z.upperBound()
					};
			}
			else
			{
				update = new int[]
					{
						y.lowerBound() / z.lowerBound(),
						y.upperBound() / z.lowerBound(),
						y.lowerBound() / z.upperBound(),
						y.upperBound() / z.upperBound(),
						y.lowerBound(),
						y.upperBound(),
						-y.lowerBound(),
						-y.upperBound()
					};
			}

			// Restrict X to the range of the possible quotients
			x = x.withBounds(minOf(update), maxOf(update));
		}

		return x;
	}


	/**
	 * Finds the largest value in a list of integers.
	 * 
	 * 
	 * @param values Integers to search.
	 * 
	 * @return The largest of the {@code values} integers.
	 */
	public static int maxOf(int[] values)
	{
		// The array must not be empty; values[0] is read without a check.
		int max = values[0];
		for (int i = 1; i < values.length; ++i)
		{
			int next = values[i];
			max = Math.max(max, next);
		}

		return max;
	}


	/**
	 * Finds the smallest value in a list of integers.
	 * 
	 * 
	 * @param values Integers to search.
	 * 
	 * @return The smallest of the {@code values} integers.
	 */
	public static int minOf(int[] values)
	{
		int min = values[0];
		for (int i = 1; i < values.length; ++i)
		{
			int next = values[i];
			min = Math.min(min, next);
		}

		return min;
	}


	/**
	 * Checks and propagates a sum constraint X = Y + Z between three variables.
	 * 
	 * 
	 * @param x Variable representing the sum of the two others.
	 * @param y First operand of the sum.
	 * @param z Second operand of the sum.
	 * @param trail Trail that stores current domains of the variables, for backtracking.
	 * 
	 * @return {@code true} if and only if the domains are still consistent. A {@code false} result
	 *         indicates that one or more variable domains are empty.
	 */
	public static boolean propagateSum(Variable x, Variable y, Variable z, Trail trail)
	{
		IntervalDomain domainX = (IntervalDomain)x.domain;
		IntervalDomain domainY = (IntervalDomain)y.domain;
		IntervalDomain domainZ = (IntervalDomain)z.domain;

		/* If two of the domains are singletons, the value of the third follows directly.
		 */
		if ((domainY.size == 1) && (domainZ.size == 1))
		{
			int value = domainY.singleValue();
			// Bounds stay within plus or minus 1073741823, so a sum of two in-range values still
			// fits in int.
			int correct = domainZ.singleValue() + value;
			if (domainX.containsValue(correct) == false)
				return false;

			if (domainX.size > 1)
				x.restrict(new IntervalDomain(correct, correct), trail);

			return true;
		}
		else if ((domainX.size == 1) && (domainZ.size == 1))
		{
			// Not commutative, so order is crucial
			int x1 = domainX.singleValue();
			int z1 = domainZ.singleValue();
			int correct = x1 - z1;
			if (domainY.containsValue(correct) == false)
				return false;

			if (domainY.size > 1)
				y.restrict(new IntervalDomain(correct, correct), trail);

			return true;
		}
		else if ((domainX.size == 1) && (domainY.size == 1))
		{
			// Not commutative, so order is crucial
			int x1 = domainX.singleValue();
			int y1 = domainY.singleValue();
			int correct = x1 - y1;
			if (domainZ.containsValue(correct) == false)
				return false;

			if (domainZ.size > 1)
				z.restrict(new IntervalDomain(correct, correct), trail);

			return true;
		}

		// Restrict X to [Yl+Zl..Yu+Zu]
		int dnomLeast = domainY.lowerBound() + domainZ.lowerBound();
		int dnomLeast1 = domainY.upperBound() + domainZ.upperBound();
		// For example Y in [1..3] and Z in [2..4] bound X to [3..7].
		domainX = domainX.withBounds(dnomLeast, dnomLeast1);
		
		if (domainX.isEmpty() == true)
			return false;
		else
			x.restrict(domainX, trail);

		// Restrict Y to [Xl-Zu..Xu-Zl]
		IntervalDomain dn =
			domainY.withBounds(domainX.lowerBound() - domainZ.upperBound(), domainX.upperBound() -
				domainZ.lowerBound());
		
		if (dn.isEmpty() == true)
			return false;
		else
			y.restrict(dn, trail);
		
		// Restrict Z to [Xl-Yu..Xu-Yl], using the narrowed Y
		Domain diff = domainZ.withBounds(domainX.lowerBound() - dn.upperBound(), domainX.upperBound() - dn.lowerBound());
		
		if (diff.isEmpty() == true)
			return false;
		else
			z.restrict(diff, trail);

		return true;
	}


	/**
	 * Restricts a value to the range from -1073741823 to 1073741823.
	 * 
	 * 
	 * @param value Large integer stored as a {@code long}, such as a product of two integers.
	 * 
	 * @return The clamped result.
	 */
	public static int clamp(long value)
	{
		// Limiting to plus or minus 1073741823 keeps later sums and differences of two bounds
		// inside int range.
		value = Math.max(-1073741823L, value);
		value = Math.min(1073741823L, value);
		return (int)value;
	}


	// Object overrides
	@Override
	public final String toString()
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append("IntArith(");
		switch (this.operator)
		{
		case 0:
			buffer.append("ADD");
			break;
		case 1:
			buffer.append("SUBTRACT");
			break;
		case 2:
			buffer.append("MULTIPLY");
			break;
		case 7:
			buffer.append("MIN");
			break;
		case 6:
			buffer.append("MAX");
			break;
		}

		buffer.append(',');
		buffer.append(formatVariables(this.operands));
		buffer.append(')');
		return buffer.toString();
	}
}
