/*
 * Wraps a LaunchFlowAction so that invoking this simply runs that action.
 */
package app.ui.actions

class AdClosedAction(action: LaunchFlowAction) : () -> Unit {
    val action: () -> Unit = action

    override fun invoke() {
        action()
    }
}
