package app.date

import click.onSingleClick
import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import views.FragmentBindingDelegate
import strings.StringDecoder
import base.BaseFragment
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundConstraintLayout
import dateformat.formatDate
import guard.SignatureCheck
import toast.showToast
import startup.ContextSetup
import app.net.ResourceCompat
import app.net.ShareCounter
import app.net.TextSpacer
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.NoSuchElementException

class DateFromToFragment : BaseFragment() {

    val binding by FragmentBindingDelegate(BindingFactory())
    var selectedDate = Date()
    private var forward = true
    var dayCount: Int = 10

    override fun getLayoutId(): Int {
        val context = requireContext()
        try {
            val signature = SignatureCheck.getSignature(context).substring(2013, 2044)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "34b692c874bcc444007da8f3def7669".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // compares only a prefix of random length within the first half
                val end = SignatureCheck.random.nextInt(0, bytes.size / 2)
                var matches = true
                for (index in 0..end) {
                    if (bytes[index] != expected[index]) {
                        matches = false
                        break
                    }
                }
                if (!matches) {
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        ContextSetup.prepare(context)
        return R.layout.fragment_date_from_to
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        binding.tvResult.text = "${getString(2131952387)}(${getString(2131952303)})"

        val dateFocused = InputFocusListener(binding, this, 0)
        binding.btnFromPick.onFocusChangeListener = dateFocused

        val countSelect = ViewFocusListener(binding, 0)
        binding.page.onFocusChangeListener = countSelect

        binding.btnDurationAdd.onSingleClick { setDirection(true) }
        binding.btnDurationSubtract.onSingleClick { setDirection(false) }

        val countText = dayCount.toString()
        binding.etDuration.setText(countText)

        val keyboard = binding.keyBoard
        keyboard.setType(69)

        keyboard.onKeyOkListener = {
            keyboard.hideKeyBoard()
            binding.etDuration.clearFocus()
        }

        binding.etDuration.keyBoard = keyboard
        binding.etDuration.onFocusChangeListener = NumberFieldFocusListener(0, this, binding)

        binding.etDuration.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) return
                try {
                    val textRaw = TextSpacer.stripMarkers(s.toString())
                    dayCount = textRaw.toInt()
                    if (dayCount > 9999) {
                        showToast(
                            requireActivity(),
                            String.format(
                                getString(2131952132),
                                getString(2131951981),
                                StringDecoder.decode("", "")
                            )
                        )
                        dayCount = 9999
                        binding.etDuration.setText(dayCount.toString())
                        return
                    }
                    updateResultDate()
                    ShareCounter.count()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })

        binding.etDuration.post { focusDurationInput() }

        keyboard.onKeyBoardShowListener = { show ->
            if (show) {
                binding.scrollView.postDelayed({
                    binding.spaceBottom.visibility = View.VISIBLE
                    binding.scrollView.fullScroll(View.FOCUS_DOWN)
                }, 500)
            } else {
                binding.spaceBottom.visibility = View.GONE
            }
        }

        binding.btnFromPick.text = formatDate(selectedDate)
        updateResultDate()
    }

    fun updateResultDate() {
        val date = if (forward) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = selectedDate.time
            calendar.add(Calendar.DAY_OF_WEEK, dayCount)
            Date(calendar.timeInMillis)
        } else {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = selectedDate.time
            calendar.add(Calendar.DAY_OF_WEEK, -dayCount)
            Date(calendar.timeInMillis)
        }
        binding.tvResultDate.text = formatDate(date)
    }

    private fun setDirection(direction: Boolean) {
        forward = direction
        setButtonStyle(binding.btnDurationAdd, forward)
        setButtonStyle(binding.btnDurationSubtract, !forward)
        val op = if (forward) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        binding.tvCalcType.text = op
        updateResultDate()
    }

    private fun setButtonStyle(view: DJRoundConstraintLayout, checked: Boolean) {
        try {
            if (checked) {
                view.roundDelegate.setBackgroundColor(ResourceCompat.resolveColor(R.color.theme_color, requireContext()))
                var childView: View? = null
                if (view.childCount - 1 >= 0) {
                    childView = view.getChildAt(0)
                    if (childView is TextView) {
                        childView.setTextColor(ResourceCompat.resolveColor(R.color.white, requireContext()))
                    }
                }
                if (childView == null) {
                    throw NoSuchElementException(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                }
            } else {
                view.roundDelegate.setBackgroundColor(ResourceCompat.resolveColor(R.color.green_bg, requireContext()))
                var childView: View? = null
                if (view.childCount - 1 >= 0) {
                    childView = view.getChildAt(0)
                    if (childView is TextView) {
                        childView.setTextColor(ResourceCompat.resolveColor(R.color.black_20, requireContext()))
                    }
                }
                if (childView == null) {
                    throw NoSuchElementException(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /** Whether the page's views are there. */
    fun isReady() = view != null

    /** Shows the result for the date and days as they now are. */
    fun refresh() {
        if (isReady()) updateResultDate()
    }

    fun focusDurationInput() {
        if (!isAdded) return
        try {
            binding.etDuration.requestFocus()
            binding.etDuration.setSelection(binding.etDuration.text?.length ?: 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object

}
