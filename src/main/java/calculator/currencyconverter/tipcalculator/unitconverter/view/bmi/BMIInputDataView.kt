package calculator.currencyconverter.tipcalculator.unitconverter.view.bmi

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import common.JoinHelpers
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import strings.HiddenStrings
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import calculator.currencyconverter.tipcalculator.unitconverter.view.NumberKeyBoard
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundTextView
import app.listeners.ViewClickListener
import common.AppUtils
import events.ViewEventListener
import app.net.DecimalInputFilter
import app.date.DatePickerFocusListener
import app.date.ViewFocusListener
import handlers.ClickHandler
import helper.InputViewHelper
import listeners.HeightFtFocusListener
import listeners.HeightInFocusListener
import listeners.HeightUnitListener
import listeners.WeightFocusListener
import listeners.WeightUnitListener
import logging.Logger
import mathutil.BmiUnits
import app.model.BmiReading
import numbers.NumberRounding
import parsing.NumberParser
import prefs.BmiSettings
import app.discount.UnitSettings
import toast.showToast
import databinding.BmiInputBinding
import views.ViewFinder

class BMIInputDataView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var ageInvalid = false
    val binding: BmiInputBinding
    var height = 0.0
    var heightInFeet = false
    var heightPrimed = true
    var inchesPrimed = true
    var weight = 0.0
    var weightBelowMin = false
    var weightInPounds = false
    var weightPrimed = true

    init {
        this.weightBelowMin = BmiSettings.savedAge() == 0
        this.ageInvalid = this.weightBelowMin
        this.weightPrimed = true
        this.heightPrimed = this.weightPrimed
        this.inchesPrimed = this.weightPrimed
        val root: View = LayoutInflater.from(context).inflate(R.layout.layout_new_bmi_input_data, this, false)
        addView(root)
        // Every child of the layout is required; a missing one is reported by its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException(HiddenStrings.text("", "") + root.resources.getResourceName(id))
        ViewFinder.findChildViewById<AppCompatTextView>(root, R.id.age_tip_tv) ?: missingView(R.id.age_tip_tv)
        val frameLayout: FrameLayout = ViewFinder.findChildViewById<FrameLayout>(root, R.id.bottom_container) ?: missingView(R.id.bottom_container)
        ViewFinder.findChildViewById<DJRoundTextView>(root, R.id.btn_cal) ?: missingView(R.id.btn_cal)
        val constraintLayout2: ConstraintLayout = ViewFinder.findChildViewById<ConstraintLayout>(root, R.id.cl_content) ?: missingView(R.id.cl_content)
        val inputView: InputView = ViewFinder.findChildViewById<InputView>(root, R.id.et_age) ?: missingView(R.id.et_age)
        val inputView2: InputView = ViewFinder.findChildViewById<InputView>(root, R.id.etHeightCm) ?: missingView(R.id.etHeightCm)
        val inputView3: InputView = ViewFinder.findChildViewById<InputView>(root, R.id.etHeightFt) ?: missingView(R.id.etHeightFt)
        val inputView4: InputView = ViewFinder.findChildViewById<InputView>(root, R.id.etHeightIn) ?: missingView(R.id.etHeightIn)
        val inputView5: InputView = ViewFinder.findChildViewById<InputView>(root, R.id.etWeight) ?: missingView(R.id.etWeight)
        val linearLayoutCompat: LinearLayoutCompat = ViewFinder.findChildViewById<LinearLayoutCompat>(root, R.id.female_ll) ?: missingView(R.id.female_ll)
        ViewFinder.findChildViewById<AppCompatTextView>(root, R.id.gender_tip_tv) ?: missingView(R.id.gender_tip_tv)
        val editTextContainer: EditTextContainer = ViewFinder.findChildViewById<EditTextContainer>(root, R.id.height_cl_ft) ?: missingView(R.id.height_cl_ft)
        val editTextContainer2: EditTextContainer = ViewFinder.findChildViewById<EditTextContainer>(root, R.id.height_cl_in) ?: missingView(R.id.height_cl_in)
        ViewFinder.findChildViewById<AppCompatTextView>(root, R.id.height_tip_tv) ?: missingView(R.id.height_tip_tv)
        val numberKeyBoard: NumberKeyBoard = ViewFinder.findChildViewById<NumberKeyBoard>(root, R.id.keyboard) ?: missingView(R.id.keyboard)
        val linearLayoutCompat2: LinearLayoutCompat = ViewFinder.findChildViewById<LinearLayoutCompat>(root, R.id.male_ll) ?: missingView(R.id.male_ll)
        ViewFinder.findChildViewById<RadioButton>(root, R.id.rb_height_cm) ?: missingView(R.id.rb_height_cm)
        ViewFinder.findChildViewById<RadioButton>(root, R.id.rb_height_ft) ?: missingView(R.id.rb_height_ft)
        ViewFinder.findChildViewById<RadioButton>(root, R.id.rb_kg) ?: missingView(R.id.rb_kg)
        ViewFinder.findChildViewById<RadioButton>(root, R.id.rb_lb) ?: missingView(R.id.rb_lb)
        val radioGroup: RadioGroup = ViewFinder.findChildViewById<RadioGroup>(root, R.id.rg_height) ?: missingView(R.id.rg_height)
        val radioGroup2: RadioGroup = ViewFinder.findChildViewById<RadioGroup>(root, R.id.rg_weight) ?: missingView(R.id.rg_weight)
        val appCompatTextView: AppCompatTextView = ViewFinder.findChildViewById<AppCompatTextView>(root, R.id.tv_female) ?: missingView(R.id.tv_female)
        val appCompatTextView2: AppCompatTextView = ViewFinder.findChildViewById<AppCompatTextView>(root, R.id.tv_male) ?: missingView(R.id.tv_male)
        ViewFinder.findChildViewById<TextView>(root, R.id.tvUnitFt) ?: missingView(R.id.tvUnitFt)
        ViewFinder.findChildViewById<TextView>(root, R.id.tvUnitIn) ?: missingView(R.id.tvUnitIn)
        ViewFinder.findChildViewById<AppCompatTextView>(root, R.id.weight_tip_tv) ?: missingView(R.id.weight_tip_tv)
        val constraintLayout: ConstraintLayout = root as ConstraintLayout
        val bmiInputBinding = BmiInputBinding(constraintLayout, frameLayout, constraintLayout2, inputView, inputView2, inputView3, inputView4, inputView5, linearLayoutCompat, editTextContainer, editTextContainer2, numberKeyBoard, linearLayoutCompat2, radioGroup, radioGroup2, appCompatTextView, appCompatTextView2)
        HiddenStrings.text("", "")
        this.binding = bmiInputBinding
    }

    private fun getSelectedWeight(): Double {
        return NumberParser.parseDoubleOrNull(binding.etWeight.text.toString()) ?: -1.0
    }

    fun computeHeight(inCentimeters: Boolean): Double {
        return if (inCentimeters) {
            NumberParser.parseDoubleOrNull(binding.etHeightCm.text.toString()) ?: -1.0
        } else {
            ((NumberParser.parseIntOrNull(binding.etHeightFt.text.toString()) ?: -100) * 12).toDouble() + ((NumberParser.parseIntOrNull(binding.etHeightIn.text.toString()) ?: 0).toDouble()) * 1.0
        }
    }

    fun getBmiDataResult(): BmiReading {
        val result = BmiReading(0)
        var s = "XGEJZQ=="
        var s2 = "Y71ekFVW"
        if (binding.maleLl.getTag() != HiddenStrings.text("", "")) {
            s = "KGUeYSFl"
            s2 = "xRNsM9oz"
        }
        result.gender = HiddenStrings.text(s, s2)
        result.age = binding.etAge.text.toString().toInt()
        if (isWeightPoundsSelected()) {
            UnitSettings.precision = 0
            result.weightUnit = HiddenStrings.text("", "")
        } else {
            UnitSettings.precision = 1
            result.weightUnit = HiddenStrings.text("", "")
        }
        result.weight = getSelectedWeight()
        val feetSelected: Boolean = isHeightFeetSelected()
        result.height = getHeightValue(this)
        if (feetSelected) {
            result.heightUnit = HiddenStrings.text("", "")
            UnitSettings.unitSystem = 3
        } else {
            result.heightUnit = HiddenStrings.text("", "")
            UnitSettings.unitSystem = 0
        }
        val genderCode: Int = if (result.gender != HiddenStrings.text("", "")) 2 else 1
        BmiSettings.gender = genderCode
        BmiSettings.age = result.age
        val weightValue: Double = result.weight
        if (UnitSettings.precision == 0) {
            BmiSettings.saveWeight(weightValue)
        } else {
            BmiSettings.saveWeight(BmiUnits.convertWeight(weightValue))
        }
        val heightValue: Double = result.height
        if (UnitSettings.unitSystem == 0) {
            BmiSettings.heightCm = heightValue.toFloat()
        } else {
            BmiSettings.heightCm = (heightValue * 2.54).toFloat()
        }
        return result
    }

    fun setupListeners() {
        binding.maleLl.setOnClickListener(ClickHandler(this, 4))
        binding.femaleLl.setOnClickListener(ViewClickListener(this, 1))
        binding.rgWeight.setOnCheckedChangeListener(WeightUnitListener(this))
        binding.rgHeight.setOnCheckedChangeListener(HeightUnitListener(this))
        binding.etHeightFt.setEnableAutoSize(false)
        binding.etHeightIn.setEnableAutoSize(false)
        binding.etWeight.setOnFocusChangeListener(WeightFocusListener(this))
        binding.etHeightCm.setOnFocusChangeListener(ViewFocusListener(this, 2))
        binding.etHeightFt.setOnFocusChangeListener(HeightFtFocusListener(this))
        binding.etHeightIn.setOnFocusChangeListener(HeightInFocusListener(this))
        binding.etAge.setOnFocusChangeListener(ViewEventListener(this, 4))
        binding.etWeight.setFilters(arrayOf<InputFilter>(DecimalInputFilter(decimalDigits = 2), InputFilter.LengthFilter(6)))
        binding.etHeightCm.setFilters(arrayOf<InputFilter>(DecimalInputFilter(decimalDigits = 1), InputFilter.LengthFilter(5)))
        binding.etWeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                if (this@BMIInputDataView.weightPrimed) {
                    this@BMIInputDataView.weightBelowMin = false
                    this@BMIInputDataView.weight = 0.0
                }
                this@BMIInputDataView.weightPrimed = true
            }
        })
        binding.etHeightCm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                if (this@BMIInputDataView.heightPrimed) {
                    this@BMIInputDataView.ageInvalid = false
                    this@BMIInputDataView.heightInFeet = false
                    this@BMIInputDataView.height = getHeightValue(this@BMIInputDataView)
                }
                this@BMIInputDataView.heightPrimed = true
            }
        })
        binding.etHeightFt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                if (this@BMIInputDataView.heightPrimed) {
                    this@BMIInputDataView.ageInvalid = false
                    this@BMIInputDataView.heightInFeet = true
                    this@BMIInputDataView.height = getHeightValue(this@BMIInputDataView)
                }
                this@BMIInputDataView.heightPrimed = true
            }
        })
        binding.etHeightIn.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                if (this@BMIInputDataView.inchesPrimed) {
                    this@BMIInputDataView.ageInvalid = false
                    this@BMIInputDataView.heightInFeet = true
                    this@BMIInputDataView.height = getHeightValue(this@BMIInputDataView)
                }
                this@BMIInputDataView.inchesPrimed = true
            }
        })
        binding.etAge.setFilters(arrayOf<InputFilter>(DecimalInputFilter(decimalDigits = 0), InputFilter.LengthFilter(2)))
        binding.etHeightIn.setOnFocusChangeListener(DatePickerFocusListener(binding, 1))
        binding.etHeightFt.setOnFocusChangeListener(ViewEventListener(binding, 3))
        val keyboard: NumberKeyBoard = binding.keyboard
        keyboard.setType(70)
        keyboard.onKeyOkListener = {
            if (binding.etWeight.isFocused) {
                validateWeight()
            }
            if (binding.etHeightCm.isFocused || binding.etHeightFt.isFocused || binding.etHeightIn.isFocused) {
                validateHeight()
            }
            if (binding.etAge.isFocused) {
                validateAge()
            }
            binding.keyboard.hideKeyBoard()
        }
        binding.etAge.keyBoard = keyboard
        binding.etHeightIn.keyBoard = keyboard
        binding.etHeightFt.keyBoard = keyboard
        binding.etWeight.keyBoard = keyboard
        binding.etHeightCm.keyBoard = keyboard
        AppUtils.addDismissListener(binding.clContent) {
            binding.etWeight.clearFocus()
            binding.etHeightCm.clearFocus()
            binding.etHeightFt.clearFocus()
            binding.etHeightIn.clearFocus()
            binding.etAge.clearFocus()
            binding.keyboard.hideKeyBoard()
        }
    }

    fun loadSavedData() {
        val savedAge: Int = BmiSettings.savedAge()
        if (savedAge == 0) {
            this.weightInPounds = false
            this.heightInFeet = false
            binding.rgWeight.check(R.id.rb_kg)
            binding.rgHeight.check(R.id.rb_height_cm)
            updateWeightField(false)
            updateFieldVisibility(false)
            updateUnitStyles()
            binding.etAge.setText(HiddenStrings.text("", ""))
            return
        }
        binding.maleLl.setTag(if (BmiSettings.gender == 1) HiddenStrings.text("", "") else HiddenStrings.text("", ""))
        binding.rgWeight.check(if (UnitSettings.precision == 0) R.id.rb_lb else R.id.rb_kg)
        binding.rgHeight.check(if (UnitSettings.unitSystem == 3) R.id.rb_height_ft else R.id.rb_height_cm)
        this.heightInFeet = UnitSettings.unitSystem == 3
        this.weightInPounds = UnitSettings.precision == 0
        this.height = UnitSettings.lengthValue
        updateUnitStyles()
        updateWeightField(true)
        updateFieldVisibility(true)
        binding.etAge.setText(BmiSettings.savedAge().toString())
        showWeight(
            (if (UnitSettings.precision == 0) BmiSettings.weightLb.toString()
                .toDouble() else BmiSettings.weightLb * 0.45359237),
            UnitSettings.precision == 1
        )
        showHeight(
            UnitSettings.lengthValue,
            UnitSettings.unitSystem == 0
        )
    }

    fun isHeightFeetSelected(): Boolean {
        return binding.rgHeight.getCheckedRadioButtonId() == R.id.rb_height_ft
    }

    fun isWeightPoundsSelected(): Boolean {
        return binding.rgWeight.getCheckedRadioButtonId() == R.id.rb_lb
    }

    fun validateAge() {
        val age: String
        try {
            age = binding.etAge.text.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            var fire: Boolean
            if (age.isEmpty()) {
                InputViewHelper.setText(binding.etAge, HiddenStrings.text("", ""))
                fire = true
            } else if (age.toInt() < 2) {
                InputViewHelper.setText(binding.etAge, HiddenStrings.text("", ""))
                fire = true
            } else if (age.toInt() > 99) {
                InputViewHelper.setText(binding.etAge, HiddenStrings.text("", ""))
                fire = true
            } else {
                fire = false
            }
            if (fire) {
                context?.let {
                    val msg = it.getString(
                        2131951681,
                        HiddenStrings.text("", ""),
                        HiddenStrings.text("", "")
                    )
                    showToast(it, msg)
                }
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    fun validateHeight() {
        var fire = true
        if (binding.rgHeight.getCheckedRadioButtonId() == R.id.rb_height_cm) {
            val heightValue: Double = getHeightValue(this)
            if (heightValue > 250.0) {
                this.heightPrimed = false
                this.inchesPrimed = false
                InputViewHelper.setText(binding.etHeightCm, NumberRounding.formatNumber(1, 250))
            } else if (heightValue < 0.0) {
                this.heightPrimed = false
                this.inchesPrimed = false
                InputViewHelper.setText(binding.etHeightCm, NumberRounding.formatNumber(1, 170))
                this.ageInvalid = true
            } else if (heightValue < 1.0) {
                this.heightPrimed = false
                this.inchesPrimed = false
                InputViewHelper.setText(binding.etHeightCm, NumberRounding.formatNumber(1, 1))
            } else {
                val heightValue2: Double = binding.etHeightCm.text.toString().toDouble()
                this.heightPrimed = false
                this.inchesPrimed = false
                InputViewHelper.setText(binding.etHeightCm, NumberRounding.formatNumber(1, heightValue2))
                fire = false
            }
            if (fire) {
                showErrorDialog(HiddenStrings.text("", ""), HiddenStrings.text("", ""))
            }
        } else {
            val parsedFeet = NumberParser.parseIntOrNull(binding.etHeightFt.text.toString())
            val feet: Int = parsedFeet ?: -1
            val parsedInches = NumberParser.parseIntOrNull(binding.etHeightIn.text.toString())
            val inches: Int = parsedInches ?: 0
            val clampedFeet: Int
            val feetOutOfRange: Boolean
            if (feet < 0) {
                this.ageInvalid = true
                clampedFeet = 5
                feetOutOfRange = true
            } else if (feet > 8) {
                feetOutOfRange = true
                clampedFeet = 8
            } else if (feet < 1) {
                clampedFeet = 1
                feetOutOfRange = true
            } else {
                clampedFeet = feet
                feetOutOfRange = false
            }
            // Inches are limited to 11, and to 2 once the feet reach the maximum of 8.
            var clampedInches = 11
            run inchesCheck@{
                if (inches <= 11) {
                    if (clampedFeet == 8) {
                        clampedInches = 2
                        if (inches > 2) {
                            return@inchesCheck
                        }
                    }
                    if (parsedInches == null) {
                        this.heightPrimed = false
                        this.inchesPrimed = false
                        InputViewHelper.setText(binding.etHeightIn, HiddenStrings.text("", ""))
                    } else if (binding.etHeightIn.text.toString().startsWith(HiddenStrings.text("", ""), false)) {
                        this.heightPrimed = false
                        this.inchesPrimed = false
                        InputViewHelper.setText(binding.etHeightIn, inches.toString())
                    }
                    clampedInches = inches
                    fire = feetOutOfRange
                }
            }
            if (fire) {
                this.heightPrimed = false
                this.inchesPrimed = false
                if (clampedFeet != feet) {
                    InputViewHelper.setText(binding.etHeightFt, "" + clampedFeet)
                }
                if (clampedInches != inches) {
                    InputViewHelper.setText(binding.etHeightIn, "$clampedInches")
                }
                showErrorDialog(ageErrorTitle, ageErrorMessage)
            }
        }
    }

    fun validateWeight() {
        val weightValue: Double = getSelectedWeight()
        if (binding.rgWeight.getCheckedRadioButtonId() == R.id.rb_kg) {
            if (weightValue > 250.0) {
                this.weightPrimed = false
                InputViewHelper.setText(binding.etWeight, NumberRounding.formatNumber(2, 250))
                showErrorDialog(HiddenStrings.text("", ""), HiddenStrings.text("", ""))
                return
            } else if (weightValue < 0.0) {
                this.weightPrimed = false
                InputViewHelper.setText(binding.etWeight, NumberRounding.formatNumber(2, 65))
                this.weightBelowMin = true
                showErrorDialog(HiddenStrings.text("", ""), HiddenStrings.text("", ""))
                return
            } else if (weightValue < 1.0) {
                this.weightPrimed = false
                InputViewHelper.setText(binding.etWeight, NumberRounding.formatNumber(2, 1))
                showErrorDialog(HiddenStrings.text("", ""), HiddenStrings.text("", ""))
                return
            }
        } else if (weightValue > 551.0) {
            this.weightPrimed = false
            InputViewHelper.setText(binding.etWeight, NumberRounding.formatNumber(2, 551))
            showErrorDialog(HiddenStrings.text("", ""), HiddenStrings.text("", ""))
            return
        } else if (weightValue < 0.0) {
            this.weightPrimed = false
            InputViewHelper.setText(binding.etWeight, NumberRounding.formatNumber(2, 140))
            this.weightBelowMin = true
            showErrorDialog(HiddenStrings.text("", ""), HiddenStrings.text("", ""))
            return
        } else if (weightValue < 21.0) {
            this.weightPrimed = false
            InputViewHelper.setText(binding.etWeight, NumberRounding.formatNumber(2, 21))
            showErrorDialog(HiddenStrings.text("", ""), HiddenStrings.text("", ""))
            return
        }
        markWeightValid()
    }

    fun markWeightValid() {
        val text: String = binding.etWeight.text.toString()
        this.weightPrimed = false
        InputViewHelper.setText(binding.etWeight, NumberRounding.formatNumber(2, text.toDouble()))
    }

    fun showKeyboardFor(target: InputView) {
        binding.keyboard.showKeyBoard(target)
    }

    fun showHeight(centimeters: Double, isCentimeters: Boolean) {
        val parsedValue: Double = AppUtils.formatDecimals(centimeters, 2).toDouble()
        this.heightPrimed = false
        this.inchesPrimed = false
        if (isCentimeters) {
            if (parsedValue < 0.0) {
                InputViewHelper.setText(binding.etHeightCm, NumberRounding.formatNumber(1, 170))
                this.ageInvalid = true
            } else if (parsedValue > 250.0) {
                InputViewHelper.setText(binding.etHeightCm, NumberRounding.formatNumber(1, 250))
            } else if (parsedValue < 1.0) {
                InputViewHelper.setText(binding.etHeightCm, NumberRounding.formatNumber(1, 1))
            } else {
                InputViewHelper.setText(binding.etHeightCm, NumberRounding.formatNumber(1, parsedValue))
            }
        } else if (parsedValue < 0.0) {
            InputViewHelper.setText(binding.etHeightFt, HiddenStrings.text("", ""))
            InputViewHelper.setText(binding.etHeightIn, HiddenStrings.text("", ""))
            this.ageInvalid = true
        } else if (parsedValue > 118.0) {
            InputViewHelper.setText(binding.etHeightFt, HiddenStrings.text("", ""))
            InputViewHelper.setText(binding.etHeightIn, HiddenStrings.text("", ""))
        } else if (parsedValue < 12.0) {
            InputViewHelper.setText(binding.etHeightFt, HiddenStrings.text("", ""))
            InputViewHelper.setText(binding.etHeightIn, HiddenStrings.text("", ""))
        } else {
            InputViewHelper.setText(binding.etHeightFt, "" + (BmiUnits.toWholeInches(centimeters) / 12))
            InputViewHelper.setText(binding.etHeightIn, "" + (BmiUnits.toWholeInches(centimeters) % 12))
        }
    }

    fun showWeight(weight: Double, isCentimeters: Boolean) {
        val parsedValue: Double = AppUtils.formatDecimals(weight, 2).toDouble()
        this.weightPrimed = false
        if (isCentimeters) {
            if (parsedValue < 0.0) {
                InputViewHelper.setText(binding.etWeight, NumberRounding.formatNumber(2, 65))
                this.weightBelowMin = true
                return
            } else if (parsedValue < 1.0) {
                InputViewHelper.setText(binding.etWeight, NumberRounding.formatNumber(2, 1))
                return
            } else if (parsedValue > 250.0) {
                InputViewHelper.setText(binding.etWeight, NumberRounding.formatNumber(2, 250))
                return
            }
        } else if (parsedValue < 0.0) {
            InputViewHelper.setText(binding.etWeight, NumberRounding.formatNumber(2, 140))
            this.weightBelowMin = true
            return
        } else if (parsedValue > 551.0) {
            InputViewHelper.setText(binding.etWeight, NumberRounding.formatNumber(2, 551))
            return
        } else if (parsedValue < 21.0) {
            InputViewHelper.setText(binding.etWeight, NumberRounding.formatNumber(2, 21))
            return
        }
        InputViewHelper.setText(binding.etWeight, NumberRounding.formatNumber(2, parsedValue))
    }

    fun showErrorDialog(title: String, message: String) {
        context?.let {
            val msg = it.getString(
                2131951681,
                title,
                message
            )
            showToast(it, msg)
        }
    }

    fun updateWeightField(init: Boolean) {
        val toPounds: Boolean = if (init) false else isWeightPoundsSelected()
        if (this.weightBelowMin) {
            this.weightPrimed = false
            InputViewHelper.setText(binding.etWeight, NumberRounding.formatNumber(2, if (toPounds) 140 else 65))
        } else if (!init) {
            val weightValue: Double = getSelectedWeight()
            if (this.weight == 0.0 || isWeightPoundsSelected() == this.weightInPounds) {
                showWeight(if (toPounds) BmiUnits.convertWeight(weightValue) else weightValue * 0.45359237, !toPounds)
            } else {
                showWeight(this.weight, !toPounds)
            }
        }
    }

    fun updateUnitStyles() {
        val maleSelected: Boolean = binding.maleLl.getTag() == HiddenStrings.text("", "")
        val activeLeft: Int
        val activeRight: Int
        if (maleSelected) {
            activeLeft = R.drawable.bg_light_green_r10
            activeRight = R.drawable.bg_round_theme_r10
        } else {
            activeLeft = R.drawable.bg_round_theme_r10
            activeRight = R.drawable.bg_light_green_r10
        }
        binding.maleLl.setBackgroundResource(activeRight)
        binding.femaleLl.setBackgroundResource(activeLeft)
        binding.tvMale.setTextColor(if (maleSelected) context.getColor(R.color.white) else context.getColor(R.color.black))
        binding.tvFemale.setTextColor(if (maleSelected) context.getColor(R.color.black) else context.getColor(R.color.white))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post {
            setupListeners()
            loadSavedData()
        }
    }

    fun updateFieldVisibility(init: Boolean) {
        val feetChecked: Boolean = isHeightFeetSelected()
        binding.heightClFt.visibility = if (feetChecked) View.VISIBLE else View.INVISIBLE
        binding.heightClIn.visibility = if (feetChecked) View.VISIBLE else View.INVISIBLE
        binding.etHeightCm.visibility = if (feetChecked) View.INVISIBLE else View.VISIBLE
        if (this.ageInvalid) {
            this.heightPrimed = false
            this.inchesPrimed = false
            InputViewHelper.setText(binding.etHeightFt, HiddenStrings.text("", ""))
            InputViewHelper.setText(binding.etHeightIn, HiddenStrings.text("", ""))
            InputViewHelper.setText(binding.etHeightCm, NumberRounding.formatNumber(1, 170))
        } else if (!init) {
            Logger.log(JoinHelpers.logHidden("ME05SRhwQnR1YS5hEGkHdw==", "ZaH3MqQi", Logger)
                .append(HiddenStrings.text("", ""))
                .append(this.heightInFeet)
                .append(HiddenStrings.text("", ""))
                .append(feetChecked)
                .toString())
            Logger.log(HiddenStrings.text("", ""))
            Logger.log(HiddenStrings.text("", "") + this.height)
            if (this.height == 0.0 || feetChecked != this.heightInFeet) {
                val heightValue: Double = computeHeight(feetChecked)
                val convertedHeight: Double = if (feetChecked) heightValue / 2.54 else heightValue * 2.54
                showHeight(convertedHeight, !feetChecked)
                Logger.log(JoinHelpers.logHidden("e00PSQZwHXQwYS1hMmk2dw==", "C89FhhJb", Logger)
                    .append(HiddenStrings.text("", ""))
                    .append(convertedHeight)
                    .toString())
                return
            }
            showHeight(this.height, !feetChecked)
        }
    }

    companion object {
        val ageErrorMessage = HiddenStrings.text("", "")
        val ageErrorTitle = HiddenStrings.text("", "")

        // Keeps the weight entered before the first unit switch so the field can be converted back.
        @JvmStatic
        fun onWeightUnitChanged(view: BMIInputDataView, checkedId: Int) {
            when (checkedId) {
                R.id.rb_kg -> if (view.weight == 0.0) {
                    view.weightInPounds = false
                    view.weight = view.getSelectedWeight()
                }
                R.id.rb_lb -> if (view.weight == 0.0) {
                    view.weightInPounds = true
                    view.weight = view.getSelectedWeight()
                }
            }
            view.updateWeightField(false)
        }

        @JvmStatic
        fun getHeightValue(view: BMIInputDataView): Double {
            return view.computeHeight(!view.isHeightFeetSelected())
        }
    }
}
