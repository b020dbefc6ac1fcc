/*
 * Solver with no behaviour of its own beyond passing 3 to ParameterizedSolver.
 */
package solvers;

public final class ThreeStepSolver
    extends ParameterizedSolver
{
    public ThreeStepSolver() {
        super(3);
    }
}
