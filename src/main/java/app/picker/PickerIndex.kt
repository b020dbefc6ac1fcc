package app.picker

/** The reminder intervals the settings picker offers, in minutes, in picker order. */
val PICKER_MINUTES = intArrayOf(5, 10, 15, 20, 30, 45, 60, 90, 120, 180, 240)

/** The picker index of these minutes (the first entry when they are not offered). */
fun Int.toPickerIndex(): Int = PICKER_MINUTES.indexOf(this).coerceAtLeast(0)

/** The minutes at this picker index. */
fun Int.fromPickerIndex(): Int = PICKER_MINUTES[this]
