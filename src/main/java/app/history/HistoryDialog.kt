package app.history

import click.onSingleClick
import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import strings.HiddenStrings
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import util.AppUtils
import calculator.currencyconverter.tipcalculator.unitconverter.R
import app.calc.keypad.CalculatorFragment
import app.calc.keypad.CalculatorViewModel
import app.calc.keypad.KeyActionHandler
import app.calc.keypad.OpenHistoryAction
import data.entity.HistoryEntity
import decoration.SpaceItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import databinding.DialogCalHistoryBinding
import ui.events.ClickHandler
import dialog.BaseDialog

class HistoryDialog(
    activity: Activity,
    calculatorFragment: CalculatorFragment,
    onDismiss: OpenHistoryAction,
    onAction: KeyActionHandler
) : BaseDialog(activity) {

    companion object {
        const val UNSET = 0
    }

    val onDismiss: () -> Unit = onDismiss
    val onAction: (Int, HistoryEntity, String) -> Unit = onAction

    val viewModel: CalculatorViewModel by lazy {
        ViewModelProvider(calculatorFragment)[CalculatorViewModel::class.java]
    }

    lateinit var binding: DialogCalHistoryBinding
    val adapter by lazy {
        HistoryAdapter { item -> ItemActionHandler(this, item) }
    }

    fun observeHistory() {
        val vm = viewModel
        val onResult: (List<HistoryEntity>) -> Unit = { list ->
            adapter.setData(list.toMutableList())
            binding.viewEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.INVISIBLE
            binding.btnAll.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }
        HiddenStrings.text("", "")
        Log.d(HiddenStrings.text("", ""), HiddenStrings.text("", "") + vm)
        Log.d(HiddenStrings.text("", ""), HiddenStrings.text("", "") + vm.historyRepository)
        vm.viewModelScope.launch(Dispatchers.IO) { loadHistory(vm, onResult) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val vm = viewModel

        with(vm) {
            setup(context)
        }

        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_cal_history, null, false)
        binding = DialogCalHistoryBinding.bind(view)
        HiddenStrings.text("", "")
        setContentView(view)
        val layoutParams = binding.clLayout.layoutParams
            ?: throw NullPointerException(HiddenStrings.text("", ""))
        // Content takes two thirds of the screen height
        val c = Resources.getSystem().displayMetrics.heightPixels * 5.0f  / 7.5f
        layoutParams.height = c.toInt()
        binding.clLayout.layoutParams = layoutParams
        binding.btnTopClose.onSingleClick {
            dismiss()
        }
        binding.btnClose.onSingleClick {
            dismiss()
        }
        val contextt = context
        val linearLayoutManager = LinearLayoutManager(contextt)
        binding.rvList.apply {
            layoutManager = linearLayoutManager
            val itemSpaceSize = contextt.resources.getDimensionPixelSize(R.dimen.dp_16)
            val bottomSpaceSize = contextt.resources.getDimensionPixelSize(R.dimen.dp_95)
            addItemDecoration(
                SpaceItemDecoration(0).apply {
                    spaceLeft = 0
                    spaceTop = 0
                    spaceRight = 0
                    spaceBottom = bottomSpaceSize
                    dividerMarginStart = 0
                    dividerMarginEnd = 0
                    dividerColor = 0
                    itemSpace = itemSpaceSize
                    dividerDrawable = null
                }
            )
            adapter = this@HistoryDialog.adapter
        }
        binding.btnAll.setOnClickListener(ClickHandler(1, onDismiss, this))
    }

    override fun show() {
        super.show()
        observeHistory()
    }
}
