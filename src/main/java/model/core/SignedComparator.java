package model.core;

import math.bounds.Bounds;

import java.util.Comparator;

/**
 * Signed comparator for Bounds.
 * The signed comparator considers events as larger or smaller depending on integration direction
 * so it is similar to a min heap if integration is forward and similar to a max heap if integration is backward.
 * For example, on forward integration, at some date t1 an event e1 occurs and at some later date t2 another
 * event e2 is triggered. The signed comparator will return -1 because the first event comes before the second
 * one in the forward direction.
 * On the other hand, in the same case with backward integration, the comparator will return 1 because
 * the first event is later than the second one counting backward.
 */
public final class SignedComparator implements Comparator
{
    /**
     * Sign of the comparison.
     * 1 for forward integration (natural ordering), -1 for backward integration (reversed ordering)
     */
    public final int sign;

    public SignedComparator(final int sign)
    {
        super();
        this.sign = sign;
    }

    @Override
    public final int compare(final Object first, final Object second)
    {
        Bounds firstBounds = (Bounds) first;
        Bounds secondBounds = (Bounds) second;
        // Multiplying by the sign reverses the order for backward integration: bounds 2.0 and 5.0
        // compare as -1 with sign 1 and as 1 with sign -1. Double.compare ranks NaN above every
        // value.
        return Double.compare(firstBounds.effectiveBound(), secondBounds.effectiveBound()) * this.sign;
    }
}
