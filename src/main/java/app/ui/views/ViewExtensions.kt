/*
 * Extension helpers for Android views cover visibility toggles, color resource shortcuts, text
 * spans for highlighting and clickable links, and window-insets wiring. The insets path captures
 * the view's starting padding and installs a listener that hands that padding to the caller's
 * block. It then makes sure an insets pass is requested once the view is attached. The
 * clickable-links helper relies on LinkMovementMethod so its spans receive taps.
 */
package app.ui.views

import android.graphics.Rect
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The color argument is a color resource id, resolved through the context, and only the first
 * occurrence of spannableText in wholeText is colored.
 */
fun TextView.highlightSubstring(wholeText: String, spannableText: String, color: Int) {
    val startIndex = wholeText.indexOf(spannableText)
    val spannable = SpannableString(wholeText)
    val span = ForegroundColorSpan(context.getColor(color))
    spannable.setSpan(span, startIndex, startIndex + spannableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
}



/**
 * Sets a window insets listener that also receives the view's initial padding.
 * @see [ViewCompat.setOnApplyWindowInsetsListener]
 */
fun View.setApplyInsetsListener(block: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat) {
    // Padding is read once, before any insets arrive, so each callback gets the padding as it was
    // at registration, even after the block changes it.
    val paddingRect = getPaddingRect()
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        block(view, windowInsets, paddingRect)
    }
    // Without this request the listener may wait for some unrelated insets dispatch, so the
    // request is deferred until the view is attached.
    requestApplyInsetsWhenAttached()
}

fun View.setGone() {
    visibility = GONE
}

fun View.setInvisible() {
    visibility = INVISIBLE
}

fun View.setInvisibleIf(isInvisible: Boolean) {
    visibility = if (isInvisible) INVISIBLE else VISIBLE
}

/**
 * @param textColor links text color
 */
fun TextView.setClickableLinks(textColor: Int?, underline: Boolean, vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(this.text)
    var startIndexOfLink = -1
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                textColor?.let { color -> textPaint.color = color }
                textPaint.isUnderlineText = underline
            }
            override fun onClick(view: View) {
                // Moving the selection to 0 clears the highlight the movement method leaves on the
                // tapped link, before the caller's listener runs.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        // Searching from one past the previous match sends repeated link texts to successive
        // occurrences. In "Terms or Terms", two ("Terms", …) pairs land at 0 and 9, so links must
        // be listed in text order.
        startIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)
        if (startIndexOfLink != -1) // links missing from the text are skipped
            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

private fun View.getPaddingRect() = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)

fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets();  // We're already attached, just request as normal.
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }
            override fun onViewDetachedFromWindow(v: View) {}
        });
    }
}

fun View.setOnClickAction(block: () -> Unit) {
    setOnClickListener(DebouncedClickListener(block))
}

fun TextView.setTextColorRes(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColorStateList(context, color))
}

fun View.setBackgroundTintRes(@ColorRes color: Int) {
    backgroundTintList = ContextCompat.getColorStateList(context, color)
}

fun View.setVisible() {
    visibility = VISIBLE
}

fun View.setVisibleIf(isVisible: Boolean) {
    visibility = if (isVisible) VISIBLE else GONE
}
