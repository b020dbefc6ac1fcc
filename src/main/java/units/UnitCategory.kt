/*
 * Holds the converter's fixed unit tables, one constant per category with its name string. units()
 * turns a table into new ConverterRow objects, and fromKey picks a category by its constant name.
 * The factors are kept as text, so their digits are passed on exactly as written.
 */
package units

import app.model.ConverterRow
import calculator.currencyconverter.tipcalculator.unitconverter.R

/**
 * The converter's categories and their units: each unit's symbol, how many of it make one base
 * unit, and its name. [DEFAULT] is the length table under the fallback key.
 */
enum class UnitCategory(val nameRes: Int, private val table: List<Triple<String, String, Int>>) {
    /**
     * In each table the base unit is the row whose factor is "1", metre here. "0.001" on km means
     * 0.001 km make one metre, and "1000" on mm means 1000 mm do.
     */
    FIRST(R.string.unit_length, listOf(
        Triple("m", "1", R.string.unit_meter), Triple("km", "0.001", R.string.unit_kilometer),
        Triple("cm", "100", R.string.unit_centimeter), Triple("mm", "1000", R.string.unit_millimeter),
        Triple("in", "39.37007874015748", R.string.unit_inch), Triple("ft", "3.280839895013123", R.string.unit_foot),
        Triple("yd", "1.093613298337708", R.string.unit_yard), Triple("mi", "0.000621371192237334", R.string.unit_mile),
    )),
    /**
     * The base unit is m²: 10.76391041670972 ft² make one square metre.
     */
    SECOND(R.string.unit_area, listOf(
        Triple("m²", "1", R.string.unit_square_meter), Triple("km²", "0.000001", R.string.unit_square_kilometer),
        Triple("ha", "0.0001", R.string.unit_hectare), Triple("ft²", "10.76391041670972", R.string.unit_square_foot),
        Triple("ac", "0.000247105381467165", R.string.unit_acre),
    )),
    /**
     * The base unit is the litre: 1000 mL make one litre, and 0.001 m³ does.
     */
    THIRD(R.string.unit_volume, listOf(
        Triple("L", "1", R.string.unit_liter), Triple("mL", "1000", R.string.unit_milliliter),
        Triple("m³", "0.001", R.string.unit_cubic_meter), Triple("gal", "0.264172052358148", R.string.unit_gallon),
    )),
    /**
     * The base unit is the kilogram: 1000 g make one kilogram, and 0.001 t does.
     */
    FOURTH(R.string.unit_weight, listOf(
        Triple("kg", "1", R.string.unit_kilogram), Triple("g", "1000", R.string.unit_gram),
        Triple("t", "0.001", R.string.unit_tonne), Triple("lb", "2.204622621848776", R.string.unit_pound),
        Triple("oz", "35.27396194958041", R.string.unit_ounce),
    )),
    /**
     * The base unit is m/s: 3.6 km/h make one metre per second.
     */
    FIFTH(R.string.unit_speed, listOf(
        Triple("m/s", "1", R.string.unit_meter_per_second), Triple("km/h", "3.6", R.string.unit_kilometer_per_hour),
        Triple("mph", "2.236936292054402", R.string.unit_mile_per_hour), Triple("kn", "1.943844492440605", R.string.unit_knot),
    )),
    /**
     * DEFAULT reuses FIRST's list. This works because enum constants are built in declaration
     * order, so FIRST's table already exists when DEFAULT is made.
     */
    DEFAULT(R.string.unit_length, FIRST.table);

    /** Fresh rows, one a unit, so that no two rows share a value. */
    fun units(): List<ConverterRow> = table.map { ConverterRow(it.first, it.second, it.third) }

    companion object {
        /**
         * The key must match a constant's name exactly, case included. An unknown, empty or
         * lowercase key gives DEFAULT, so callers always get the length table rather than null.
         */
        fun fromKey(key: String): UnitCategory = values().firstOrNull { it.name == key } ?: DEFAULT
    }
}
