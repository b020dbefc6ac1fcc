/*
 * Shows a bottom-sheet rate prompt with five tappable stars, a picture, a title, a tip and a rate
 * button, and reports a score code to a listener. The companion create() builds the sheet, binds
 * the views, wires the clicks and the fade animators; until it runs every view field is null and
 * the calls on them do nothing. Tapping a star calls updateRating, which redraws the stars,
 * picture and texts, stops the ripple and hides the animated stars. Scale animators call
 * pauseAndHideStars on each frame, which stays idle until ratingShown is set by a tap or by
 * dismissal.
 */
package app.rating

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import calculator.currencyconverter.tipcalculator.unitconverter.R

import com.android.ratelib.StarRippleView

import app.net.RatePrompt

class RateDialog(val mContext: Activity, event: String, listener: RatePrompt.Callback) :
    BaseRateSheet(mContext) {

    /**
     * Invoked with this dialog and a score code when the rate button is clicked.
     */
    val listener: RateListener = listener

    var rateButton: AppCompatTextView? = null
    var animStar1: AppCompatImageView? = null
    var animStar2: AppCompatImageView? = null
    var animStar3: AppCompatImageView? = null
    var animStar4: AppCompatImageView? = null
    var animStar5: AppCompatImageView? = null
    var starRipple: StarRippleView? = null

    /**
     * Number of stars picked, 0 to 5; 0 means none and keeps the rate button disabled.
     */
    var rating = DEFAULT_RATING
    /**
     * Once true, pauseAndHideStars pauses the calling animator and hides the animated stars; the
     * shown code only ever sets it to true, in updateRating and on dismiss.
     */
    var ratingShown = false

    /**
     * Dim rateImage alpha from 1 to 0.4 and restore it from 0.4 to 1, 100 ms each; both stay null
     * if the layout has no picture view.
     */
    var fadeOut: ObjectAnimator? = null
    var fadeIn: ObjectAnimator? = null

    var rateImage: AppCompatImageView? = null
    var titleText: AppCompatTextView? = null
    var tipsText: AppCompatTextView? = null

    var ratingStar1: AppCompatImageView? = null
    var ratingStar2: AppCompatImageView? = null
    var ratingStar3: AppCompatImageView? = null
    var ratingStar4: AppCompatImageView? = null
    var ratingStar5: AppCompatImageView? = null

    /**
     * The non-null animated stars in order 1 to 5, hidden together once a rating is shown.
     */
    val animStars = ArrayList<AppCompatImageView>()

    companion object {
        const val DEFAULT_RATING = 0

        // Tapping outside does not close the sheet, but cancelling, such as with back, does; the
        // title gets its initial text and the button starts disabled.
        fun create(
            mContext: Activity,
            event: String,
            listener: RatePrompt.Callback
        ): RateDialog {
            val dialog = RateDialog(mContext, event, listener)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)

            // 防止拖拽完全关闭弹窗
            dialog.getBehavior().skipCollapsed = true
            val behavior = dialog.getBehavior()
            val stateCallback = SheetStateCallback(dialog)
            // Registering adds the callback once to this behavior's list.
            behavior.addBottomSheetCallback(stateCallback)

            // Content must be set before the findViewById calls below, or they find nothing and
            // return null.
            dialog.setContentView(R.layout.rate_dialog_rate_us)
            dialog.rateImage = dialog.findViewById(R.id.rate_iv_rate)
            dialog.titleText = dialog.findViewById(R.id.rate_tv_title)
            dialog.tipsText = dialog.findViewById(R.id.rate_tv_tips)
            val tvBestWeCanGet =
                dialog.findViewById<AppCompatTextView?>(R.id.rate_tv_the_best_we_can_get)
            val clBestWeCanGet =
                dialog.findViewById<ConstraintLayout?>(R.id.cl_the_best_we_can_get)
            dialog.ratingStar1 = dialog.findViewById(R.id.rate_iv_star_1)
            dialog.ratingStar2 = dialog.findViewById(R.id.rate_iv_star_2)
            dialog.ratingStar3 = dialog.findViewById(R.id.rate_iv_star_3)
            dialog.ratingStar4 = dialog.findViewById(R.id.rate_iv_star_4)
            dialog.ratingStar5 = dialog.findViewById(R.id.rate_iv_star_5)
            dialog.rateButton = dialog.findViewById(R.id.rate_tv_rate)
            dialog.animStar1 = dialog.findViewById(R.id.rate_iv_anim_star_1)
            dialog.animStar2 = dialog.findViewById(R.id.rate_iv_anim_star_2)
            dialog.animStar3 = dialog.findViewById(R.id.rate_iv_anim_star_3)
            dialog.animStar4 = dialog.findViewById(R.id.rate_iv_anim_star_4)
            dialog.animStar5 = dialog.findViewById(R.id.rate_iv_anim_star_5)
            dialog.starRipple = dialog.findViewById(R.id.view_star_ripple)

            dialog.titleText?.text = mContext.getString(2131951714)

            dialog.animStar1?.let { dialog.animStars.add(it) }
            dialog.animStar2?.let { dialog.animStars.add(it) }
            dialog.animStar3?.let { dialog.animStars.add(it) }
            dialog.animStar4?.let { dialog.animStars.add(it) }
            dialog.animStar5?.let { dialog.animStars.add(it) }

            dialog.rateButton?.isEnabled = false

            dialog.ratingStar1?.setOnClickListener {
                dialog.updateRating(1)
            }
            dialog.ratingStar2?.setOnClickListener {
                dialog.updateRating(2)
            }
            dialog.ratingStar3?.setOnClickListener {
                dialog.updateRating(3)
            }
            dialog.ratingStar4?.setOnClickListener {
                dialog.updateRating(4)
            }
            dialog.ratingStar5?.setOnClickListener {
                dialog.updateRating(5)
            }
            dialog.rateButton?.setOnClickListener {

                // Maps the star count to the code sent to the listener: 5 gives 0, 4 gives 1, 0 to
                // 3 give 2, so rating 3 sends 2; a rating outside 0..5 keeps 0.
                var rate = 0
                when (dialog.rating) {
                    0, 1, 2, 3 -> {
                        rate = 2
                    }
                    4 -> {
                        rate = 1
                    }
                    5 -> {
                        rate = 0
                    }
                }
                dialog.listener(dialog, rate)
            }

            // The interpolators make the alpha change evenly over the 100 ms.
            dialog.rateImage?.let { rateImage ->
                val half = 0.4f
                dialog.fadeOut = ObjectAnimator.ofFloat(rateImage, "alpha", 1f, half).apply {
                    duration = 100
                }
                dialog.fadeOut?.interpolator = LinearInterpolator()
                dialog.fadeIn = ObjectAnimator.ofFloat(rateImage, "alpha", half, 1f).apply {
                    duration = 100
                }
                dialog.fadeIn?.interpolator = LinearInterpolator()
            }

            // Setting ratingShown lets any still-running scale animator pause and hide its star on
            // its next frame.
            dialog.setOnDismissListener {
                // stop the star animations once the sheet is gone
                dialog.ratingShown = true
                dialog.starRipple?.stopped = true
            }
            // Dims the picture half a second after the sheet is built; the runnable runs on the
            // looper of the thread that called create().
            Handler().postDelayed({
                dialog.fadeOut?.start()
            }, 500)
            return dialog
        }
    }

    /**
     * Called on each frame of a star scale animation; does nothing until a rating is shown or the
     * sheet is dismissed, then pauses that animator and makes every animated star invisible,
     * leaving already invisible ones untouched.
     */
    fun pauseAndHideStars(it: ValueAnimator) {
        if (!ratingShown) {
            return
        }
        it.pause()
        animStars.forEach { v ->
            if (v.visibility != View.INVISIBLE) {
                v.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Stores the score and redraws for it: stars 1 to rating filled, the rest unfilled, plus the
     * matching picture, title and tip. A value outside 0..5 still stores the score, stops the
     * ripple, hides the animated stars and updates the button, but leaves the stars and texts as
     * they were.
     */
    fun updateRating(rating: Int) {
        this.rating = rating
        when (rating) {
            // Resets to the state create() sets up, with the same title.
            0 -> {
                ratingStar1?.setStarUnfilled()
                ratingStar2?.setStarUnfilled()
                ratingStar3?.setStarUnfilled()
                ratingStar4?.setStarUnfilled()
                ratingStar5?.setStarUnfilled()
                rateImage?.setStarImage(R.mipmap.rate_pic_thank)
                titleText?.text = mContext.getString(2131951714)
                tipsText?.setText(2131951715)
            }
            1 -> {
                ratingStar1?.setStarFilled()
                ratingStar2?.setStarUnfilled()
                ratingStar3?.setStarUnfilled()
                ratingStar4?.setStarUnfilled()
                ratingStar5?.setStarUnfilled()
                rateImage?.setStarImage(R.mipmap.rate_pic_rate_1)
                titleText?.setText(2131952287)
                tipsText?.setText(2131952283)
            }
            2 -> {
                ratingStar1?.setStarFilled()
                ratingStar2?.setStarFilled()
                ratingStar3?.setStarUnfilled()
                ratingStar4?.setStarUnfilled()
                ratingStar5?.setStarUnfilled()
                rateImage?.setStarImage(R.mipmap.rate_pic_rate_2)
                titleText?.setText(2131951719)
                tipsText?.setText(2131952283)
            }
            3 -> {
                ratingStar1?.setStarFilled()
                ratingStar2?.setStarFilled()
                ratingStar3?.setStarFilled()
                ratingStar4?.setStarUnfilled()
                ratingStar5?.setStarUnfilled()
                rateImage?.setStarImage(R.mipmap.rate_pic_rate_3)
                titleText?.setText(2131951721)
                tipsText?.setText(2131951720)
            }
            4 -> {
                ratingStar1?.setStarFilled()
                ratingStar2?.setStarFilled()
                ratingStar3?.setStarFilled()
                ratingStar4?.setStarFilled()
                ratingStar5?.setStarUnfilled()
                rateImage?.setStarImage(R.mipmap.rate_pic_rate_4)
                titleText?.setText(2131951750)
                tipsText?.setText(2131952014)
            }
            5 -> {
                ratingStar1?.setStarFilled()
                ratingStar2?.setStarFilled()
                ratingStar3?.setStarFilled()
                ratingStar4?.setStarFilled()
                ratingStar5?.setStarFilled()
                rateImage?.setStarImage(R.mipmap.rate_pic_rate_5)
                titleText?.setText(2131951723)
                tipsText?.setText(2131951722)
            }
        }
        // Any pick ends the intro animation: the ripple stops and scale animators see ratingShown
        // on their next frame.
        ratingShown = true
        starRipple?.stopped = true

        animStars.forEach { v ->
            if (v.visibility != View.INVISIBLE) {
                v.visibility = View.INVISIBLE
            }
        }

        // For example, rating 5 enables the button with its own label, 1 to 4 share the other
        // label, and 0 disables it.
        rateButton?.isEnabled = rating != 0
        rateButton?.setText(
            if (rating == 5) 2131951706
            else 2131952282
        )
    }

    /**
     * The fifth star has its own drawable; the other four share one. The check compares by
     * reference with ratingStar5.
     */
    fun AppCompatImageView.setStarFilled() {
        if (this == ratingStar5) {
            this.setImageResource(R.drawable.rate_star_5)
        } else {
            this.setImageResource(R.drawable.rate_pic_rate_star)
        }
    }

    fun AppCompatImageView.setStarUnfilled() {
        if (this == ratingStar5) {
            this.setImageResource(R.drawable.rate_unstar_5)
        } else {
            this.setImageResource(R.drawable.rate_pic_rate_unstar)
        }
    }

    /**
     * Reads the dialog's rating, already updated when updateRating calls this, so a nonzero pick
     * makes the picture visible while picking 0 leaves its visibility unchanged.
     */
    fun AppCompatImageView.setStarImage(step: Int) {
        if (rating != 0) {
            this.visibility = View.VISIBLE
        }
        this.setImageResource(step)
    }

}
