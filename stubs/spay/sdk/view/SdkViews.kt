// Stand-ins for the payment SDK's custom views (spay.sdk.view), which no registry serves. Each has what
// the SDK's bindings, watchers and listeners in app/payment call on it; the SDK's screens that show them
// are never opened (the SPaySdkApp stand-in opens none).
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText

/** The logo of a card or wallet in the SDK's card rows (`SavedCardBinding`, `CompoundWalletBinding`). */
class CardLogoCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

/**
 * The bonus line under a card in the card list (`BonusBinding`, `SpayRvItemCardSelectionBinding`); it is handed
 * the bonus count to show (`BonusCountCollector`), which the stand-in only keeps.
 */
class SpayBonusCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var bonusCount: Int = 0
}

/** The BNPL (payment in parts) button; a click on its row is handed to it (`DebouncedClickListener6`). */
class BnplButtonCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    companion object {
        /** Whether the button's plan is shown open; shared by all its views (a new session closes it). */
        @JvmField
        var expanded: Boolean = false
    }
}

/** The loader of pulsing dots; [start] shows it and starts the pulse (`LoaderLayoutListener`). */
class SpayDotsLoaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    fun start() {
        visibility = VISIBLE
        startAnimation(AlphaAnimation(1f, 0.3f).apply {
            duration = 600L
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
    }
}

/**
 * The phone number field: `PhoneNumberTextWatcher` writes each edit back as [formatPhoneNumber] gives
 * it, with [isFormatting] set meanwhile so that its own write is not formatted again.
 */
class PhoneNumberCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    @JvmField
    var isFormatting = false

    companion object {
        /** Russian numbers: "+7 (XXX) XXX-XX-XX", as far as digits were typed; a leading 8 or 7 is the country code. */
        @JvmStatic
        fun formatPhoneNumber(text: String): String {
            var digits = text.filter { it.isDigit() }
            if (digits.isEmpty()) return ""
            if (digits[0] == '8' || digits[0] == '7') digits = digits.substring(1)
            digits = digits.take(10)
            val out = StringBuilder("+7")
            if (digits.isNotEmpty()) out.append(" (").append(digits.take(3))
            if (digits.length > 3) out.append(") ").append(digits.substring(3, minOf(6, digits.length)))
            if (digits.length > 6) out.append('-').append(digits.substring(6, minOf(8, digits.length)))
            if (digits.length > 8) out.append('-').append(digits.substring(8))
            return out.toString()
        }
    }
}
