// Stand-in for the usage counter behind the ads: it counts nothing, as no ad is ever shown.
package tracking

object UsageCounter {
    fun capture() {}
}
