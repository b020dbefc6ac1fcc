package dateformat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The date as the date tab shows it. */
fun Date.format(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(this)

/**
 * Same output as date.format(), in the default locale.
 */
fun formatDate(date: Date): String = date.format()

/** The start of the date's day. */
val Date.zeroMs: Date
    get() = Calendar.getInstance().apply {
        // Midnight in the device's default time zone, so one instant can fall on different days in
        // different zones.
        time = this@zeroMs
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
