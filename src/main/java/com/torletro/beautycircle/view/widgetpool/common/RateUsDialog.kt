/*
 * Shows a rate-us dialog with a row of stars and a confirm panel that is collapsed at first.
 * Tapping a star records its index, updates the description and highlighting, and switches the
 * confirm texts. The first tap also animates the panel open to the height measured at first
 * layout. Confirm opens the store page for four or five stars and the feedback screen otherwise,
 * marks the app as rated, logs, and dismisses. Back-key presses are logged through an overridable
 * hook.
 */
package com.torletro.beautycircle.view.widgetpool.common

import android.animation.ValueAnimator
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import app.dialogs.BaseDialog
import com.torletro.beautycircle.BcPreferences
import com.torletro.beautycircle.Intents
import com.torletro.beautycircle.R
import com.torletro.beautycircle.controller.activity.EditFeedbackActivity
import com.torletro.beautycircle.controller.clflurry.RatingCardEvent
import com.pf.common.android.PackageUtils
import com.pf.common.utility.Guards
import com.pf.common.utility.Log
import com.pf.common.utility.DrawableUtils as ResourceUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Open so subclasses can replace the three logging hooks; titleResId must be a string resource.
 */
open class RateUsDialog(
    activity : Activity, private val reviewMode : Boolean, private val source: String,
    private val titleResId: Int
) : BaseDialog(activity, R.layout.dialog_rate_us_layout, 0)
{
    /**
     * Makes sure the confirm panel expands only on the first star tap.
     */
    private val animationStarted = AtomicBoolean(false)
    /**
     * Natural height of the confirm panel, captured on first layout before it is collapsed to
     * zero.
     */
    private var panelHeight : Int = 0
    private lateinit var titleTextView : TextView
    private lateinit var starPanel : LinearLayout
    private lateinit var confirmPanel : LinearLayout
    private lateinit var confirmButton : TextView
    private lateinit var confirmDescView : TextView
    /**
     * Zero-based index of the chosen star, -1 until one is tapped; the callers add one to get the
     * star count.
     */
    private var starRating = -1
    private var writeReview = false

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        titleTextView = findViewById(R.id.MessageDialogTitle)
        titleTextView.setText(titleResId)
        setupConfirmPanel()
        setupStarPanel()
        setCanceledOnTouchOutside(false)
        // Returning false lets the back key still close the dialog after logging.
        setOnKeyListener(object : DialogInterface.OnKeyListener
        {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean
            {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    if (event.action == KeyEvent.ACTION_DOWN)
                    {
                        // Logged on key down only, so one press logs once; with no star chosen
                        // this passes 0.
                        logBack(starRating + 1)
                    }
                }
                return false
            }
        })
    }

    private fun setupConfirmPanel()
    {
        confirmPanel = findViewById(R.id.confirmBottomPanel)
        confirmButton = confirmPanel.findViewById<TextView>(R.id.confirmBtn)!!
        confirmButton.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View)
            {
                // Converts the index to stars, e.g. index 3 gives rating 4.
                val rating = starRating + 1
                if (writeReview)
                {
                    // The preference and log are written only if the store page opened; otherwise
                    // only an error is logged, and the dialog is dismissed in both cases.
                    if (PackageUtils.openStorePage(this@RateUsDialog.activity,
                            PackageUtils.getAppPackageName(), "", ""))
                    {
                        BcPreferences.getPrefs().putBoolean("PREF_KEY_HAS_RATE", true)
                        logWriteReview(rating)
                    }
                    else
                    {
                        Log.e("RateUsDialog", "RateUsButton#onClick startActivity exception")
                    }
                }
                else
                {
                    val activity = this@RateUsDialog.activity
                    // If the activity is not alive, nothing is opened or recorded, but the dialog
                    // still closes.
                    if (Guards.isAlive(activity))
                    {
                        Intents.startEditFeedbackActivity(activity, 0, EditFeedbackActivity.getRateUsFeedbackConfig(), rating)
                        BcPreferences.getPrefs().putBoolean("PREF_KEY_HAS_RATE", true)
                        logSendFeedback(rating)
                    }
                }
                this@RateUsDialog.dismiss()
            }
        })
        confirmDescView = confirmPanel.findViewById<TextView>(R.id.confirmDesc)!!
        confirmPanel.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener
        {
            override fun onGlobalLayout()
            {
                // Removed at once so the height comes from the first layout only.
                confirmPanel.viewTreeObserver.removeOnGlobalLayoutListener(this)
                panelHeight = confirmPanel.height
                // Collapsing to zero hides the panel until animateConfirmPanel grows it back to
                // panelHeight.
                confirmPanel.layoutParams = confirmPanel.layoutParams.apply {
                    height = 0
                }
            }
        })
    }

    private fun setupStarPanel()
    {
        val starDescView = findViewById<TextView>(R.id.starDescText)
        starPanel = findViewById(R.id.starDisplayPanel)
        val childCount = starPanel.childCount
        // Each child's tag holds its index, which the click handler reads back as the rating.
        for (i in 0 until childCount)
        {
            val child = starPanel.getChildAt(i)
            child.tag = i
            child.setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(v: View)
                {
                    starRating = v.tag as Int
                    // Index 0 to 2 (one to three stars) leads to feedback, index 3 or 4 to the
                    // store review.
                    writeReview = starRating > 2
                    setStarDescription(starDescView, starRating)
                    highlightStars(starRating)
                    updateConfirmTexts(writeReview)
                }
            })
        }

    }

    private fun setStarDescription(view : TextView, rating : Int)
    {
        view.visibility = View.VISIBLE
        // Any index above 3 uses the five-star text.
        val stringKey = when(rating)
        {
            0-> R.string.star_dialog_1_start
            1-> R.string.star_dialog_2_start
            2-> R.string.star_dialog_3_start
            3-> R.string.star_dialog_4_start
            else-> R.string.star_dialog_5_start
        }
        view.text = ResourceUtils.getString(stringKey)
    }

    private fun highlightStars(rating : Int)
    {
        // Children up to and including the tapped index are selected and the rest cleared; e.g.
        // index 2 in a row of five selects three and clears two.
        var i = rating + 1
        for (index in 0 until i)
        {
            starPanel.getChildAt(index).isSelected = true
        }
        if (i < starPanel.childCount)
        {
            for (j in i until starPanel.childCount)
            {
                starPanel.getChildAt(j).isSelected = false
            }
        }
    }

    private fun updateConfirmTexts(writeReview : Boolean)
    {
        confirmButton.text = ResourceUtils.getString(if (writeReview)
            R.string.rate_us_dialog_positive
        else
            R.string.rate_us_dialog_negative)
        confirmDescView.text = ResourceUtils.getString(if (writeReview)
            R.string.rate_us_dialog_sub_desc
        else
            R.string.star_dialog_lower_rate_desc)

        // The texts change on every tap, but the panel animates open only once.
        if (animationStarted.compareAndSet(false, true))
        {
            animateConfirmPanel()
        }
    }

    private fun animateConfirmPanel()
    {
        // Grows the height from 0 to panelHeight over 300 ms, reassigning layoutParams each frame
        // so the panel lays out again.
        val panelDurationAmination = ValueAnimator.ofInt(0, panelHeight)

        panelDurationAmination.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener
        {
            override fun onAnimationUpdate(animation: ValueAnimator)
            {
                confirmPanel.layoutParams = confirmPanel.layoutParams.apply {
                    height = animation.animatedValue as Int
                }
            }

        })
        panelDurationAmination.duration = 300
        panelDurationAmination.start()
    }

    /**
     * Each hook constructs a RatingCardEvent, which sends itself when created.
     */
    open fun logWriteReview(rating : Int)
    {
        RatingCardEvent("write_review", rating, source)
    }

    open fun logBack(rating : Int)
    {
        RatingCardEvent("back", rating, source)
    }

    open fun logSendFeedback(rating : Int)
    {
        RatingCardEvent("send_feedback", rating, source)
    }

}
