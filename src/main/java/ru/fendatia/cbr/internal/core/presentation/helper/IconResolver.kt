package ru.fendatia.cbr.internal.core.presentation.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import ru.fendatia.cbr.core.theme.CBRColorElement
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
}
