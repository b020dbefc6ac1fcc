/*
 * Describes a one-sided limit along a direction. Ascending compares with <, descending reverses
 * the order, and with no bound the effective limit is infinity in that direction. validateAgainst
 * fails through Errors.failure when the bound lies before the control point's value. It throws a
 * NullPointerException unless that value lies before zero.
 */
package math.bounds;

import errors.Errors;

import model.core.ControlPoint;

public final class Bounds {
    public boolean hasBound;
    public boolean ascending;
    public double bound;
    public double tolerance;

    public static void require(boolean condition) {
        if (!condition) throw Errors.failure();
    }

    public final double effectiveBound() {
        if (hasBound) return bound;
        return ascending ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY;
    }

    public final boolean isBefore(double a, double b) {
        return ascending ? a < b : b < a;
    }

    public final void validateAgainst(ControlPoint controlPoint) {
        require(!hasBound || !isBefore(bound, controlPoint.value));
        if (!isBefore(controlPoint.value, 0.0)) {
            throw null;
        }
    }
}
