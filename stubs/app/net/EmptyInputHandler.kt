// Stand-in for the ad hook that follows input edits: no ad is ever shown, so there is nothing to do.
package app.net

object EmptyInputHandler {
    fun onInputEdited() {}
}
