package app.designsystem

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.image2.DensityImageSuffix
import dalrodex.today.R

/**
 * Screen resources that the views and mappers ask for by name: here the ending that a server
 * image's address takes for this screen's density.
 */
class DebtInfo(private val context: Context) {

    /** The density ending ("_x2.png", "_x3.png" or "_x4.png") to append to a server image path. */
    fun imageSuffix(): String = DensityImageSuffix(context).suffix

    /** A string resource, formatted with [args] when given. */
    fun getString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    /** A drawable resource, a fresh copy that the caller may tint. */
    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(context, id)?.mutate()

    /** The percent sign as the locale writes it after a number. */
    fun getPercentSign(): String = context.getString(R.string.percent_sign)
}
