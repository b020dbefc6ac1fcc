/*
 * Evaluates a curve segment between two control points at a position a, producing a point and its
 * derivative through the evaluator map. The position becomes a local parameter t. A set of
 * polynomial basis terms in t and their derivatives are weighted by the shared coefficient table
 * of BasisTransform, and the weighted sums are applied to the start or end values. At run time the
 * object must also be a BasisTransform, because evaluate casts itself to one.
 */
package interp.curve;

import java.io.Serializable;

import basis.BasisTransform;

import model.core.ControlPoint;
import model.core.Evaluator;
import model.core.ValueSource;

public abstract class InterpolationSegment implements Serializable {

    public final boolean closed;

    public final ControlPoint start, end, exit;

    public final Evaluator map;

    public InterpolationSegment(final boolean closed, final ControlPoint start, final ControlPoint end,
            final ControlPoint entry, final ControlPoint exit, final Evaluator map) {
        this.closed = closed;
        this.start = start;
        this.end = end;
        this.exit = exit;
        this.map = map;
    }

    /**
     * The start and end positions must differ, since t divides by their distance; for start 2, end
     * 6 and a 3, t is 0.25, fromStart 1 and toEnd 3.
     */
    public final ControlPoint evaluate(final double a) {
        final double a0 = start.position;
        final double fromStart = a - a0;
        final double a1 = end.position;
        final double toEnd = a1 - a;
        final double t = fromStart / (a1 - a0);
        final BasisTransform transform = (BasisTransform) this;
        final double s = 1.0 - t;
        final double t2 = t * 2.0;
        final double tt = t * t;
        // weights of the derivative terms
        final double w1 = 1.0 - t2;
        // Each w is the derivative with respect to a of the matching basis term below; with h the
        // segment length, p2 is h·t²·s, whose derivative is (2-3t)t.
        final double w2 = (2.0 - t * 3.0) * t;
        final double w3 = ((t2 - 3.0) * t + 1.0) * t2;
        final double w4 = ((5.0 * t - 8.0) * t + 3.0) * tt;
        final double w5 = (((15.0 - 6.0 * t) * t - 12.0) * t + 3.0) * tt;
        final double w6 = (((18.0 - 7.0 * t) * t - 15.0) * t + 4.0) * t * tt;
        final double[][] table = BasisTransform.coefficients;
        final double[][] terms = transform.terms;
        final ValueSource startSource = transform.startSource;
        final double[] u; //coordinates
        final double[] v; //derivatives
        // in the first half expand from the start values, otherwise from the end values
        if (startSource != null && t <= 0.5) {
            // The terms multiply fromStart, which equals h·t, by alternating factors of s and t:
            // p1 is h·t·s, p3 is h·t²·s², and p6 is h·t⁴·s³.
            final double p1 = fromStart * s;
            final double p2 = p1 * t;
            final double p3 = p2 * s;
            final double p4 = p3 * t;
            final double p5 = s * p4;
            final double p6 = t * p5;
            final double[] pointWeights = new double[16];
            final double[] velocityWeights = new double[16];
            // Each of the 16 point weights is one column of the table dotted with the terms; the
            // velocity weights use the derivatives, and the base term's constant derivative
            // contributes table[0][i] alone.
            for (int i = 0; i < 16; i++) {
                double sum = table[0][i] * fromStart;
                sum = table[1][i] * p1 + sum;
                sum = table[2][i] * p2 + sum;
                sum = table[3][i] * p3 + sum;
                sum = table[4][i] * p4 + sum;
                sum = table[5][i] * p5 + sum;
                pointWeights[i] = table[6][i] * p6 + sum;
                double slope = table[0][i];
                slope = table[1][i] * w1 + slope;
                slope = table[2][i] * w2 + slope;
                slope = table[3][i] * w3 + slope;
                slope = table[4][i] * w4 + slope;
                slope = table[5][i] * w5 + slope;
                velocityWeights[i] = table[6][i] * w6 + slope;
            }
            u = startSource.values();
            transform.accumulate(u, pointWeights);
            // v starts as a new array sized to the first row of terms, and only the velocity
            // weights are accumulated into it.
            v = new double[terms[0].length];
            transform.accumulate(v, velocityWeights);
        } else {
            // Only the base term differs from the start branch: q0 is the negative distance to the
            // end, h(t-1), while q1 to q6 equal p1 to p6, so the derivative weights are shared.
            final double q0 = -toEnd;
            final double q1 = -q0 * t;
            final double q2 = q1 * t;
            final double q3 = q2 * s;
            final double q4 = q3 * t;
            final double q5 = s * q4;
            final double q6 = t * q5;
            final double[] pointWeights = new double[16];
            final double[] velocityWeights = new double[16];
            for (int i = 0; i < 16; i++) {
                double sum = table[0][i] * q0;
                sum = table[1][i] * q1 + sum;
                sum = table[2][i] * q2 + sum;
                sum = table[3][i] * q3 + sum;
                sum = table[4][i] * q4 + sum;
                sum = table[5][i] * q5 + sum;
                pointWeights[i] = table[6][i] * q6 + sum;
                double slope = table[0][i];
                slope = table[1][i] * w1 + slope;
                slope = table[2][i] * w2 + slope;
                slope = table[3][i] * w3 + slope;
                slope = table[4][i] * w4 + slope;
                slope = table[5][i] * w5 + slope;
                velocityWeights[i] = table[6][i] * w6 + slope;
            }
            u = transform.endSource.values();
            transform.accumulate(u, pointWeights);
            v = new double[terms[0].length];
            transform.accumulate(v, velocityWeights);
        }
        // The evaluator receives the original position together with the accumulated coordinates
        // and derivatives.
        return map.toPoint(a, u, v);
    }

}
