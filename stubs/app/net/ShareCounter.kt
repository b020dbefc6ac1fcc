// Stand-in for the share counter behind the ad and rating prompts: it only counts.
package app.net

object ShareCounter {
    var count = 0

    fun increment() {
        count++
    }

    fun count() = increment()
}
