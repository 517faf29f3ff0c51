/*
 * Fills in or hides a screen's three risk coefficient views based on a reputation. If the current
 * value is above min and at most max, it shows the value as text and tints the value view with the
 * gauge color. All three views then dismiss and post an empty "Reputation" fragment result when
 * clicked. Otherwise it hides all three views.
 */
package reputation.ui2

import android.app.Activity
import android.content.res.ColorStateList
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import java.util.Locale
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import dalrodex.today.AppResourceIds

object RiskCoefficientBinder {
    @JvmStatic
    fun bindRiskCoefficient(
        riskProfileReputation: Reputation?,
        textRiskCoefficient: TextView,
        textRiskCoefficientValue: TextView,
        imageButtonRiskCoefficient: ImageButton,
        fragmentActivity: FragmentActivity,
        dismiss: () -> Unit,
    ) {
        // The lower bound is strict, so a current equal to min hides the views even though the
        // gauge would accept it.
        if (riskProfileReputation != null && riskProfileReputation.current > riskProfileReputation.min &&
            riskProfileReputation.current <= riskProfileReputation.max
        ) {
            val gauge = ReputationGauge(fragmentActivity)
            val displayMetrics = DisplayMetrics()

            // The width cancels out, because colorAtPosition undoes positionOf. The color
            // therefore depends only on the normalized value, provided the width exceeds twice the
            // padding.
            fragmentActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val color = gauge.colorFor(
                riskProfileReputation,
                displayMetrics.widthPixels,
            )
            setCoefficientText(
                riskProfileReputation.current,
                textRiskCoefficientValue,
                fragmentActivity,
            )
            textRiskCoefficientValue.backgroundTintList = ColorStateList.valueOf(color)
            bindDismissOnClick(imageButtonRiskCoefficient, fragmentActivity, dismiss)
            bindDismissOnClick(textRiskCoefficient, fragmentActivity, dismiss)
            bindDismissOnClick(textRiskCoefficientValue, fragmentActivity, dismiss)
        } else {
            textRiskCoefficient.setGone()
            textRiskCoefficientValue.setGone()
            imageButtonRiskCoefficient.setGone()
        }
    }

    fun setCoefficientText(
        number: Float,
        textRiskCoefficientValue: TextView,
        activity: Activity,
    ) {
        val coefficientText = AppResourceIds.risk_coefficient_format
        val intNumber = number.toInt()

        // Whole values print without a decimal part, so 3.0 shows as 3 while 2.5 shows as 2.5,
        // before being put into the format resource.
        val valueStr = if (number == intNumber.toFloat()) {
            java.lang.String.format(Locale.getDefault(), "%d", intNumber)
        } else {
            java.lang.String.format(Locale.getDefault(), "%s", number.toString())
        }
        textRiskCoefficientValue.setText(
            activity.getString(
                coefficientText,
                valueStr,
            ),
        )
    }

    private fun bindDismissOnClick(
        view: View,
        fragmentActivity: FragmentActivity,
        dismiss: () -> Unit,
    ) {
        view.setOnClickAction {
            dismissAndShowReputation(dismiss, fragmentActivity)
        }
    }

    private fun dismissAndShowReputation(dismiss: () -> Unit, fragmentActivity: FragmentActivity) {
        // dismiss runs first, so any listener for "Reputation" receives the result only after the
        // caller's dismiss action has run.
        dismiss()
        fragmentActivity.supportFragmentManager.setFragmentResult("Reputation", bundleOf())
    }
}
