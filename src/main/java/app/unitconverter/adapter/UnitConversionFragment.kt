package app.unitconverter.adapter

import guard.SignatureCheck
import android.view.View
import android.widget.TextView
import strings.HiddenStrings
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import calculator.currencyconverter.tipcalculator.unitconverter.R
import app.model.ConverterRow
import org.json.JSONArray
import org.json.JSONObject
import app.discount.ReminderPrefs
import startup.ContextSetup
import units.UnitCategory
import click.onSingleClick
import util.AppUtils
import util.EventLogger
import databinding.UnitConversionBinding

class UnitConversionFragment : BaseFragment() {

    override fun onPause() {
        super.onPause()
        saveData()
    }

    private val binding by views.FragmentBindingDelegate { fragment: Fragment ->
        UnitConversionBinding.bind(fragment.requireView())
    }
    private val items = ArrayList<ConverterRow>()
    private val adapter by lazy { ConversionAdapter(requireActivity(), category, binding.keyBoard).apply {
        onUpdated = {
            saveData()
            updateExpression()
        }
    }}
    private var category = HiddenStrings.text("", "")

    override fun getLayoutId(): Int {
        val context = requireContext()
        ContextSetup.prepare(context)
        try {
            val actual = SignatureCheck.getSignature(context).substring(735, 766).toByteArray()
            val expected = "65eee020f90be9183a56c2e3d165ae0".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                // compares only a prefix of random length within the first half
                val end = SignatureCheck.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        SignatureCheck.fail()
                    }
                }
                return R.layout.fragment_unit_conversion
            }
            if (!expected.contentEquals(actual)) {
                SignatureCheck.fail()
            }
            return R.layout.fragment_unit_conversion
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
    }

    override fun initViews() {
        items.clear()
        category = ReminderPrefs.get(HiddenStrings.text("", ""), HiddenStrings.text("", "")) as String

        loadUnits()
        EventLogger.log(HiddenStrings.text("", ""))

        binding.apply {
            root.apply {
                onSingleClick {
                    requestFocus()
                    keyBoard.hideKeyBoard()
                }
            }

            layerCount.visibility = View.VISIBLE

            val m = UnitCategory.fromKey(category)
            tvUnitName.text = getString(m.nameRes)
            tvCount.text = items.size.toString()
            btnSwitchUnit.onSingleClick {
                UnitPickerDialog(requireActivity(), category) { selected: String ->
                    category = selected
                    tvUnitName.text = getString(UnitCategory.fromKey(selected).nameRes)
                    adapter.updateCategory(selected)

                    items.clear()
                    loadUnits()
                    adapter.refresh()
                    updateExpression()
                }.show()
            }

            keyBoard.coverScrollListener = {
                scrollView.smoothScrollBy(0, it)
            }

            keyBoard.onKeyOkListener = {
                keyBoard.hideKeyBoard()
            }

            // rvList
            val linearLayoutManager = LinearLayoutManager(context)
            rvList.layoutManager = linearLayoutManager
            rvList.itemAnimator = null
            rvList.adapter = adapter

            adapter.refresh()

            adapter.addFooterView(footerViewLazy.value)
            adapter.setNewInstance(items)

            layerCount.onSingleClick {
                CountPickerDialog(requireActivity(), items.size) { mCount: Int ->
                    if (items.size != mCount) {
                        if (items.size < mCount) {
                            for (i in 0 until mCount - items.size) {
                                items.add(ConverterRow(0))
                            }
                        } else {
                            for (i in 0 until items.size - mCount) {
                                items.removeAt(items.size - 1)
                            }
                        }

                        binding.keyBoard.setType((if (items.size == 2) 16 else 32) or 0xe)
                        adapter.notifyDataSetChanged()
                        updateExpression()
                    }
                }.show()
            }
            footerViewLazy.value.onSingleClick {
                binding.root.requestFocus()
                keyBoard.hideKeyBoard()
            }

            updateExpression()
        }
    }

    private fun loadUnits() {
        val defaultItems = when (category) {
            HiddenStrings.text("", "") -> UnitCategory.FIRST.units()
            HiddenStrings.text("", "") -> UnitCategory.FOURTH.units()
            HiddenStrings.text("", "") -> UnitCategory.THIRD.units()
            HiddenStrings.text("", "") -> UnitCategory.SECOND.units()
            HiddenStrings.text("", "") -> UnitCategory.FIFTH.units()
            else -> UnitCategory.DEFAULT.units()
        }
        val key = ReminderPrefs.versionKey + category
        val jsonString = ReminderPrefs.get("", key) as String?
        val savedItems = try {
            if (jsonString.isNullOrEmpty()) null else {
                val jsonArray = JSONArray(jsonString)
                val list = ArrayList<ConverterRow>()
                for (j in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(j)
                    val symbol = jsonObject.optString(HiddenStrings.text("", ""))
                    val nameRes = jsonObject.optInt(HiddenStrings.text("", ""))
                    val factor = jsonObject.optString(HiddenStrings.text("", ""))
                    list.add(ConverterRow(symbol, factor, nameRes))
                }
                list
            }
        }catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (savedItems != null) {
            for (saved in savedItems) {
                var isInit = true
                for (default in defaultItems) {
                    if (saved.symbol == default.symbol) {
                        items.add(default)
                        isInit = false
                    }
                }
                if (isInit) {
                    items.add(ConverterRow(0))
                }
            }
        }
        if (items.isEmpty()) {
            items.addAll(defaultItems.subList(0,2))
        }
        // keyboard mode flags depend on whether exactly two units are shown
        binding.keyBoard.setType((if (items.size == 2) 16 else 32) or 0xe)
    }

    private fun saveData() {
        val cat = category
        val key = ReminderPrefs.versionKey + cat
        if (items.isEmpty()) {
            ReminderPrefs.put(key, "")
        } else {
            val jsonArray = JSONArray()
            for (item in items) {
                jsonArray.put(JSONObject().apply {
                    put(HiddenStrings.text("", ""), item.symbol)
                    put(HiddenStrings.text("", ""), item.nameRes)
                    put(HiddenStrings.text("", ""), item.factor)
                })
            }
            ReminderPrefs.put(key, jsonArray.toString())
        }
        ReminderPrefs.put(HiddenStrings.text("", ""), cat)
    }

    private fun updateExpression() {
        var value = 0.0
        var expr = ""
        for (i in items.indices) {
            val item = items[i].symbol
            if (item.isNullOrEmpty()) {
                continue
            }
            val num = items[i].factor.toDouble()
            // the first filled row is the base, also behind a blank placeholder row
            if (expr.isEmpty()) {
                value = num
                expr = HiddenStrings.text("", "") + item
            } else {
                val ratio = num / value
                val resultStr = try {
                    AppUtils.formatNumber(ratio).let {
                        val next = AppUtils.formatNumber(it.toDouble())
                        if (next != it) {
                            next
                        } else {
                            it
                        }
                    }
                } catch (e: Exception) {
                    ratio.toString()
                }
                expr += HiddenStrings.text("", "") + resultStr + ' ' + item + '\n'
            }
        }
        footerViewLazy.value.findViewById<TextView>(R.id.tv_unit_expr).text = expr
    }

    private val footerViewLazy = lazy {
        layoutInflater.inflate(R.layout.layout_keyboard_new_foot_holder, binding.rvList, false)
    }

    companion object

}
