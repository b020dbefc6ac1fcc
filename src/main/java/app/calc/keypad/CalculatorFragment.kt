package app.calc.keypad

import click.onSingleClick
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import views.FragmentBindingDelegate
import androidx.core.view.isGone
import androidx.core.view.isVisible
import strings.HiddenStrings
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sdk.ScreenRestoreFlag
import data.entity.HistoryEntity
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiHomeActivity
import calculator.currencyconverter.tipcalculator.unitconverter.ui.home.history.HistoryActivity
import toast.showToast
import sdk.ViewInitializer
import sdk.ServiceInitializer
import util.EventLogger
import sdk.AppInitializer
import base.BaseFragment
import app.keyboard.view.ExpressionHelper
import app.keyboard.view.KeyboardListener
import app.net.TextSpacer
import app.ads2.AdsHolder
import app.discount.AppPrefs
import app.discount.ReminderPrefs
import app.history.HistoryDialog
import databinding.CalculatorBinding
import textformat.replaceAll
import logging.Logger
import sdk.SdkInitializer
import tracking.Tracker

class CalculatorFragment : BaseFragment(), KeyboardListener {

    companion object

    private val viewModel by viewModels<CalculatorViewModel>()
    private val binding by FragmentBindingDelegate { fragment: Fragment -> CalculatorBinding.bind(fragment.requireView()) }
    private var tracker: Tracker? = null
    private var dialog: HistoryDialog? = null

    private val historyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppInitializer.init(requireContext())
        SdkInitializer.init(requireContext())
        ScreenRestoreFlag.restored = savedInstanceState != null
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_general

    override fun onPostResume() {
        viewModel.load(hostActivity)
    }

    override fun initViews() {
        ViewInitializer.init(requireContext())
        ServiceInitializer.init(requireContext())

        binding.root.post {
            tracker = Tracker(requireContext())
        }
        binding.keyboardView.pageView?.keyboardListener = this

        binding.btnToHistory.onSingleClick {
            if (!isAdded) return@onSingleClick
            dialog?.dismiss()
            dialog = null
            try {
                dialog = HistoryDialog(
                    hostActivity,
                    this,
                    {
                        historyLauncher.launch(
                            Intent(
                                requireContext(),
                                HistoryActivity::class.java,
                            ),
                        )
                        if (isAdded) {
                            val ad = AdsHolder.interstitial
                            if (ad.isReady()) {
                                ad.show(requireActivity())
                            }
                        }
                    },
                    { type, entity, content ->
                        handleKeyAction(type, entity, content)
                    },
                )
                dialog!!.show()
            } catch (_: Exception) {
            }
            EventLogger.logInfo(HiddenStrings.text("", ""))
        }
        binding.btnToAi.onSingleClick {
            if (!isAdded) return@onSingleClick
            context?.let { ctx ->
                AiHomeActivity.start(ctx)
                EventLogger.logEvent(HiddenStrings.text("", ""))
                // 已读
                binding.ivRedNotify.isGone = true
            }
        }

        binding.ivRedNotify.isGone = AppPrefs.aiEntryClicked
        EventLogger.logInfo(HiddenStrings.text("", ""))
    }

    override fun onResume() {
        super.onResume()
        viewModel.load(hostActivity)
    }

    override fun onStart() {
        super.onStart()

        refreshAiDot()
    }

    /** Hides the AI dot once the AI helper has been opened, from here or from the side menu. */
    fun refreshAiDot() {
        if (binding.ivRedNotify.isVisible) {
            binding.ivRedNotify.isGone = AppPrefs.aiEntryClicked
        }
    }

    override fun onPause() {
        super.onPause()

        // Save input state
        binding.keyboardView.pageView?.let { kb ->
            val text = kb.expression
            ReminderPrefs.label = if (text.isNullOrEmpty()) "" else text
        }
    }

    override fun onEvent(message: String, vararg data: Any?) {
        if (!isAdded) return
        when (message) {
            HiddenStrings.text("", "") -> {
                binding.keyboardView.pageView?.let { kb ->
                    kb.editText.replaceAll(kb.expression, kb.editText.mStart, flag = kb.formatThousand)
                    kb.refresh(false)
                }
            }
        }
    }

    /**
     * Events this fragment listens to
     */
    override fun getEvents() = arrayOf(HiddenStrings.text("", ""))

    override fun sendAiMessage(
        role: String,
        content: String,
        tplId: String,
    ) {
        val model = viewModel
        model.viewModelScope.launch(Dispatchers.IO) {
            model.sendAiMessage(role, content)
        }
    }

    fun handleKeyAction(strategy: Int, entity: HistoryEntity, content: String) {
        if (!isAdded) return
        when (strategy) {
            0, 1 -> {
                Logger.tag(HiddenStrings.text("", ""))
                    .d(HiddenStrings.text("", "") + strategy + ' ' + entity.expr + ' ' + content)
                val keyboard = binding.keyboardView
                val expr = entity.expr
                keyboard.pageView?.let { kb ->
                    Logger.log(
                        HiddenStrings.text("", "") + expr + HiddenStrings.text("", "") + content,
                    )

                    if (kb.mode == 1) {
                        kb.setMode(1)
                    }
                    try {
                        if (strategy == 1) {
                            kb.expression = expr
                            kb.editText.replaceAll(expr, expr.length, flag = kb.formatThousand)
                        } else {
                            val oldText = kb.expression
                            val prefix = oldText.subSequence(0, kb.editText.mStart)
                            var output = expr
                            val notOperator = !ExpressionHelper.joinPattern
                                .matcher(output.first().toString()).matches()

                            if (prefix.isNotEmpty()) {
                                val prev = prefix.last()

                                if ((
                                        ExpressionHelper.closingPattern
                                            .matcher(prev.toString()).matches() ||
                                            prev == '%'
                                        ) &&
                                    notOperator
                                ) {
                                    output = "+$output"
                                }
                            }

                            val suffix =
                                oldText.subSequence(kb.editText.mEnd, kb.expression.length)
                            if (suffix.isNotEmpty()) {
                                val next = suffix.first()
                                if (ExpressionHelper.closingPattern.matcher(next.toString()).matches() ||
                                    next == '%'
                                ) {
                                    output += "+"
                                }
                            }

                            val text = "$prefix$output$suffix"
                            kb.expression = text
                            kb.editText.replaceAll(
                                text,
                                kb.editText.mStart + output.length,
                                flag = kb.formatThousand,
                            )
                        }
                    } catch (e: Exception) {
                        Logger.tag(HiddenStrings.text("", ""))
                            .e(HiddenStrings.text("", "") + e)
                    }
                    kb.refresh(false)
                }
            }

            2 -> {
                val value = TextSpacer.formatMixed(content)
                val context: Context? = hostActivity
                try {
                    if (value.isNotEmpty()) {
                        val cm =
                            context?.getSystemService(HiddenStrings.text("", "")) as ClipboardManager?
                        val clipData = ClipData.newPlainText(null, value)
                        cm!!.setPrimaryClip(clipData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (dialog?.window?.windowManager != null) {
                    showToast(
                        hostActivity,
                        hostActivity.getString(R.string.copy_to_clipboard),
                    )
                }
            }
        }
    }
}
