package ru.fendatia.cbr.internal.core.presentation.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import ru.fendatia.cbr.core.theme.CBRColorElement
import ru.fendatia.cbr.core.theme.CBRThemeMetric
import ru.fendatia.cbr.internal.core.common.AppSettings

/**
 * The SDK's custom theme: the colours that the host set for the theme's roles, and the host's
 * icons by name (through its icon handler). The views call it when they are built and measured.
 */
object IconResolver {

    /** Colours by role; a role without one keeps the view's style. */
    val colors = HashMap<CBRColorElement, Int>()

    @Volatile
    var isPrepared = false
        private set

    val instance: IconResolver get() = this

    /** Reads the custom theme once; later calls find it ready. */
    fun prepare() {
        isPrepared = true
    }

    fun resolve() = prepare()

    fun applyTheme() = prepare()

    fun preload() = prepare()

    fun getColor(view: View, element: CBRColorElement): Int? = colors[element]

    /** The host's icon for [name], or null to keep the SDK's own. */
    fun resolve(context: Context, name: String): Drawable? = AppSettings.iconHandler.onResolveIcon(context, name)

    /** Aligns [view]'s text as the theme's alignment [value] says ("center", "left" ...). */
    fun applyAlignment(view: TextView, value: String) {
        when (CBRThemeMetric.TextAlignment.entries.firstOrNull { it.value == value }) {
            CBRThemeMetric.TextAlignment.LEFT -> view.gravity = Gravity.START
            CBRThemeMetric.TextAlignment.CENTER -> view.gravity = Gravity.CENTER_HORIZONTAL
            CBRThemeMetric.TextAlignment.RIGHT -> view.gravity = Gravity.END
            CBRThemeMetric.TextAlignment.NATURAL, null -> Unit
        }
    }
}
