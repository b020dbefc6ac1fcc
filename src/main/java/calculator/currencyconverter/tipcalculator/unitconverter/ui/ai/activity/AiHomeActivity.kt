package calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import strings.HiddenStrings
import androidx.lifecycle.lifecycleScope

import beldevik.AiChatFragment
import beldevik.BeldeVikFragment

import app.ads2.AdConfig
import ads.PrimaryInterstitial
import ads.SecondaryInterstitial

import app.chat.adapter.ChatPagerAdapter

import base.BaseActivity

import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.databinding.ActivityAiScanBinding
import calculator.currencyconverter.tipcalculator.unitconverter.view.ad.ADHomeBannerLayoutView

import helper.EventHelper
import util.EventLogger

import kotlinx.coroutines.launch

import logging.Logger

import app.discount.AppPrefs

import app.net.PermissionHelper

import views.ViewFinder

class AiHomeActivity :
    BaseActivity(),
    BeldeVikFragment.ScanListener {
    val binding: ActivityAiScanBinding by views.ActivityBindingDelegate { activity: ComponentActivity ->
        ActivityAiScanBinding.bind(ViewFinder.findRootView(activity))
    }
    var currentTab = 0
    private var finishOnResume = false

    override fun getAdLayout(): ADHomeBannerLayoutView = binding.adLayout

    companion object {
        val logTag = HiddenStrings.text("", "")
        private val currentTabKey = HiddenStrings.text("", "")
        var launchCount = 0L
        var isActive = false
        private var countRecorded = false

        fun start(context: Context) {
            // The stored open counter is bumped only once per process
            if (!countRecorded) {
                AppPrefs.lastSyncTime = AppPrefs.lastSyncTime + 1L
                launchCount = AppPrefs.lastSyncTime
                countRecorded = true
            }
            if (!AppPrefs.aiEntryClicked) {
                AppPrefs.aiEntryClicked = true
            }
            context.startActivity(Intent(context, AiHomeActivity::class.java))
            AppPrefs.notifyOnAlert = true
        }
    }

    private val fragments by lazy {
        listOf(BeldeVikFragment(), AiChatFragment())
    }

    override fun getLayoutId() = R.layout.activity_ai_scan

    override fun initData() {
        lifecycleScope.launch {
            AdConfig.load(this@AiHomeActivity) {
                if (SecondaryInterstitial.isLoaded()) SecondaryInterstitial.show(
                    this@AiHomeActivity
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewFinder.setStatusBarStyle(false, this)
        Logger.tag(logTag)
        Logger.d(HiddenStrings.text("", ""))

        PermissionHelper.register(this) { isGranted: Boolean ->
            Logger.tag(HiddenStrings.text("", ""))
            Logger.d(HiddenStrings.text("", "") + isGranted)
        }

        binding.tvScan.setOnClickListener {
            selectScanTab()
        }
        binding.tvChat.setOnClickListener {
            selectChatTab()
        }

        binding.viewPager.adapter = ChatPagerAdapter(this, fragments)
        binding.viewPager.isUserInputEnabled = false // Prevent manual swiping
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt(currentTabKey, 0)
            finishOnResume = savedInstanceState.getBoolean(HiddenStrings.text("", ""), false)
        }
        if (currentTab == 1) selectChatTab() else selectScanTab()
    }

    override fun onResult(path: String) {
        Logger.tag(logTag)
        Logger.d(HiddenStrings.text("", "") + path)
        selectChatTab()
    }

    fun selectScanTab() {
        Logger.tag(logTag)
        Logger.d(HiddenStrings.text("", ""))
        ViewFinder.setStatusBarStyle(false, this)
        val pager = binding.viewPager
        pager.post { pager.setCurrentItem(0, false) }
        EventHelper.logEncoded(EventLogger, "LmkScxBhPF8gaDp3", "viicitkE")
        currentTab = 0
        updateTabStyles(isScan = true)
        System.currentTimeMillis()
        try {
            val chatFragment = fragments[1] as AiChatFragment
            if (chatFragment.isPageReady()) {
                chatFragment.inputPanel().collapse()
            }
        } catch (e: Exception) {
            Logger.tag(logTag)
            Logger.e(e, HiddenStrings.text("", ""))
        }
    }

    fun selectChatTab() {
        Logger.tag(logTag)
        Logger.d(HiddenStrings.text("", ""))
        try {
            (fragments[0] as BeldeVikFragment).let {
                if (it.isUseCameraX) {
                    it.flashOn = false
                    it.updateFlashIcon()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ViewFinder.setStatusBarStyle(true, this)
        val pager = binding.viewPager
        pager.post { pager.setCurrentItem(1, false) }
        currentTab = 1
        updateTabStyles(isScan = false)
        EventHelper.logEncoded(EventLogger, "FWkGYyxhTV8HaDZ3", "KVtYD9Rn")
    }

    override fun onBackPressed() {
        if (currentTab == 1) {
            selectScanTab()
            return
        }
        if (AdConfig.canShowAd(this) && (PrimaryInterstitial.isLoaded() || SecondaryInterstitial.isLoaded())) {
            if (PrimaryInterstitial.isLoaded()) {
                PrimaryInterstitial.show(this)
            } else if (SecondaryInterstitial.isLoaded()) {
                SecondaryInterstitial.show(this)
            }
            // The activity finishes once the user comes back from the exit ad
            finishOnResume = true
        } else {
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(currentTabKey, currentTab)
        outState.putBoolean(HiddenStrings.text("", ""), finishOnResume)
    }

    override fun onResume() {
        super.onResume()
        if (finishOnResume) {
            finish()
        }
    }
    fun updateTabStyles(isScan: Boolean) {
        if (isScan) {
            binding.btnTvScan.setTextColor(getColor(R.color.black_font))
            binding.btnTvChat.setTextColor(getColor(R.color.font_ai_unselect))
            binding.btnIvScan.setImageResource(R.drawable.ic_navigation_scan_select)
            binding.btnIvChat.setImageResource(R.drawable.ic_navigation_chat_unselect)
        } else {
            binding.btnTvChat.setTextColor(getColor(R.color.black_font))
            binding.btnTvScan.setTextColor(getColor(R.color.font_ai_unselect))
            binding.btnIvScan.setImageResource(R.drawable.ic_navigation_scan_unselect)
            binding.btnIvChat.setImageResource(R.drawable.ic_navigation_chat_select)
        }
    }
}
