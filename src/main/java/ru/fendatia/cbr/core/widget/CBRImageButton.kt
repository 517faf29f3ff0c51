/*
 * An image button that, after AppCompat setup, reads tint, background tint and background from the
 * CBRImageButton styleable and applies each one only when it is set, then calls
 * IconResolver.resolve().
 */
package ru.fendatia.cbr.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import ru.fendatia.cbr.R
import ru.fendatia.cbr.internal.core.common.ColorStateResolver
import ru.fendatia.cbr.internal.core.presentation.helper.IconResolver

class CBRImageButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.cbr_ImageButtonStyle,
    defStyleRes: Int = R.style.Widget_CBRImageButton
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    init {

        // Values are taken from the XML attrs first, then the theme attribute defStyleAttr, then
        // defStyleRes. defStyleRes is not passed to the superclass, so it only affects the
        // attributes read here.
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.CBRImageButton,
            defStyleAttr,
            defStyleRes
        )

        // The hasValue guards leave the existing tint lists and background untouched when an
        // attribute is absent.
        if (a.hasValue(R.styleable.CBRImageButton_android_tint)) {
            ImageViewCompat.setImageTintList(
                this,
                ColorStateResolver.resolve(
                    a,
                    context,
                    R.styleable.CBRImageButton_android_tint
                )
            )
        }

        if (a.hasValue(R.styleable.CBRImageButton_android_backgroundTint)) {
            ViewCompat.setBackgroundTintList(
                this,
                ColorStateResolver.resolve(
                    a,
                    context,
                    R.styleable.CBRImageButton_android_backgroundTint
                )
            )
        }

        if (a.hasValue(R.styleable.CBRImageButton_android_background))
            this.background = a.getDrawable(R.styleable.CBRImageButton_android_background)

        // This must come after the last read from a, because the TypedArray cannot be used once it
        // is recycled.
        a.recycle()

        IconResolver.resolve()
    }
}
