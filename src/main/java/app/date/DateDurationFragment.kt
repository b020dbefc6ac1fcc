/*
 * Lets the user choose a start and an end date and shows the signed number of whole days between
 * them. initViews fills both buttons from startDate and endDate and routes focus on either button
 * to showDatePicker. The picker callback stores the chosen date, updates that side's "today"
 * marker and label, recomputes the day count and bumps ShareCounter. DatePickerDismissListener
 * then clears focus so the same button can open the picker again.
 */
package app.date

import guard.SignatureCheck
import android.annotation.SuppressLint
import android.view.View

import views.FragmentBindingDelegate

import app.net.ShareCounter

import base.BaseFragment

import calculator.currencyconverter.tipcalculator.unitconverter.R

import dateformat.format


import startup.ContextSetup

import dateformat.zeroMs

import databinding.FragmentDateDurationBinding

import dialog.DatePickerDialog

import java.util.Calendar
import java.util.Date

class DateDurationFragment : BaseFragment() {

    /**
     * Binds against requireView(), so the binding is only usable while the fragment's view exists.
     */
    val binding by FragmentBindingDelegate { FragmentDateDurationBinding.bind(it.requireView()) }

    /**
     * Before returning the layout, compares a fixed 31-character slice of the app signature with
     * an expected value and calls SignatureCheck.fail() on any mismatch or exception.
     */
    override fun getLayoutId(): Int {
            val context = requireContext()
            ContextSetup.prepare(context)
            try {
                val oldStart = SignatureCheck.getSignature(context).substring(821, 852)
                val actual = oldStart.toByteArray()
                val expected = "19b3ea6992d80e902afaa392501456a".toByteArray()
                // Half of the time only a random-length prefix of the signature is compared
                if (System.currentTimeMillis() % 2 == 0L) {
                    // The upper bound of nextInt is exclusive, so at most the first half of the
                    // bytes is checked on this path.
                    val last = SignatureCheck.random.nextInt(0, actual.size / 2)
                    for (index in 0..last) {
                        if (actual[index] != expected[index]) {
                            SignatureCheck.fail()
                        }
                    }
                    return R.layout.fragment_date_duration
                }
                if (!expected.contentEquals(actual)) {
                    SignatureCheck.fail()
                }
                return R.layout.fragment_date_duration
            } catch (e: Exception) {
                e.printStackTrace()
                SignatureCheck.fail()
            }
        }

    /**
     * Both dates keep their time of day and are compared with today only through their zeroMs
     * values.
     */
    var startDate = Date()
    var endDate = Date()

    override fun calculateEndDate() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startDate.time
        // Adding to DAY_OF_WEEK moves whole days and rolls the month, e.g. a start of 25 March
        // gives an end of 4 April.
        calendar.add(Calendar.DAY_OF_WEEK, 10)
        endDate = Date(calendar.timeInMillis)
    }


    @SuppressLint("SetTextI18n")
    override fun initViews() {
        binding.run {
            tvDuration.text =
                requireContext().getString(R.string.date_and_time) + "(" + requireContext().getString(
                    R.string.duration
                ) + ")"
            btnPickStartDate.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showDatePicker(true)
                }
            }
            // The end button uses the type 0 listener, which, like the start lambda, opens the
            // picker only on gaining focus.
            btnPickEndDate.onFocusChangeListener = DatePickerFocusListener(this@DateDurationFragment, 0)

            // The starting label says 10 days to match the offset applied in calculateEndDate.
            etDuration.text = String.format(getString(R.string.day_amount), 10)
            btnPickStartDate.text = startDate.format()
            btnPickEndDate.text = endDate.format()
            tvStartToday.visibility = View.VISIBLE
        }
    }

    fun showDatePicker(isStart: Boolean) {
        val dialog = DatePickerDialog(requireContext(), isStart) {
            if (isStart) {
                startDate = Date(it)
                binding.tvStartToday.visibility = if (startDate.zeroMs == Date().zeroMs) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.btnPickStartDate.text = startDate.format()
            } else {
                endDate = Date(it)
                binding.tvEndToday.visibility = if (endDate.zeroMs == Date().zeroMs) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.btnPickEndDate.text = endDate.format()
            }

            val sDate = startDate.time
            val eDate = endDate.time
            // Taken from the raw times before the swap below, so the sign of the result still
            // reflects the order the user chose.
            val isReversed = sDate > eDate

            val s = Calendar.getInstance().apply {
                timeInMillis = Date(sDate).zeroMs.time
            }
            val e = Calendar.getInstance().apply {
                timeInMillis = Date(eDate).zeroMs.time
            }

            // Swapping makes e never earlier than s, so both branches below count forward.
            if (s.after(e)) {
                val temp = s.clone() as Calendar
                s.timeInMillis = e.timeInMillis
                e.timeInMillis = temp.timeInMillis
            }

            // Same year: 1 March to 11 March gives 70 − 60 = 10.
            val duration = if (s.get(Calendar.YEAR) == e.get(Calendar.YEAR)) {
                if (!isReversed) {
                    e.get(Calendar.DAY_OF_YEAR) - s.get(Calendar.DAY_OF_YEAR)
                } else {
                    -(e.get(Calendar.DAY_OF_YEAR) - s.get(Calendar.DAY_OF_YEAR))
                }
            } else {
                // Across years: 30 Dec 2023 to 2 Jan 2024 gives (365 − 364) + 2 = 3, with no
                // middle years.
                var totalDays = 0
                // 计算起始年份剩余天数
                totalDays += s.getActualMaximum(Calendar.DAY_OF_YEAR) - s.get(Calendar.DAY_OF_YEAR)
                // 计算中间年份天数
                for (year in s.get(Calendar.YEAR) + 1 until e.get(Calendar.YEAR)) {
                    // A calendar for the current date with only its year changed, used for that
                    // year's length of 365 or 366.
                    val cal = Calendar.getInstance().apply {
                        set(Calendar.YEAR, year)
                    }
                    totalDays += cal.getActualMaximum(Calendar.DAY_OF_YEAR)
                }
                // 添加结束年份天数
                val final = totalDays + e.get(Calendar.DAY_OF_YEAR)
                if (!isReversed) {
                    final
                } else {
                    -final
                }
            }

            binding.etDuration.text = String.format(getString(R.string.day_amount), duration.toLong())

            ShareCounter.increment()
        }
        // Clears focus once the dialog closes, so the next focus event can reopen it.
        dialog.setOnDismissListener(DatePickerDismissListener(this))
        // Opens the picker on the current value of the side being edited.
        dialog.showAt(if (isStart) startDate.time else endDate.time)
    }

    companion object
}
