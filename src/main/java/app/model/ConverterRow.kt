package app.model

/**
 * A converter row: [symbol] is the unit's symbol, [factor] its factor against the category's base
 * unit, [nameRes] the string of its full name, [value] the value shown; a row without a unit is
 * empty.
 */
class ConverterRow(val symbol: String?, val factor: String, val nameRes: Int?) {
    /**
     * Null until a value is set.
     */
    var value: String? = null

    /** An empty row, with no unit chosen yet. */
    constructor(@Suppress("UNUSED_PARAMETER") empty: Int) : this(null, "1", null)

    /**
     * Both a null symbol and an empty one count as an empty row.
     */
    fun isEmpty(): Boolean = symbol.isNullOrEmpty()
}
