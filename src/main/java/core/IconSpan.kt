package core

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An icon drawn inline with the text, on its baseline. */
class IconSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_BASELINE)
