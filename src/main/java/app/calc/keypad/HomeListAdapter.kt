package app.calc.keypad

import android.content.Context
import android.widget.FrameLayout

import strings.HiddenStrings
import androidx.fragment.app.Fragment

import adapter.MultiTypeAdapter
import app.ads2.AdConfig
import app.ads2.AdSettings
import ads.NativeAdLoader
import app.discount.AppPrefs
import app.dispatch.DispatchRunnable

import calculator.currencyconverter.tipcalculator.unitconverter.R

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import listener.AdEventListener

import java.util.ArrayList

class HomeListAdapter(list: ArrayList<HomeItem>, fragment: HomeFragment) : MultiTypeAdapter<HomeItem, BaseViewHolder>(list) {

    val fragment: Fragment = fragment

    init {
        addItemType(0, R.layout.item_function_list_home)
        addItemType(1, R.layout.layout_ad)
        addItemType(2, R.layout.layout_ad_card)
        addItemType(3, R.layout.item_home_list_ai)
    }

    override fun convert(holder: BaseViewHolder, item: HomeItem) {
        when (item.getType()) {
            0 -> {
                holder.setText(R.id.tv_title, item.titleRes)
                holder.setImageResource(R.id.iv_icon, item.iconRes)
            }
            1 -> loadAd(holder)
            2 -> loadAd(holder)
            3 -> {
                holder.setText(R.id.tv_title, R.string.ai_calculator)
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_home_ai_calculator)
                holder.setGone(R.id.iv_red_notify, AppPrefs.aiEntryClicked)
            }
        }
    }

    // Shows the shared ad in the holder's container; when ads can't be shown the fallback runnable is posted instead.
    fun loadAd(holder: BaseViewHolder){
        val adContainer = holder.getViewOrNull<FrameLayout>(R.id.ad_container) ?: return
        if (!(AdSettings.isAdEnabled() && AdConfig.canShow(context))) {
            recyclerView.post(DispatchRunnable(12, holder, this))
            return
        }
        NativeAdLoader.instance.adListener = object : AdEventListener {
            override fun onAdReady(context: Context) {
                if (fragment.isAdded){
                    NativeAdLoader.instance.show(fragment.requireActivity(),adContainer)
                }
            }
            override fun onAdFailed(error: String) {
                holder.itemView.post(DispatchRunnable(12, holder, this@HomeListAdapter))
            }
        }

        if (NativeAdLoader.instance.isReady()) {
            NativeAdLoader.instance.show(context,adContainer)
        } else{
                        if (!AdSettings.isAdEnabled()) {
                NativeAdLoader.instance.adListener?.onAdFailed(
                    NativeAdLoader.instance.getTag() + HiddenStrings.text("", "")
                )
            } else {
                NativeAdLoader.instance.load(context)
            }
        }
    }
}
