package app.date

import dateformat.formatDate
import app.net.ShareCounter
import java.util.Date

class DatePickedListener(private val fragment: DateFromToFragment) : Function1<Long, Unit> {

    override fun invoke(value: Long) {
        val v = Date(value)
        fragment.selectedDate = v
        fragment.binding.btnFromPick.text = formatDate(fragment.selectedDate)
        fragment.updateResultDate()
        ShareCounter.count()
    }

}
