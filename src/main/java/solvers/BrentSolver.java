/*
 * Finds a root by first returning any of min, max or the start value whose function value is
 * already within accuracy, then searching whichever half, [min, start] or [start, max], holds the
 * sign change. searchBracket fits a parabola through the two ends and an inner point, moves to its
 * root, and bisects instead when that root would leave the larger side almost untouched.
 */
package solvers;

import mathutil.Rounding;
import app.util.CommonUtils;

/* Root finder that fits a parabola through three points of a bracketing interval,
falling back to bisection when an interpolated step makes too little progress. */
public final class BrentSolver
    extends BracketingSolver
{
    @Override
    public final double doSolve() {
        double f0 = min;
        double f1 = max;
        double f2 = startValue;
        CommonUtils.checkInterval(f0, f2);
        CommonUtils.checkInterval(f2, f1);
        double y0 = computeObjectiveValue(f0);
        if (Rounding.abs(y0) < functionValueAccuracy) {
            return f0;
        }
        double y1 = computeObjectiveValue(f1);
        if (Rounding.abs(y1) < functionValueAccuracy) {
            return f1;
        }
        double y2 = computeObjectiveValue(f2);
        if (Rounding.abs(y2) < functionValueAccuracy) {
            return f2;
        }
        // The whole interval must bracket a root, so if [min, start] does not, the sign change is
        // taken to lie in [start, max].
        CommonUtils.checkBracketing(objective, f0, f1);
        return
            CommonUtils.isBracketing(objective, f0, f2) ?
                searchBracket(f0, f2, y0, y2) :
                searchBracket(f2, f1, y2, y1);
    }

    public final double searchBracket(
            double start, double end, double fStart, double fEnd) {
        double system = (start + end) * 0.5;
        double functionVal = computeObjectiveValue(system);
        // Holds the previous parabola root, and infinity stops the first step, and the first step
        // after a bisection, from passing the closeness test.
        double correction = Double.POSITIVE_INFINITY;
        while (true) {
            double leftWidth = system - start;
            double diff1 = (functionVal - fStart) / leftWidth;
            double rightWidth = end - system;
            double width = end - start;
            // diff1 and diff2 are the first and second divided differences of the three points;
            // for f(x)=x*x-2 on [0,2] with system 1 they are 1 and 1, giving temp 2, disc 8 and
            // root 1+2/(2+sqrt 8)=1.4142.
            double diff2 = ((fEnd - functionVal) / rightWidth - diff1) / width;
            double temp = leftWidth * diff2 + diff1;
            double disc = temp * temp - 4.0 * functionVal * diff2;
            double numerator = -2.0 * functionVal;
            double root = numerator / (Math.sqrt(disc) + temp) + system;
            double otherRoot = numerator / (temp - Math.sqrt(disc)) + system;
            // use the other root of the parabola when the first one leaves the interval
            if (!(start < root && root < end)) {
                root = otherRoot;
            }
            double functionRoot = computeObjectiveValue(root);
            final double closeness = Rounding.abs(root - correction);

            // Stops when the root moved by no more than the relative or absolute tolerance since
            // the last step, or when its function value is small enough.
            if (closeness <= Rounding.max(relativeAccuracy * Rounding.abs(root), absoluteAccuracy) ||
                    Rounding.abs(functionRoot) <= functionValueAccuracy) {
                return root;
            }
            // bisect when the step barely shrinks the interval
            boolean bisect = (root < system && leftWidth > width * 0.95)
                    || (root > system && rightWidth > width * 0.95)
                    || root == system;
            double nextFEnd;
            // Keeps the side of system that holds root: system becomes the new start when root
            // lies right of it and the new end when root lies left, and root becomes the inner
            // point with its already computed value.
            if (!bisect) {
                if (!(root < system)) {
                    start = system;
                }
                if (!(root < system)) {
                    fStart = functionVal;
                }
                if (!(root > system)) {
                    end = system;
                }
                nextFEnd = root > system ? fEnd : functionVal;
                system = root;
                correction = system;
                functionVal = functionRoot;
            } else {
                double half = (start + end) * 0.5;
                nextFEnd = computeObjectiveValue(half);
                // A sign change between start and half keeps the left half; otherwise the right
                // half is kept, with f(half) as its new fStart.
                if (Rounding.signum(nextFEnd) + Rounding.signum(fStart) == 0.0) {
                    end = half;
                } else {
                    start = half;
                    fStart = nextFEnd;
                    nextFEnd = fEnd;
                }
                system = (start + end) * 0.5;
                functionVal = computeObjectiveValue(system);
                correction = Double.POSITIVE_INFINITY;
            }
            fEnd = nextFEnd;
        }
    }
}
