package base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import calculator.currencyconverter.tipcalculator.unitconverter.view.ad.ADHomeBannerLayoutView

/**
 * The app's activities: the layout id is asked before inflation (subclasses do their pre-inflation
 * work there), then the layout is set and the view and data hooks run; the banner slot comes last.
 */
abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int

    open fun getAdLayout(): ADHomeBannerLayoutView? = null

    open fun initView() {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        val layoutId = getLayoutId()
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        initView()
        initData()
        // This runs after both hooks, so the banner starts hidden whatever they set. A null layout
        // means there is no banner.
        getAdLayout()?.visibility = View.GONE
    }
}
