/*
 * Runs an endless alpha animation on the text. On stop it puts the view back at full opacity with
 * a new string. At most one animator is held at a time, and isAnimating reads it.
 */
package dalrodex.today.ui.blinkingtextview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that blinks (fades in and out) while something runs, e.g. the car's autostart; stopping sets the
 * resting text.
 */
class TextViewWithAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var blink: ObjectAnimator? = null

    fun isAnimating(): Boolean = blink?.isRunning == true

    fun startAnimation() {
        blink?.cancel()
        // Alpha goes from 1 to 0.2 in 600 ms and back, so one full blink lasts 1200 ms.
        blink = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.2f).apply {
            duration = 600
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stopAnimation(@StringRes text: Int) {
        blink?.cancel()
        blink = null
        // Cancelling leaves alpha wherever the fade had reached, so it is reset here.
        alpha = 1f
        setText(text)
    }
}
