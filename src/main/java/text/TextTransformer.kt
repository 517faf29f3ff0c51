package text

import android.content.Context

/**
 * Shapes the texts of the ruble views (`dalrodex.today.ui.RubTextView`): the currency word that
 * amounts are written with becomes the ruble sign, which the system fonts draw.
 */
object TextTransformer {
    private val rubles = Regex("""(?<=\d)\s?(руб\.?|RUB)(?!\p{L})""")

    @JvmStatic
    fun transform(text: CharSequence, context: Context): CharSequence = rubles.replace(text, "\u00a0\u20bd")
}
