/*
 * Holds polynomial terms as a sorted map from exponents to nonzero coefficients, kept in the terms
 * map of TermMapBase. Maps are built either by copying another sorted map or from a single term,
 * and addTerm and multiplyTerm combine maps through mergeWith. When one side is zero or one,
 * mergeWith returns an existing operand instead of building a new map. Both copy methods produce a
 * new instance holding the same entries.
 */
package poly.terms;

import field.Element;
import field.Factory;
import field.FieldElement;

import java.util.SortedMap;

/**
 * @param <C> field element type of the coefficients
 * @param <D> second field element type
 */
public final class SortedTermMap<C extends FieldElement<C>, D extends FieldElement<D>> extends TermMapBase
{
    /**
     * putAll copies the entries, so later changes to the argument map do not reach this one; the
     * coefficient objects themselves are shared.
     */
    public SortedTermMap(final SortedMap map)
    {
        super(null);
        this.terms.putAll(map);
    }

    @Override
    public final TermMapBase copyMap()
    {
        // Copying goes through the map constructor, giving a separate map with the same entries.
        return new SortedTermMap<>(this.terms);
    }

    @Override
    public final TermIterable copy()
    {
        return new SortedTermMap<>(this.terms);
    }

    @Override
    public final TermSpace nullTerm()
    {
        return null;
    }

    @Override
    public final TermMapBase addTermTo(final Exponent exponent, final Element coefficient)
    {
        // The arguments are passed to addTerm in swapped order, and the cast to C is unchecked.
        return this.addTerm((C) coefficient, exponent);
    }

    @Override
    public final TermIterable addTermTo2(final Exponent exponent, final Element coefficient)
    {
        return this.addTerm((C) coefficient, exponent);
    }

    public SortedTermMap(final C coefficient, final Exponent exponent)
    {
        super(null);
        // A null or zero coefficient is not stored, so such a term yields an empty map.
        if (coefficient != null && !coefficient.isZero())
        {
            this.terms.put(exponent, coefficient);
        }
    }

    @Override
    public final TermMapBase checkZeroCoefficient(final Coefficient coefficient)
    {
        if (!coefficient.isZero())
        {
            throw null;
        }
        else
        {
            return this;
        }
    }

    @Override
    public final TermIterable checkZeroCoefficientView(final Coefficient coefficient)
    {
        if (!coefficient.isZero())
        {
            throw null;
        }
        else
        {
            return this;
        }
    }

    @Override
    public final TermMapBase negateTerm(final Element element)
    {
        FieldElement value = (FieldElement) element;
        throw null;
    }

    @Override
    public final TermMapBase combineTerms(final Element first, final Element second)
    {
        FieldElement firstValue = (FieldElement) first;
        FieldElement secondValue = (FieldElement) second;
        throw null;
    }

    @Override
    public final TermMapBase multiplyTerm(final Exponent exponent, final Element element)
    {
        // The factor must be nonzero; a zero map is returned as is, since its product stays zero.
        C value = (C) element;
        if (value != null && !value.isZero())
        {
            // zero times any term stays zero, which mergeWith does not take
            if (this.isZero())
            {
                return this;
            }
            SortedTermMap<C, D> single = new SortedTermMap<>(value, exponent);
            // The product comes from merging a one-term map built from the factor with this map.
            return single.mergeWith(this);
        }
        else
        {
            throw null;
        }
    }

    @Override
    public final TermIterable reduceTerm(final Element element)
    {
        FieldElement value = (FieldElement) element;
        throw null;
    }

    @Override
    public final TermIterable normalizeTerm(final Element element)
    {
        FieldElement value = (FieldElement) element;
        throw null;
    }

    @Override
    public final TermMapBase divideTerm(final Element element)
    {
        FieldElement value = (FieldElement) element;
        throw null;
    }

    public final SortedTermMap<C, D> mergeWith(final SortedTermMap<C, D> other)
    {
        // Zero and one act as identities: a zero receiver is returned unchanged, and a unit
        // operand leaves the other operand as the result.
        if (other != null && !other.isZero())
        {
            if (this.isZero())
            {
                return this;
            }
            else if (other.isOne())
            {
                return this;
            }
            else if (this.isOne())
            {
                return other;
            }
            else
            {
                throw null;
            }
        }
        else
        {
            throw null;
        }
    }

    public final SortedTermMap<C, D> addTerm(final C coefficient, final Exponent exponent)
    {
        if (coefficient != null && !coefficient.isZero())
        {
            // Merging with the unit term 1·x^0 would leave the map as it is, so that case returns
            // this without building a one-term map.
            if (coefficient.isOne() && exponent.isZero())
            {
                return this;
            }
            else
            {
                return this.mergeWith(new SortedTermMap<>(coefficient, exponent));
            }
        }
        else
        {
            throw null;
        }
    }

    @Override
    public final TermOrdering derivative()
    {
        return null;
    }

    @Override
    public final Factory getFactory()
    {
        return null;
    }

    @Override
    public final boolean equals(final Object other)
    {
        // Only other SortedTermMap instances can be equal; the entry comparison is left to the
        // base class.
        return !(other instanceof SortedTermMap) ? false : super.equals(other);
    }

    public SortedTermMap()
    {
        super();
        throw null;
    }
}
