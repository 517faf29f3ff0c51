package text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

/** Builds "title [logo] cashback": with a logo two characters after the title's separator are kept for its icon span. */
object SpanBuilder {

    fun build(title: String, cashbackPercent: String?, textSize: Int, logoAdded: Boolean): SpannableStringBuilder {
        val builder = SpannableStringBuilder(title).append(' ')
        if (logoAdded) builder.append("  ")
        if (cashbackPercent != null) {
            val start = builder.length
            builder.append(cashbackPercent)
            builder.setSpan(AbsoluteSizeSpan(textSize), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
