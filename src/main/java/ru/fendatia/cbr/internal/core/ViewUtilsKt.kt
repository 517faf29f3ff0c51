/*
 * Collects UI helpers: setLinkClickListener routes a TextView's URL taps to a callback, and
 * handleSupportItemClick reports a support item click, then runs its own action or opens a web or
 * mailto URI. The rest read dynamic strings, mark required labels, resolve colors and convert
 * sizes.
 */
package ru.fendatia.cbr.internal.core

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.data.listener.CBREvent
import ru.fendatia.cbr.core.data.model.CBRSupportItem
import ru.fendatia.cbr.internal.core.common.CBRGlobalState
import ru.fendatia.cbr.internal.core.common.openUri
import ru.fendatia.cbr.internal.core.common.resolveColor
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository
import ru.fendatia.cbr.internal.core.presentation.PicassoProvider
import ru.fendatia.cbr.internal.core.presentation.base.text.span.ClickableUrlSpan

/**
 * Only URL spans already in the text are rewritten, so call this after setting text; with a null
 * listener, taps do nothing.
 */
internal fun TextView.setLinkClickListener(listener: ((String) -> Unit)?) {
    val spannableString = SpannableStringBuilder.valueOf(text)
    val allURLSpans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
    allURLSpans.forEach { span ->
        spannableString.setSpan(
            object : ClickableUrlSpan() {
                override fun onClick(view: View) {
                    listener?.invoke(span.url)
                }
            },
            spannableString.getSpanStart(span),
            spannableString.getSpanEnd(span),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Removing the original leaves only the replacement span over that range, so the URL's
        // default action does not fire.
        spannableString.removeSpan(span)
    }
    setText(spannableString)
    // Without this movement method the spans receive no taps.
    movementMethod = LinkMovementMethod.getInstance()
}

internal fun CBRSupportItem.handleSupportItemClick(context: Context): Boolean {
    // Sent on every call, before any custom or default action.
    CBRGlobalState.eventHandler?.onEvent(CBREvent.SupportItemClicked(type.name, value))
    val onClickEvent = onClick
    // A custom onClick takes precedence and counts as handled.
    if (onClickEvent != null) {
        onClickEvent(this)
        return true
    }
    return when (type) {
        CBRSupportItem.Type.Url -> {
            context.openUri(
                Uri.parse(
                    if (value.startsWith("https://") || value.startsWith("http://")) {
                        value
                    } else {
                        "http://$value"
                    }
                )
            )
        }

        CBRSupportItem.Type.Email -> {
            context.openUri(Uri.parse("mailto:${value}"))
        }

        else -> false
    }
}

/**
 * Keys are tried in order and blank values are skipped; a null state or no match yields an empty
 * string.
 */
internal fun DynamicDataRepository.DynamicDataState?.getFirstNonBlank(vararg keys: String): CharSequence =
    this?.run {
        keys.firstNotNullOfOrNull { this[it]?.takeIf(String::isNotBlank) }.orEmpty()
    } ?: ""

internal fun CharSequence.appendRequiredMarker(
    context: Context,
    isRequired: Boolean
): CharSequence {
    if (!isRequired) return this

    val colorCrimson = context.resolveColor(R.attr.requiredMarkerColor)

    // The receiver is left unchanged, and the color covers only the appended marker.
    return SpannableStringBuilder(this)
        .append(" *", ForegroundColorSpan(colorCrimson), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

internal fun TypedArray.getColorOrDefault(index: Int, default: Int): Int {
    if (!hasValue(index)) return default
    val value: TypedValue = peekValue(index)
    // Attribute-type values are read by resource id; an id of -1 falls back to default.
    return if (value.type != TypedValue.TYPE_ATTRIBUTE) {
        getColor(index, default)
    } else {
        val resId = getResourceId(index, -1)
        if (resId != -1) @Suppress("DEPRECATION") resources.getColor(resId) else default
    }
}

/**
 * Uses the system display density; at density 2.0, 16.dpToPx gives 32f.
 */
internal inline val Int.dpToPx get() = this * Resources.getSystem().displayMetrics.density

/**
 * Null when the context is not a PicassoProvider or its locator is null.
 */
internal inline val Context.picasso get() = (this as? PicassoProvider)?.serviceLocator?.picasso
