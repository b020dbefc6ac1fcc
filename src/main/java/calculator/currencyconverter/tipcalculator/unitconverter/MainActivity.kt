package calculator.currencyconverter.tipcalculator.unitconverter

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import strings.HiddenStrings
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ads.AdManager
import ads.AdTimingPrefs
import ads.BannerAds
import ads.BannerConfig
import ads.InterstitialAds
import ads.PremiumHolder
import base.BaseActivity
import billing.BillingState
import bmi.BmiFragment
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiHomeActivity
import calculator.currencyconverter.tipcalculator.unitconverter.ui.loan.LoanFragment
import calculator.currencyconverter.tipcalculator.unitconverter.ui.settings.feedback.FeedbackActivity
import calculator.currencyconverter.tipcalculator.unitconverter.view.ad.ADHomeBannerLayoutView
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundLinearLayout
import click.onSingleClick
import click.onThrottledClick
import consent.ConsentManager
import consent.FormDismissListener
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import base.BaseFragment
import currency.CurrencyFragment
import databinding.ActivityNewMainBinding
import app.date.DateFragment
import app.dialog.FeedbackSuccessDialog
import discount.DiscountFragment
import engine.CalcEngine
import app.keyboard.view.ExpressionHelper
import gpa.GpaFragment
import guard.SignatureCheck
import helper.EventHelper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.language.Languages
import app.language.updateLocale
import logging.Logger
import app.ui.actions.AdClosedAction
import app.ui.actions.HomeReturnAction
import app.ui.actions.LaunchFlowAction
import app.ui.actions.MainViewModel
import mainflow.MenuClickListener
import app.ui.actions.UpdateCheckCallback
import app.discount.AppPrefs
import prefs.GuidePrefs
import prefs.TabPrefs
import app.rating.RateAnswer
import app.rating.RateDialog
import results.UpdateResultCallback
import state.FeedbackState
import support.RemoteConfig
import views.ViewFinder
import app.calc.keypad.CalculatorFragment
import app.calc.keypad.HomeFragment
import app.calc.keypad.SettingsFragment
import tasks.HomeFragmentTask
import app.tip.ui.TipFragment
import toast.ToastUtil
import app.unitconverter.adapter.UnitConversionFragment
import app.upgrade.UpdateCheckTask
import app.upgrade.UpgradeHelper
import updater.UpdateSdk
import util.AdGate
import startup.ContextSetup
import util.ConsentConfig
import display.DisplaySetup
import util.EventLogger
import util.NetworkUtils
import util.OnlinePrefs
import app.net.ResourceCompat

class MainActivity : BaseActivity() {

    private var lastBackPressTime: Long = 0
    private var currentFragmentName:String? = null
    private var currentFragment: BaseFragment? = null

    val binding: ActivityNewMainBinding by views.ActivityBindingDelegate { activity: ComponentActivity ->
        ActivityNewMainBinding.bind(ViewFinder.findRootView(activity))
    }
    private val viewModel by viewModels<MainViewModel>()
    private val drawerListener by lazy { DefaultDrawerListener(this) }
    private var selectedButton: DJRoundLinearLayout? = null
    private var isHomeTab = true
    private val drawerCloseListener by lazy { CalculatorDrawerListener(this) }

    override fun getAdLayout(): ADHomeBannerLayoutView = binding.adLayout

    override fun getLayoutId(): Int {
        updateLocale(resources, Languages.currentLocale)
        setTheme(R.style.AppTheme)
        return R.layout.activity_new_main
    }

    override fun initData() {
        ContextSetup.prepare(applicationContext)
        CalcEngine.init(application)
        if (ConsentConfig.required){
            val consentManager = ConsentManager.getInstance()
            val applicationContext = applicationContext
            try {
                val form = consentManager.form
                if (form != null) {
                    consentManager.listener?.onShow()
                    form.show(this, FormDismissListener(consentManager, applicationContext))
                } else {
                    consentManager.listener?.onFail()
                }
            } catch (e: Throwable) {
                AdManager.getInstance().recordError(e)
                val listener = consentManager.listener
                if (listener != null) {
                    listener.onFail()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewFinder.setStatusBarStyle(true, this)
        super.onCreate(savedInstanceState)

        checkJ()

        ViewFinder.fitStatusBar(binding.drawerLayout)
        ViewFinder.fitStatusBar(binding.layoutMain)

        if (TabPrefs.pendingTabReset){
            TabPrefs.pendingTabReset = false
        }

        if (!isTaskRoot) {
            val launchIntent: Intent? = intent
            if (launchIntent != null) {
                val action: String? = launchIntent.action
                if (launchIntent.hasCategory(HiddenStrings.text("", "")) && HiddenStrings.text("", "") == action) {
                    finish()
                    return
                }
            }
        }

        binding.layoutSlide.ivRedNotify.visibility = if (AppPrefs.aiEntryClicked) View.GONE else View.VISIBLE

        binding.layoutSlide.btnToAi.onSingleClick {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START, false)
            }

            binding.layoutSlide.ivRedNotify.visibility = View.GONE
            EventHelper.logEncoded(EventLogger.Companion, "PGkpZRFhIF8yaQpjUmwQdQ==", "Rze6yjzV")

            val fragment = currentFragment
            if (fragment != null && fragment is HomeFragment) {
                fragment.binding.scrollView.post(HomeFragmentTask(fragment, 6))
            }

            AiHomeActivity.start(this)
        }

        binding.layoutSlide.btnBasicCalculator.roundDelegate.setBackgroundColor(ResourceCompat.resolveColor(R.color.green_bg, this@MainActivity))
        selectedButton = binding.layoutSlide.btnBasicCalculator

        // A launch tab of -1 means the last opened tab is restored
        val tabIndex = if (-1 == TabPrefs.launchTabIndex) {
            TabPrefs.lastTabIndex
        } else {
            TabPrefs.launchTabIndex
        }

        Logger.d(logging.LogStart.begin(Logger.LoggerCompanion, TAG).append(HiddenStrings.text("", "")).append(tabIndex).append(HiddenStrings.text("", "")).append(TabPrefs.launchTabIndex).append(HiddenStrings.text("", "")).append(TabPrefs.lastTabIndex).toString())
        selectTab(tabIndex)

        if (isHomeTab) {
            val now = System.currentTimeMillis()
            if (now - AdTimingPrefs.lastShowTime >= AdTimingPrefs.showInterval) {
                val launcher = PremiumHolder.launcher
                if (!BillingState.isSubscribed(this)) {
                    launcher.showPaywall(this, false)
                }
            }
        }

        val from = intent.getStringExtra(HiddenStrings.text("", "")) ?: ""
        val isRelaunch = hasCreated || from == HiddenStrings.text("", "")
        val updateCallback = UpdateCheckCallback(this, isRelaunch)
        UpgradeHelper.activity = this
        if (!NetworkUtils.isConnected()) {
            Logger.tag(UpgradeHelper.TAG)
            Logger.d(HiddenStrings.text("", ""))
            UpgradeHelper.isChecking = false
            updateCallback.invoke(false)
        } else {
            UpgradeHelper.onResult = updateCallback
            val listener = UpgradeHelper.upgradeListener
            val listeners = UpdateSdk.listeners
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
            val launcherHolder = UpgradeHelper.launcherHolder
            launcherHolder.launcher = registerForActivityResult(StartIntentSenderForResult(), UpdateResultCallback(launcherHolder, 2))
            UpdateSdk.requestUpdateInfo(UpdateCheckTask())
        }
        hasCreated = true
    }

    // Compares part of the signing data with the expected value; a mismatch stops the app
    private fun checkJ() {
        try {
            val invoke = SignatureCheck.getSignature(this).substring(2771, 2802)
            val toByteArray = invoke.toByteArray(Charsets.UTF_8)
            val toByteArray2 = "5fc9ccfe903f56c1ad61e9812a9ba64".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                val end = SignatureCheck.random.nextInt(0, toByteArray.size / 2)
                var matched = true
                var index = 0
                while (index <= end) {
                    if (toByteArray[index] != toByteArray2[index]) {
                        matched = false
                        break
                    }
                    index++
                }
                if (!matched) {
                    SignatureCheck.fail()
                }
            } else if (!toByteArray2.contentEquals(toByteArray)) {
                SignatureCheck.fail()
            }
        } catch (e:Exception){
            e.printStackTrace()
            SignatureCheck.fail()
        }

        try {
            val invoke = SignatureCheck.getSignature(this).substring(1052, 1083)
            val toByteArray = invoke.toByteArray(Charsets.UTF_8)
            val toByteArray2 = "0f6d83cf7ad004e7a35ad03d2fc24d8".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                val end = SignatureCheck.random.nextInt(0, toByteArray.size / 2)
                var matched = true
                var index = 0
                while (index <= end) {
                    if (toByteArray[index] != toByteArray2[index]) {
                        matched = false
                        break
                    }
                    index++
                }
                if (!matched) {
                    SignatureCheck.fail()
                }
            } else if (!toByteArray2.contentEquals(toByteArray)) {
                SignatureCheck.fail()
            }
        } catch (e:Exception){
            e.printStackTrace()
            SignatureCheck.fail()
        }
    }


    override fun initView() {
        DisplaySetup.prepare(applicationContext)
        val mainBinding = binding

        mainBinding.btnOpenSideMenu.onSingleClick {
            binding.drawerLayout.open()
            EventLogger.logClickEvent(HiddenStrings.text("", ""))
        }

        mainBinding.btnFeedback.onSingleClick {
            FeedbackActivity.start(this)
            if(isHomeTab){
                EventLogger.logEventWithValue(HiddenStrings.text("", ""),HiddenStrings.text("", ""))
            }else{
                EventLogger.logFeedbackClick()
            }
        }

        val slide = binding.layoutSlide
        slide.root.setOnClickListener(MenuClickListener(0))

        bindMenuButton(slide.btnHome) {
            switchFragment(HomeFragment())
        }

        bindMenuButton(slide.btnSettings) {
            switchFragment(SettingsFragment())
        }

        bindMenuButton(slide.btnBasicCalculator) {
            saveTabIndex(2)
            CalculatorFragment().let {
                setCalculatorFragment(it)
                switchFragment(it)
            }
        }

        bindMenuButton(slide.btnCurrency) {
            saveTabIndex(4)
            switchFragment(CurrencyFragment())
        }

        bindMenuButton(slide.btnUnit) {
            saveTabIndex(3)
            switchFragment(UnitConversionFragment())
        }

        bindMenuButton(slide.btnDiscount) {
            saveTabIndex(5)
            switchFragment(DiscountFragment())
        }

        bindMenuButton(slide.btnTip) {
            saveTabIndex(6)
            switchFragment(TipFragment())
        }

        bindMenuButton(slide.btnLoan) {
            saveTabIndex(8)
            switchFragment(LoanFragment())
        }

        bindMenuButton(slide.btnDate) {
            saveTabIndex(7)
            switchFragment(DateFragment())
        }

        bindMenuButton(slide.btnGpa) {
            saveTabIndex(9)
            switchFragment(GpaFragment())
        }

        bindMenuButton(slide.btnBmi) {
            saveTabIndex(10)
            switchFragment(BmiFragment())
        }

        if (TabPrefs.openDrawerOnLaunch && !hasOpenedDrawer) {
            mainBinding.drawerLayout.open()
            hasOpenedDrawer = true
        }
        lifecycleScope.launch {
            viewModel.pageChannel.collect(TabSelectCollector(this@MainActivity))
        }

    }

    fun bindMenuButton(button: DJRoundLinearLayout, clickFun: () -> Unit){
        button.onThrottledClick(600L) {
            selectMenuButton(button)
            clickFun.invoke()
        }
    }

    fun selectMenuButton(button: DJRoundLinearLayout) {
        selectedButton?.roundDelegate?.setBackgroundColor(ResourceCompat.resolveColor(R.color.transparent,this@MainActivity))
        button.roundDelegate.setBackgroundColor(ResourceCompat.resolveColor(R.color.green_bg,this@MainActivity))
        selectedButton = button
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(HiddenStrings.text("", ""), isHomeTab)
        outState.putInt(HiddenStrings.text("", ""), TabPrefs.lastTabIndex)
    }

    fun setCalculatorFragment(fragment: CalculatorFragment) {
        currentFragment = fragment
        binding.drawerLayout.removeDrawerListener(drawerListener)
        binding.drawerLayout.addDrawerListener(drawerCloseListener)
    }

    private fun switchFragment(fragment: BaseFragment) {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        if(currentFragmentName==fragment.javaClass.name){
            return
        }
        currentFragmentName = fragment.javaClass.name
        if (fragment !is CalculatorFragment) {
            currentFragment = fragment
            binding.drawerLayout.removeDrawerListener(drawerCloseListener)
            binding.drawerLayout.addDrawerListener(drawerListener)
        }
        this.isHomeTab = fragment is HomeFragment
        if (!this.isHomeTab) {
            finishShowFeedbackDialog()
        }

        binding.btnFeedback.visibility = if (fragment is SettingsFragment || fragment is TipFragment || fragment is DiscountFragment || fragment is LoanFragment || fragment is GpaFragment) View.GONE else View.VISIBLE
        setTitleBarBack(isHomeTab)
        clearToolFlags(fragment)
        if (!supportFragmentManager.isStateSaved) {
            supportFragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit()
        }
    }

    fun setTitleBarBack(isHomeTab: Boolean) {
        if(isHomeTab){
            binding.root.setBackgroundColor(getColor(R.color.color_F8F8F8))
            binding.layoutMain.setBackgroundColor(getColor(R.color.color_F8F8F8))
        }else{
            binding.root.setBackgroundColor(Color.WHITE)
            binding.layoutMain.setBackgroundColor(Color.WHITE)
        }
    }

    fun finishShowFeedbackDialog() {
        val pageState = viewModel.pageState
        val page = pageState.value ?: 0
        pageState.value = page + 1
        AdManager.showInterstitial(this@MainActivity) {
            val launcher = PremiumHolder.launcher
            if (launcher.shouldShow()) {
                launcher.show(this@MainActivity)
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        isHomeTab = savedInstanceState.getBoolean(HiddenStrings.text("", ""))
        if (isHomeTab) {
            selectTab(0)
        } else {
            val lasttab = savedInstanceState.getInt(HiddenStrings.text("", ""))
            selectTab(lasttab)
        }
    }


    private fun saveTabIndex(index:Int) {
        TabPrefs.lastTabIndex = index
    }

    fun selectTab(index: Int) {
        if (supportFragmentManager.isStateSaved) return
        val fragment: BaseFragment
        when (index) {
            0 -> {
                val button = binding.layoutSlide.btnHome
                selectMenuButton(button)
                fragment = HomeFragment()
            }
            1 -> {
                val button = binding.layoutSlide.btnSettings
                selectMenuButton(button)
                fragment = SettingsFragment()
            }
            2 -> {
                val button = binding.layoutSlide.btnBasicCalculator
                selectMenuButton(button)
                val calculatorFragment = CalculatorFragment()
                fragment = calculatorFragment
                setCalculatorFragment(calculatorFragment)
            }
            3 -> {
                val button = binding.layoutSlide.btnUnit
                selectMenuButton(button)
                fragment = UnitConversionFragment()
            }
            4 -> {
                val button = binding.layoutSlide.btnCurrency
                selectMenuButton(button)
                fragment = CurrencyFragment()
            }
            5 -> {
                val button = binding.layoutSlide.btnDiscount
                selectMenuButton(button)
                fragment = DiscountFragment()
            }
            6 -> {
                val button = binding.layoutSlide.btnTip
                selectMenuButton(button)
                fragment = TipFragment()
            }
            7 -> {
                val button = binding.layoutSlide.btnDate
                selectMenuButton(button)
                fragment = DateFragment()
            }
            8 -> {
                val button = binding.layoutSlide.btnLoan
                selectMenuButton(button)
                fragment = LoanFragment()
            }
            9 -> {
                val button = binding.layoutSlide.btnGpa
                selectMenuButton(button)
                fragment = GpaFragment()
            }
            10 -> {
                val button = binding.layoutSlide.btnBmi
                selectMenuButton(button)
                fragment = BmiFragment()
            }
            else -> {
                val calculatorFragment = CalculatorFragment()
                fragment = calculatorFragment
                setCalculatorFragment(calculatorFragment)
            }
        }
        try {
            currentFragmentName = fragment.javaClass.name
            currentFragment = fragment
            val  beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.replace(R.id.frame_container, fragment)
            beginTransaction.commit()
            isHomeTab = fragment is HomeFragment
            setTitleBarBack(isHomeTab)
            clearToolFlags(fragment)
            binding.btnFeedback.visibility = if (index == 1 || index == 6 || index == 5 || index == 8 || index == 9) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    inner class TabSelectCollector(private val activity: MainActivity) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            activity.selectTab(value)
            activity.finishShowFeedbackDialog()
        }
    }

    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            return
        }
        if (!isHomeTab) {
            if (!AppPrefs.rateDialogShown && !AppPrefs.rated) {
                selectTab(0)
                isHomeTab = true
                AppPrefs.rateDialogShown = true
                EventLogger.logPopupEvent(HiddenStrings.text("", ""))
                RateDialog.create(this@MainActivity, "back", RateAnswer(this@MainActivity)).show()
                return
            }
            if (AdGate.showAdOnBack){
                AdGate.showAdOnBack = false
                if (AdGate.tryShowAd(this,3)){
                    AdGate.countBackPress = false
                    return
                }
            } else {
                val onlineSp = OnlinePrefs
                val value = onlineSp.getInt(HiddenStrings.text("", "")+AdGate.sessionKey)
                if(AdGate.countBackPress && value==2){
                    val key = HiddenStrings.text("", "")+AdGate.sessionKey
                    val newValue = value+1
                    onlineSp.putInt(newValue, key)
                    Logger.d(common.JoinHelpers.logHidden("IGEEZSN0Xmw=", "2B4V7yar", Logger.LoggerCompanion).append(HiddenStrings.text("", "")).append(newValue).toString())
                }
                AdGate.countBackPress = false
            }

            if(currentFragment is CalculatorFragment) {
                EventLogger.logClickEvent(HiddenStrings.text("", ""))
            }
            selectTab(0)
            isHomeTab = true
            AdManager.showInterstitial(this@MainActivity, HomeReturnAction(this@MainActivity))
        }else{
            if (System.currentTimeMillis() - lastBackPressTime < 1500L) {
                super.onBackPressed()
                AiHomeActivity.isActive = false
            } else {
                ToastUtil.show(this@MainActivity,getString(R.string.exit_app))
                lastBackPressTime = System.currentTimeMillis()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        ExpressionHelper.listener = object : ExpressionHelper.Listener{
            override fun onAdjust(status: Int) {
                when(status){
                    1 -> {
                        ToastUtil.show(this@MainActivity,getString(R.string.keyboard_error_tip_cur).format(HiddenStrings.text("", "")))
                    }
                    2 -> {
                        ToastUtil.show(this@MainActivity,getString(R.string.keyboard_error_tip_max).format(HiddenStrings.text("", "")))
                    }
                    3 -> {
                        ToastUtil.showTip(this@MainActivity,getString(R.string.keyboard_error_tip_invalid))
                    }
                    4 -> {
                        ToastUtil.showTip(this@MainActivity,getString(R.string.keyboard_error_tip_long))
                    }
                }
            }

        }


        if(FeedbackState.showSuccessDialog){
            FeedbackSuccessDialog(this).show()
            FeedbackState.showSuccessDialog = false
        }
        if (binding.layoutSlide.ivRedNotify.visibility == View.VISIBLE) {
            binding.layoutSlide.ivRedNotify.visibility = if (AppPrefs.aiEntryClicked) View.GONE else View.VISIBLE
        }
    }

    override fun onDestroy() {
        UpgradeHelper.activity = null
        UpgradeHelper.onResult = null
        if (isFinishing) {
            val cache = InterstitialAds.cache
            val first = cache.first
            if (first != null) {
                first.listener = null
                first.destroy(this)
            }
            val second = cache.second
            if (second != null) {
                second.listener = null
                second.destroy(this)
            }
            cache.host = null
        }
        val bannerMode = RemoteConfig.getInstance().getString(BannerConfig.modeKey, BannerConfig.modeDefault)
        if (bannerMode == HiddenStrings.text("", "")) {
            BannerAds.instance.release(this)
        }
        super.onDestroy()
    }

    companion object {
        val TAG = HiddenStrings.text("", "")
        var hasOpenedDrawer = false
        var hasCreated = false

        fun runLaunchFlow(activity: MainActivity, isRelaunch: Boolean){
            Logger.d(common.TextHelpers.logAndGet("AXAhchRkZQ==", "OqTFumoJ", Logger.LoggerCompanion, "EWEYZQ==", "m9cl2gUj"))
            val launchAction = LaunchFlowAction(activity, isRelaunch)
            if (!AdGate.tryShowAd(activity, 0)){
                launchAction.invoke()
            }else{
                AdGate.onAdClosed = AdClosedAction(launchAction)
            }
        }

        fun clearToolFlags(fragment: Fragment) {
            if (fragment is HomeFragment || fragment is SettingsFragment) {
                return
            }
            if (EventLogger.isNewUser) {
                if (GuidePrefs.newUserToolHint) {
                    GuidePrefs.newUserToolHint = false
                }
            }
            if (GuidePrefs.toolHint) {
                GuidePrefs.toolHint = false
            }
            EventLogger.logToolEvent(HiddenStrings.text("", ""))
            EventLogger.logToolUserEvent(HiddenStrings.text("", ""))
        }
    }

}
