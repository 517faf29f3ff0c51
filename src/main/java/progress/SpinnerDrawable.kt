package progress

import android.content.Context
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/** The spinning progress icon of a loading button, in pixel sizes. */
class SpinnerDrawable(context: Context) : CircularProgressDrawable(context) {

    fun setColors(colors: IntArray) = setColorSchemeColors(*colors)

    fun setStrokeWidth(px: Int) = setStrokeWidth(px.toFloat())

    fun setRadius(px: Int) = setCenterRadius(px.toFloat())
}
