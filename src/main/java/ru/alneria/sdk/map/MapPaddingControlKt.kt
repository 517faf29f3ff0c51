/*
 * Computes how far each edge of a view lies inside the matching edge of its parent, in window
 * coordinates, clamping overlaps to zero.
 */
@file:JvmName("MapPaddingControlKt")

package ru.alneria.sdk.map

import android.view.View
import kotlin.math.max

@Suppress("MagicNumber")
internal fun getPadding(view: View, parent: View): Padding {
    val cvInWindow = IntArray(2).also { tmp ->
        view.getLocationInWindow(tmp)
    }
    val cvInWindowLeft = cvInWindow[0]
    val cvInWindowTop = cvInWindow[1]
    val cvInWindowRight = cvInWindowLeft + view.width
    val cvInWindowBottom = cvInWindowTop + view.height

    val mvInWindow = IntArray(2).also { tmp ->
        parent.getLocationInWindow(tmp)
    }
    val mvInWindowLeft = mvInWindow[0]
    val mvInWindowTop = mvInWindow[1]
    val mvInWindowRight = mvInWindowLeft + parent.width
    val mvInWindowBottom = mvInWindowTop + parent.height

    // Example: a parent at (0, 0) sized 1080 by 1920 and a view at (100, 200) sized 800 by 1500
    // give left 100, top 200, right 180 and bottom 220.
    val padLeft = max(0, cvInWindowLeft - mvInWindowLeft)
    val padRight = max(0, mvInWindowRight - cvInWindowRight)
    val padTop = max(0, cvInWindowTop - mvInWindowTop)
    val padBottom = max(0, mvInWindowBottom - cvInWindowBottom)
    return Padding(padLeft, padTop, padRight, padBottom)
}
