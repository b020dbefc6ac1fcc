// Stand-in for the input analytics: nothing is tracked.
package tracking

object InputTracker {
    fun track(field: Int, label: String) {}
}
