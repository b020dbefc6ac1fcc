/*
 * Runs an adaptive embedded Runge-Kutta integration of a symbolic system, where each derivative is
 * found by putting numbers into symbolic expressions. integrate checks dimensions and the
 * interval, restarts the evaluation counter, initializes secondary equations and step handlers,
 * then loops: choose the first step, evaluate stages, estimate the error, shrink and retry until
 * the error is below 1, build a dense-output interpolator, notify handlers and propose the next
 * step. interpolate is the derivative callback and reads the integratorState that integrate
 * stores, so integrate must set it first. Stage coefficients, tolerances and step limits are read
 * after casting this instance to EmbeddedIntegrator, which any subclass must therefore be.
 */
package model.core;

import math.bounds.Bounds;

import exception.ExceptionMessage;
import exception.MathException;
import exception.NanException;

import numeric.PrimitiveNumber;
import numeric.Result;
import expr.Symbol;

import java.util.ArrayList;
import java.util.Iterator;

import model.SymbolicSystem;

import nonstiff.EmbeddedIntegrator;
import nonstiff.Integrator;
import nonstiff.QuinticBasis;

import app.upload.BinaryHeapQueue;

import interp.curve.Updatable;

import symbolic.Algebra;
import symbolic.ExpressionList;
import symbolic.FunctionCall;
import symbolic.Numbers;

import util.Counter;
import util.Rounding;

/**
 * Base class managing common boilerplate for all integrators.
 */
public abstract class AbstractIntegrator
{
    /** Step handlers. */
    public final ArrayList<Updatable> stepHandlers = new ArrayList<Updatable>();

    /** Current state. */
    public ControlPoint currentState = null;

    /** Current step size. */
    public double stepSize = Double.NaN;

    /** Event states. */
    public final ArrayList<Bounds> eventDetectors = new ArrayList<Bounds>();

    /** Initialization indicator of the event states. */
    public boolean resetOccurred = false;

    /** Indicator for the last step. */
    public boolean finished;

    /** Current evaluations count. */
    public Counter evaluations = new Counter();

    /** Transient integrator data. */
    public transient IntegratorState integratorState;


    /** Computes the complete derivative of the given complete state at the given time. */
    public final double[] interpolate(final double time, final double[] state)
    {
        // Each derivative computation counts as one evaluation.
        this.evaluations.increment();
        // integratorState is assigned only by integrate and has no initializer, so this callback
        // depends on integrate having stored it first.
        IntegratorState currentIntegratorState = this.integratorState;
        Evaluator mapper = currentIntegratorState.mapper;
        // The result spans every equation set: the primary slice is filled from the symbolic
        // expressions and each secondary slice from its own equations.
        double[] completeDerivative = new double[mapper.getTotalDimension()];
        // Only slice 0 of the complete state, the primary equations, is bound to the symbolic
        // variables.
        double[] primaryState = mapper.extractEquationData(0, state);
        SymbolicSystem.Equations equations = (SymbolicSystem.Equations) currentIntegratorState.primaryEquations;
        int dimension = equations.dimension;
        double[] primaryDerivative = new double[dimension];
        Result[] variables = new Result[dimension];
        // One rule per state variable plus one for the time variable, hence a capacity of
        // dimension + 1.
        ExpressionList substitutions = Algebra.newList(dimension + 1);
        Symbol timeVariable = equations.timeVariable;

        int index;

        // bind every state variable, applied to the time variable, to its current value
        for (index = 0; index < dimension; ++index)
        {
            // Variables are read from position index + 1, so position 0 of the list is never bound
            // to a state value.
            Result variable = equations.variables.get(index + 1);
            // Each variable is bound in its applied form v(t), the time variable being its
            // argument.
            variables[index] = new FunctionCall(variable, new Result[] {timeVariable});
            substitutions.append(Algebra.rule(variables[index], Numbers.of(primaryState[index])));
        }

        // The bare time variable is bound to the evaluation time as well.
        substitutions.append(Algebra.rule(timeVariable, Numbers.of(time)));
        Result[] substituted = new Result[dimension];

        for (index = 0; index < dimension; ++index)
        {
            // Every right-hand side is substituted with the same rule list before any numeric
            // evaluation starts.
            substituted[index] = equations.expressions[index].substitute(substitutions);
        }

        for (index = 0; index < dimension; ++index)
        {
            // The evaluator's result is cast to PrimitiveNumber, so an expression that does not
            // reduce to a number raises ClassCastException here.
            double value = ((PrimitiveNumber) equations.evaluator.evaluate(substituted[index])).doubleValue();
            primaryDerivative[index] = value;
        }

        // start holds one boundary per equation set plus an end index, so length - 1 is the number
        // of sets; set 0 is the primary one handled above, and secondary set k uses
        // secondaryEquations entry k - 1.
        for (int secondaryIndex = 1; secondaryIndex < ((int[]) mapper.start).length - 1; ++secondaryIndex)
        {
            mapper.extractEquationData(secondaryIndex, state);
            mapper.insertEquationData(secondaryIndex, ((StepInterpolator) currentIntegratorState.secondaryEquations.get(secondaryIndex - 1)).derivatives(), completeDerivative);
        }

        // The primary derivative goes into slice 0 of the complete vector.
        mapper.insertEquationData(0, primaryDerivative, completeDerivative);

        return completeDerivative;
    }

    /** Integrates the equations from t0 to t and copies the final primary state into y. */
    public final void integrate(SymbolicSystem.Equations equations, double t0, double[] y0, double t, double[] y)
    {
        // Both the initial and the output arrays must match the system dimension; the mismatch is
        // reported with the length that failed.
        if (y0.length != equations.dimension)
        {
            throw new MathException(ExceptionMessage.DIMENSIONS_MISMATCH, y0.length, equations.dimension);
        }
        else if (y.length != equations.dimension)
        {
            throw new MathException(ExceptionMessage.DIMENSIONS_MISMATCH, y.length, equations.dimension);
        }

        // A new IntegratorState is made for each call; it is stored on the integrator below and
        // read by every interpolate call.
        IntegratorState state = new IntegratorState(equations);
        ValueSource initialState = new ValueSource(t0, y0, null);
        EmbeddedIntegrator integrator = (EmbeddedIntegrator) this;

        // The threshold is 1000 times the spacing of doubles at the larger bound, since flipping
        // the lowest bit of maxTime gives an adjacent double. For t0 = 0 and t = 1, maxTime is
        // 1.0, the spacing about 2.22e-16 and the threshold about 2.22e-13.
        double maxTime = Rounding.max(Rounding.abs(t0), Rounding.abs(t));
        double threshold = (Double.isInfinite(maxTime) ? Double.POSITIVE_INFINITY : Rounding.abs(maxTime - Double.longBitsToDouble(Double.doubleToRawLongBits(maxTime) ^ 1L))) * 1000.0;
        double interval = Rounding.abs(t0 - t);

        // Intervals no wider than the threshold are rejected before any evaluation; with an
        // infinite bound the threshold is infinite, so the call always fails here, as it does when
        // t equals t0.
        if (interval <= threshold)
        {
            throw new MathException(IntegratorMessage.TOO_SMALL_INTEGRATION_INTERVAL, Double.valueOf(interval), Double.valueOf(threshold), Boolean.FALSE);
        }

        double[] primaryState = initialState.primaryState;
        // mainSetDimension limits tolerance scaling and the error norm to the primary components.
        integrator.mainSetDimension = primaryState.length;
        integrator.integratorState = state;
        // A new counter keeps the previous limit and callback, so evaluation counts restart on
        // each integrate call.
        Counter previousCounter = integrator.evaluations;
        integrator.evaluations = new Counter(previousCounter.maximalCount, previousCounter.maxCountCallback);
        primaryState.clone();

        int secondaryIndex = 1;
        Evaluator mapper;

        // Each secondary equation set gets init, in order, before the first derivative is
        // computed.
        while (true)
        {
            mapper = state.mapper;

            if (secondaryIndex >= ((int[]) mapper.start).length - 1)
            {
                break;
            }

            if (secondaryIndex != 0)
            {
                initialState.secondaryStates[secondaryIndex - 1].clone();
            }

            ((StepInterpolator) state.secondaryEquations.get(secondaryIndex - 1)).init();
            secondaryIndex++;
        }

        // The first derivative evaluation happens here and is stored in the start point as its
        // derivative.
        double[] completeState = initialState.getCompleteState();
        double initialTime = initialState.time;
        ControlPoint startPoint = mapper.mapStateAndDerivative(initialTime, completeState, integrator.interpolate(initialTime, completeState));
        ArrayList<Bounds> detectors = integrator.eventDetectors;
        Iterator<Bounds> detectorIterator = detectors.iterator();

        if (detectorIterator.hasNext())
        {
            // any registered event detector aborts the integration
            detectorIterator.next();
            throw null;
        }

        ArrayList<Updatable> handlers = integrator.stepHandlers;

        // Handlers are prepared once, before the first step.
        for (Updatable handler : handlers)
        {
            handler.prepare();
        }

        // With resetOccurred false, the detector block after the first accepted step runs once.
        integrator.resetOccurred = false;
        integrator.currentState = startPoint;
        // Direction comes from comparing the target with the start time; the interval check has
        // already ruled out equality.
        boolean forward = t > initialTime;
        double[] timeCoefficients = integrator.timeCoefficients;
        // Stage 0 is the derivative at the step start, so there is one more stage than time
        // coefficients; the error estimate reads stages 0 and 5 to 11, which needs at least 12
        // stages.
        int stages = timeCoefficients.length + 1;
        double[][] stageDerivatives = new double[stages][];
        // One buffer is reused for every intermediate stage state and then for the step end state.
        double[] stageState = new double[mapper.getTotalDimension()];
        integrator.finished = false;
        // firstTime lets the initial step size be chosen only on the first try of the first step.
        boolean firstTime = true;
        double hNew = 0.0;

        integration:
        while (true)
        {
            // Starting at 10 forces at least one try; the loop ends once the error estimate falls
            // below 1.
            double error = 10.0;
            double exponent;

            // try steps until the estimated error is acceptable
            while (true)
            {
                exponent = integrator.exponent;

                if (!(error >= 1.0))
                {
                    break;
                }

                double[] stepStart = integrator.currentState.getCompleteState();
                // Stage 0 reuses the derivative already held by the current point, so starting a
                // step costs no new evaluation.
                stageDerivatives[0] = integrator.currentState.getCompleteDerivative();

                if (firstTime)
                {
                    int dimension = integrator.mainSetDimension;
                    double[] scale = new double[dimension];

                    for (int i = 0; i < dimension; ++i)
                    {
                        // Per-component scale is |y| times the relative tolerance plus the
                        // absolute tolerance, over primary components only.
                        scale[i] = Rounding.abs(stepStart[i]) * integrator.scalRelativeTolerance + integrator.scalAbsoluteTolerance;
                    }

                    ControlPoint startState = integrator.currentState;
                    hNew = integrator.initialStep;

                    // A positive configured initial step is used as given, signed by direction;
                    // otherwise it is estimated.
                    if (hNew > 0.0)
                    {
                        if (!forward)
                        {
                            hNew = -hNew;
                        }
                    }
                    else
                    {
                        // estimate the first step from the state and its derivatives
                        double[] startValues = startState.getCompleteState();
                        double[] startDerivatives = startState.getCompleteDerivative();
                        double yOnScale2 = 0.0;
                        double yDotOnScale2 = 0.0;

                        for (int i = 0; i < dimension; ++i)
                        {
                            double ratio = startValues[i] / scale[i];
                            yOnScale2 = ratio * ratio + yOnScale2;
                            double ratioDot = startDerivatives[i] / scale[i];
                            yDotOnScale2 = ratioDot * ratioDot + yDotOnScale2;
                        }

                        double h;

                        // When both scaled sums of squares are at least 1e-10, h is 1% of sqrt(sum
                        // y^2 / sum y'^2); sums 4 and 1 give sqrt(4) * 0.01 = 0.02. If either is
                        // tiny, 1e-6 is used.
                        if (!(yOnScale2 < 1e-10) && !(yDotOnScale2 < 1e-10))
                        {
                            double[][] table = Rounding.lookupTable;
                            h = Math.sqrt(yOnScale2 / yDotOnScale2) * 0.01;
                        }
                        else
                        {
                            h = 1e-06;
                        }

                        if (!forward)
                        {
                            h = -h;
                        }

                        // An explicit Euler step of size h gives a trial state; its derivative,
                        // one extra evaluation, gives the second-derivative estimate.
                        double[] trialState = new double[startValues.length];

                        for (int i = 0; i < startValues.length; ++i)
                        {
                            double value = startValues[i];
                            trialState[i] = startDerivatives[i] * h + value;
                        }

                        double startTime = startState.time;
                        double[] trialDerivatives = integrator.interpolate(startTime + h, trialState);
                        double yDDotOnScale = 0.0;

                        for (int i = 0; i < dimension; ++i)
                        {
                            double ratio = (trialDerivatives[i] - startDerivatives[i]) / scale[i];
                            yDDotOnScale = ratio * ratio + yDDotOnScale;
                        }

                        double[][] table = Rounding.lookupTable;
                        double yDDot = Math.sqrt(yDDotOnScale) / h;
                        double maxInv2 = Rounding.max(Math.sqrt(yDotOnScale2), yDDot);
                        // h1 is (0.01 / max(norm of y', norm of y''))^(1/8), or max(1e-6, |h| /
                        // 1000) when that maximum is below 1e-15; a maximum of 0.01 gives 1^(1/8)
                        // = 1.
                        double h1 = maxInv2 < 1e-15 ? Rounding.max(1e-06, Rounding.abs(h) * 0.001) : Rounding.pow(0.01 / maxInv2, 1.0 / 8);
                        // The estimate is capped at 100 |h|, kept at least 1e-12 |start time|,
                        // then clamped to [minStep, maxStep] before its sign is set.
                        hNew = Rounding.max(Rounding.min(Rounding.abs(h) * 100.0, h1), Rounding.abs(startTime) * 1e-12);
                        double minStep = integrator.minStep;

                        if (hNew < minStep)
                        {
                            hNew = minStep;
                        }

                        double maxStep = integrator.maxStep;

                        if (hNew > maxStep)
                        {
                            hNew = maxStep;
                        }

                        if (!forward)
                        {
                            hNew = -hNew;
                        }
                    }

                    firstTime = false;
                }

                // The step is shortened so it ends exactly on t rather than passing it; hNew
                // itself stays unchanged.
                integrator.stepSize = hNew;

                if (forward)
                {
                    double time = integrator.currentState.time;

                    if (time + hNew >= t)
                    {
                        integrator.stepSize = t - time;
                    }
                }
                else
                {
                    double time = integrator.currentState.time;

                    if (time + hNew <= t)
                    {
                        integrator.stepSize = t - time;
                    }
                }

                // Stage s is evaluated at time + c[s-1] * h with state y + h * sum over j < s of
                // a[s-1][j] * k[j]; matrix rows start at s - 1 because stage 0 has no row.
                for (int stage = 1; stage < stages; ++stage)
                {
                    for (int i = 0; i < stepStart.length; ++i)
                    {
                        int row = stage - 1;
                        double[][] stageMatrix = integrator.stageMatrix;
                        double sum = stageMatrix[row][0] * stageDerivatives[0][i];

                        for (int column = 1; column < stage; ++column)
                        {
                            sum = stageMatrix[row][column] * stageDerivatives[column][i] + sum;
                        }

                        double value = stepStart[i];
                        stageState[i] = integrator.stepSize * sum + value;
                    }

                    double time = integrator.currentState.time;
                    // interpolate returns a newly allocated array, so the stored stage derivative
                    // does not share the stageState buffer that is overwritten next.
                    stageDerivatives[stage] = integrator.interpolate(timeCoefficients[stage - 1] * integrator.stepSize + time, stageState);
                }

                // The weighted sum over all stages gives the step end state, written into
                // stageState.
                for (int i = 0; i < stepStart.length; ++i)
                {
                    double[] weights = integrator.weights;
                    double sum = weights[0] * stageDerivatives[0][i];

                    for (int stage = 1; stage < stages; ++stage)
                    {
                        sum += weights[stage] * stageDerivatives[stage][i];
                    }

                    double value = stepStart[i];
                    stageState[i] = integrator.stepSize * sum + value;
                }

                double currentStepSize = integrator.stepSize;
                EmbeddedIntegrator estimator = (Integrator) integrator;
                double error1 = 0.0;
                double error2 = 0.0;

                // Two embedded error sums are built over the primary components, each coefficient
                // combination divided by tol = rel * max(|y start|, |y end|) + abs.
                for (int i = 0; i < estimator.mainSetDimension; ++i)
                {
                    double k0 = stageDerivatives[0][i];
                    double k5 = stageDerivatives[5][i];
                    double k6 = stageDerivatives[6][i];
                    double k7 = stageDerivatives[7][i];
                    double k8 = stageDerivatives[8][i];
                    double k9 = stageDerivatives[9][i];
                    double k10 = stageDerivatives[10][i];
                    double k11 = stageDerivatives[11][i];
                    double yScale = Rounding.max(Rounding.abs(stepStart[i]), Rounding.abs(stageState[i]));
                    double absoluteTolerance = estimator.scalAbsoluteTolerance;
                    double tolerance = estimator.scalRelativeTolerance * yScale + absoluteTolerance;
                    double errorSum2 = (-0.022355307863886294 * k11 + (0.08192320648511571 * k10 + (0.3341791187130175 * k9
                            + (-0.35032884874997366 * k8 + (1.6643771824549864 * k7
                            + (-0.4957589496572502 * k6 + (-1.2251564463762044 * k5 + 0.01312004499419488 * k0)))))))
                            / tolerance;
                    error2 = errorSum2 * errorSum2 + error2;
                    double errorSum1 = (k11 * 0.022651792198360825 + (k10 * 0.20136540080403034 + (k9 * -0.1521609496625161
                            + (k8 * -0.42268232132379197 + (k7 * -5.801203960010585
                            + (k6 * 1.8915178993145003 + (k5 * 4.450312892752409 + k0 * -0.18980075407240762)))))))
                            / tolerance;
                    error1 = errorSum1 * errorSum1 + error1;
                }

                // The error is |h| * e2 / sqrt(n * (0.01 * e1 + e2)), e1 and e2 being the sums of
                // squares, with a denominator of 1 when both are zero. For n = 1, e2 = 4, e1 = 100
                // and h = 0.1 this is 0.4 / sqrt(5), about 0.179, so the step is accepted.
                double denominator = error1 * 0.01 + error2;

                if (denominator <= 0.0)
                {
                    denominator = 1.0;
                }

                error = Rounding.abs(currentStepSize) * error2 / Math.sqrt(estimator.mainSetDimension * denominator);

                // Checked here because a NaN error fails error >= 1.0 and would otherwise end the
                // retry loop as if accepted.
                if (Double.isNaN(error))
                {
                    throw new NanException(IntegratorMessage.NAN_APPEARING_DURING_INTEGRATION, integrator.currentState.time + integrator.stepSize);
                }

                if (error >= 1.0)
                {
                    // reject the step and retry with a reduced one
                    double maxGrowth = integrator.maxGrowth;
                    double minReduction = integrator.minReduction;
                    double safety = integrator.safety;
                    // The factor is safety * error^exponent clamped to [minReduction, maxGrowth];
                    // with safety 0.9, error 4 and exponent -0.125 it is about 0.9 * 0.841 = 0.757
                    // before clamping. filterStep gets false as its third argument on a rejection.
                    double factor = Rounding.min(maxGrowth, Rounding.max(minReduction, Rounding.pow(error, exponent) * safety));
                    hNew = integrator.filterStep(integrator.stepSize * factor, forward, false);
                }
            }

            double stepEnd = integrator.currentState.time + integrator.stepSize;
            int fsal = integrator.fsal;
            double[] stepEndDerivatives;

            // When fsal is a stage index, that stage's derivative serves as the step end
            // derivative; a negative value costs one more evaluation.
            if (fsal >= 0)
            {
                stepEndDerivatives = stageDerivatives[fsal];
            }
            else
            {
                stepEndDerivatives = integrator.interpolate(stepEnd, stageState);
            }

            ControlPoint stepEndPoint = mapper.mapStateAndDerivative(stepEnd, stageState, stepEndDerivatives);
            ControlPoint previousState = integrator.currentState;
            Evaluator stateMapper = state.mapper;
            // Dense output over the accepted step, built from the stage derivatives, with its
            // global and soft bounds both spanning the full step.
            QuinticBasis interpolator = new QuinticBasis(forward, stageDerivatives, previousState, stepEndPoint, previousState, stepEndPoint, stateMapper);

            if (!integrator.resetOccurred)
            {
                Iterator<Bounds> resetIterator = detectors.iterator();

                if (resetIterator.hasNext())
                {
                    Bounds detector = resetIterator.next();
                    detector.forward = forward;
                    detector.t0 = previousState.time;
                    throw null;
                }

                integrator.resetOccurred = true;
            }

            int sign = forward ? 1 : -1;
            // The heap orders events by effective bound, earliest first in the integration
            // direction because of the sign.
            BinaryHeapQueue occurringEvents = new BinaryHeapQueue<>(new SignedComparator(sign));
            occurringEvents.clear();

            for (Bounds detector : detectors)
            {
                detector.forward = interpolator.forward;
                double time = interpolator.softCurrentState.time;
                double dt = time - detector.t0;

                if (!(Rounding.abs(dt) < 0.0))
                {
                    int steps = (int) Rounding.floor(Rounding.abs(dt) / 0.0);

                    if (1 > steps)
                    {
                        steps = 1;
                    }

                    double h = dt / steps;
                    double detectorStart = detector.t0;

                    if (steps > 0)
                    {
                        interpolator.interpolatedState(steps - 1 == 0 ? time : 1 * h + detectorStart);
                        throw null;
                    }

                    detector.pendingEvent = false;
                    detector.pendingEventTime = Double.NaN;
                }
            }

            while (occurringEvents.isEmpty())
            {
                Iterator<Bounds> stepIterator = detectors.iterator();
                ControlPoint stepEndState;

                while (true)
                {
                    boolean hasNext = stepIterator.hasNext();
                    stepEndState = interpolator.globalCurrentState;

                    if (!hasNext)
                    {
                        break;
                    }

                    stepIterator.next().validateAgainst(stepEndState);
                }

                // With no event in the heap the step is committed: finished is set once the end
                // time is within one double spacing of t, handlers are told, and currentState
                // advances.
                if (occurringEvents.isEmpty())
                {
                    integrator.finished = integrator.finished || Rounding.abs(stepEndState.time - t) <= (Double.isInfinite(t) ? Double.POSITIVE_INFINITY
                            : Rounding.abs(t - Double.longBitsToDouble(Double.doubleToRawLongBits(t) ^ 1L)));

                    for (Updatable handler : handlers)
                    {
                        handler.finish();
                    }

                    integrator.currentState = stepEndState;

                    // The next step uses the same clamped factor as a rejection; filterStep gets
                    // true as its third argument when the proposal would reach or pass t, and the
                    // result is cut to end exactly on t.
                    if (!integrator.finished)
                    {
                        // propose the size of the next step
                        double maxGrowth = integrator.maxGrowth;
                        double minReduction = integrator.minReduction;
                        double safety = integrator.safety;
                        double factor = Rounding.min(maxGrowth, Rounding.max(minReduction, Rounding.pow(error, exponent) * safety));
                        double proposedStep = integrator.stepSize * factor;
                        double proposedEnd = integrator.currentState.time + proposedStep;
                        hNew = integrator.filterStep(proposedStep, forward, forward ? proposedEnd >= t : proposedEnd <= t);
                        double time = integrator.currentState.time;
                        double nextEnd = time + hNew;

                        if (((forward ? nextEnd >= t : nextEnd <= t) ? 1 : 0) != 0)
                        {
                            hNew = t - time;
                        }
                    }

                    // On the last step the internal state is reset and y.length values of the
                    // final primary state are copied into y.
                    if (integrator.finished)
                    {
                        ValueSource finalState = integrator.currentState;
                        integrator.resetInternalState();
                        System.arraycopy(finalState.primaryState.clone(), 0, y, 0, y.length);
                        return;
                    }

                    // Back to the outer loop, where error restarts at 10 for the next step.
                    continue integration;
                }
            }

            // The event earliest in the integration direction is taken first, the state is
            // interpolated at its bound, and every other detector is checked against that state.
            Bounds firstEvent = (Bounds) occurringEvents.poll();
            ControlPoint eventState = interpolator.interpolatedState(firstEvent.effectiveBound());
            boolean interpolatorForward = interpolator.forward;
            ControlPoint globalPrevious = interpolator.globalPreviousState;
            ControlPoint globalCurrent = interpolator.globalCurrentState;
            Evaluator interpolatorMapper = interpolator.mapper;
            double[][] interpolatorDerivatives = interpolator.stageDerivatives;
            new QuinticBasis(interpolatorForward, interpolatorDerivatives, globalPrevious, globalCurrent, previousState, eventState, interpolatorMapper);

            for (Bounds other : detectors)
            {
                if (other != firstEvent)
                {
                    other.validateAgainst(eventState);
                }
            }

            Bounds.check(firstEvent.pendingEvent);
            Bounds.check(eventState.time == firstEvent.pendingEventTime);
            throw null;
        }
    }

}
