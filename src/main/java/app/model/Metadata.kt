package app.model

/**
 * A converter row: [email] is the unit's symbol, [label] its factor against the category's base
 * unit, [age] the string of its full name, [nickname] the value shown; a row without a unit is
 * empty.
 */
class Metadata(val email: String?, val label: String, val age: Int?) {
    var nickname: String? = null

    /** An empty row, with no unit chosen yet. */
    constructor(@Suppress("UNUSED_PARAMETER") empty: Int) : this(null, "1", null)

    fun isEmpty(): Boolean = email.isNullOrEmpty()
}
