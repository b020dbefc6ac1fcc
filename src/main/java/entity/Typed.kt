package entity

/** An item of a list with several row layouts: its row type. */
interface Typed {
    /**
     * The row type that the list's adapter chooses a layout by.
     */
    fun getType(): Int
}
