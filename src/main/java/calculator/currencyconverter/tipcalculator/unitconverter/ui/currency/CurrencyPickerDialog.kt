package calculator.currencyconverter.tipcalculator.unitconverter.ui.currency

import click.onSingleClick
import adapter.MultiTypeAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.updateLayoutParams
import strings.HiddenStrings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dialog.BaseDialog
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import databinding.DialogCurrencyPickerBinding
import decoration.SpaceItemDecoration
import entity.Typed
import listener.CurrencyClickListener
import app.model.CurrencySection
import app.model.CurrencyRate
import app.discount.ReminderPrefs
import app.discount.ResourceStrings
import currency.CurrencyState
import util.CurrencyLookup

class CurrencyPickerDialog(
    context: Context,
    val currencyState: CurrencyState,
    var selectedCurrency: CurrencyRate?,
    val onCurrencySelected: (CurrencyRate) -> Unit,
) : BaseDialog(context) {

    val binding by lazy { DialogCurrencyPickerBinding.inflate(layoutInflater) }

    override fun dismiss() {
        val context: Context = context
        val binding: DialogCurrencyPickerBinding = binding
        binding.root.windowToken?.let {
            val imm =
                context.getSystemService(HiddenStrings.text("", "")) as InputMethodManager
            imm.hideSoftInputFromWindow(it, 2)
        }
        super.dismiss()
    }

    fun getListAdapter() = binding.recyclerView.adapter as CurrencyAdapter

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        val binding: DialogCurrencyPickerBinding = binding
        binding.layoutContent.updateLayoutParams {
            height =
                context.resources.displayMetrics.heightPixels - context.resources.getDimensionPixelSize(R.dimen.dp_30)
        }
        binding.ivClose.onSingleClick {
            dismiss()
        }

        binding.searchBar.postDelayed({
            if (isShowing) binding.searchBar.requestFocus()
        }, 500L)

        val context: Context = context
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)

            val spacing = context.resources
                .getDimensionPixelSize(R.dimen.dp_6)
            val bottomSpace = context.resources
                .getDimensionPixelSize(R.dimen.dp_95)
            addItemDecoration(
                SpaceItemDecoration(0).apply {
                    spaceLeft = 0
                    spaceTop = 0
                    spaceRight = 0
                    spaceBottom = bottomSpace
                    dividerMarginStart = 0
                    dividerMarginEnd = 0
                    dividerColor = 0
                    itemSpace = spacing
                    dividerDrawable = null
                }
            )

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        val context: Context = this@CurrencyPickerDialog.context
                        view.windowToken?.let {
                            val imm =
                                context.getSystemService(
                                    HiddenStrings.text(
                                        "",
                                        ""
                                    )
                                ) as InputMethodManager
                            imm.hideSoftInputFromWindow(it, 2)
                        }
                    }
                }
            })
        }

        loadCurrencies()
        this.getListAdapter().itemClickListener = CurrencyClickListener(this)
        binding.searchBar.listener = SearchBarCallback(this)

        binding.btnConfirm.onSingleClick {
            dismiss()
            currencyState.currencyFlow.value?.find {
                it == selectedCurrency
            }
                ?.copy()?.let {
                    onCurrencySelected.invoke(it)
                }
        }

    }

    fun loadCurrencies() {
        val currencies: List<CurrencyRate> =
            currencyState.currencyFlow.value ?: return


        val rows: ArrayList<Typed> = ArrayList()

        val savedCodes = ReminderPrefs.getListItems()
        if (savedCodes.isNotEmpty()) {
            val generalTitle = context.resources.getString(R.string._General)
            rows.add(CurrencySection(generalTitle))
            savedCodes.forEach { code ->
                currencies.firstOrNull { item ->
                    code == item.key
                }?.let {
                    rows.add(it)
                }
            }
        }

        val commonCodes = ResourceStrings.currencyCodes

        val remainingCodes = commonCodes.filter { item ->
            item !in savedCodes
        }

        if (remainingCodes.isNotEmpty()) {
            val universalTitle = context
                .resources
                .getString(R.string._Universal)
            rows.add(CurrencySection(universalTitle))

            remainingCodes.forEach { code ->
                currencies.firstOrNull { item ->
                    code == item.key
                }?.let {
                    rows.add(it)
                }
            }
        }


        val allTitle = context.resources
            .getString(R.string._All)
        rows.add(CurrencySection(allTitle))

        rows.addAll(currencies)

        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = CurrencyAdapter(rows)
        } else {
            getListAdapter().submitList(rows)
        }
    }

    inner class CurrencyAdapter(data: ArrayList<Typed>) :
        MultiTypeAdapter<Typed, BaseViewHolder>(data) {

        init {
            HiddenStrings.text("", "")

            addItemType(
                DEFAULT_INDEX,
                R.layout.item_choose_title
            )

            addItemType(
                1,
                R.layout.item_choose_currency
            )
        }

        override fun convert(holder: BaseViewHolder, item: Typed) {
            if (item is CurrencyRate) {
                HiddenStrings.text("", "")

                val key = item.key
                if (key.isEmpty()) return

                val resId = CurrencyLookup.getFlagRes(item)
                if (resId > 0) {
                    holder.setVisible(R.id.iv_icon_flag, true)
                    holder.setImageResource(
                        R.id.iv_icon_flag,
                        resId
                    )
                } else {
                    holder.setVisible(R.id.iv_icon_flag, false)
                }

                holder.setText(
                    R.id.tv_unit,
                    key
                )

                holder.setText(
                    R.id.tv_name,
                    CurrencyLookup.getNameRes(item)
                )

                val isChecked = key == selectedCurrency?.key

                val checkedView = holder.getView<View>(R.id.iv_checked)

                checkedView.visibility =
                    if (isChecked) View.VISIBLE else View.GONE

                val bg = holder.getView<DJRoundConstraintLayout>(R.id.root)

                if (isChecked) {
                    bg.roundDelegate.setBackgroundColor(
                        this.context
                            .resources.getColor(R.color.theme_color)
                    )
                    holder.setTextColor(
                        R.id.tv_unit,
                        -1
                    )
                    holder.setTextColor(
                        R.id.tv_name,
                        -1
                    )
                } else {
                    bg.roundDelegate.setBackgroundColor(
                        this.context
                            .resources.getColor(R.color.gray_white_bg)
                    )
                    val textColor = this.context
                        .resources.getColor(R.color.black_font)
                    holder.setTextColor(R.id.tv_unit, textColor)
                    holder.setTextColor(R.id.tv_name, textColor)
                }
            } else {
                holder.setText(
                    R.id.tv_title,
                    (item as CurrencySection).value
                )
            }
        }
    }

    class SearchBarCallback(
        private val dialog: CurrencyPickerDialog,
    ) : CurrencySearchBar.SearchListener {

        override fun onSearchCancelled() {
            dialog.getListAdapter().submitList(null)
            dialog.binding.btnConfirm.visibility = View.GONE
        }

        override fun onQueryChanged(s: String) {
            HiddenStrings.text("", "")


            if (s.isEmpty()) {
                dialog.getListAdapter().submitList(null)
                dialog.binding.layoutEmpty.visibility = View.GONE
                dialog.binding.btnConfirm.visibility = View.GONE
                return
            }

            val currencies =
                dialog.currencyState.currencyFlow.value ?: return

            val filteredList = currencies.filter {
                val context = dialog.context
                HiddenStrings.text("", "")
                HiddenStrings.text("", "")

                return@filter it.key.contains(s, true) ||
                    context.getString(CurrencyLookup.getNameRes(it)).contains(s, true)

            }

            dialog.binding.btnConfirm.visibility =
                if (filteredList.isEmpty()) View.GONE else View.VISIBLE

            dialog.getListAdapter().submitList(filteredList)
            // the empty view shows only when a typed query matches nothing
            dialog.binding.layoutEmpty.visibility =
                if (filteredList.isNotEmpty() || dialog.binding.searchBar
                        .content.length <= 0
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

        }

        override fun onInputCleared() {
            dialog.binding.btnConfirm.visibility = View.VISIBLE
            dialog.loadCurrencies()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
