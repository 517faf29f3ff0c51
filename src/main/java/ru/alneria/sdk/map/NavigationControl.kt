/*
 * Stacks a ZoomControl above a MyLocationControl in a vertical layout. The layout only creates and
 * adds them and never calls attachToMap on either one.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Стандартный элемент управления картой для перемещения по карте.
 */
class NavigationControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    init {
        orientation = VERTICAL
        addView(ZoomControl(context))
        addView(MyLocationControl(context))
    }
}
