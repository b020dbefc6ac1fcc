package app.calc.rewrite

/**
 * The calculator's angle mode: 1 is radians, 0 degrees.
 */
class AngleMode private constructor() {
    /**
     * Any value but 1 reads as degrees.
     */
    var mode: Int = 0

    fun isRadians(): Boolean = mode == 1

    companion object {
        private val instance = AngleMode()

        @JvmStatic
        fun get(): AngleMode = instance
    }
}
