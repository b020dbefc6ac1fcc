package app.calc.rewrite

/**
 * The calculator's angle mode: 1 is radians, 0 degrees.
 */
class RewriteManager private constructor() {
    var mode: Int = 0

    fun isEnabled(): Boolean = mode == 1

    companion object {
        private val instance = RewriteManager()

        @JvmStatic
        fun get(): RewriteManager = instance
    }
}
