/*
 * Describes one configurable ELK UI element. It holds optional text, sizes and colours, nested
 * buttons and widgets, and four caller-supplied functions. The converter maps the element to a
 * typed value T, and filterCondition judges that value to give isFill. The shimmer and content
 * composables draw the element. The click handlers live outside the constructor, so replaceWidgets
 * has to carry them over by hand.
 */
package sid.sdk.ui.models.root

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.koin.generated.DefaultKy.Click
import sid.sdk.ui.models.ELKColorModel
import sid.sdk.ui.models.SIDPartnerColors

/**
 * Callers must pass type and all four function parameters; every other field has a default.
 */
data class ELKCustomElement<T>(
    val title: String? = null,
    val badge: String? = null,
    val initials: String? = null,
    val icon: String? = null,
    val iconSize: Int? = null,
    val value: String? = null,
    val description: String? = null,
    val titleIcon: String? = null,
    val picture: String? = null,
    val valueCurrency: String? = null,
    val currency: String? = null,
    val logos: List<String?>? = null,
    val divider: String? = null,
    val isPaint: Boolean? = null,
    val space: Int? = null,
    val isShowClickable: Boolean? = null,
    val isSingleLine: Boolean? = null,
    val isIconTint: Boolean? = null,
    val subtype: String? = null,
    val height: Int? = null,
    val width: Int? = null,
    val templateId: String? = null,
    val adText: String? = null,
    val backTitle: String? = null,
    val backDescription: String? = null,
    val weight: Float? = null,
    val cardImageUrl: String? = null,
    val titleColor: ELKColorModel? = null,
    val descriptionColor: ELKColorModel? = null,
    val backgroundColor: ELKColorModel? = null,
    val adTextColor: ELKColorModel? = null,
    val adBackgroundColor: ELKColorModel? = null,
    val imageBackgroundColor: ELKColorModel? = null,
    val backTitleColor: ELKColorModel? = null,
    val dotsColor: ELKColorModel? = null,
    val backDescriptionColor: ELKColorModel? = null,

    // Если ELKData
    override val load: String? = null,
    override val loadLite: String? = null,
    override val widgetName: String? = null,
    override val isLiteELK: Boolean = false,

    val any1: String? = null,
    val any2: String? = null,
    val any3: String? = null,
    val any4: String? = null,
    val any5: String? = null,
    val any6: String? = null,
    val any7: String? = null,
    val any8: String? = null,
    val any9: String? = null,
    val any10: String? = null,

    val buttons: List<ELKData>? = emptyList(),
    override val widgets: List<ELKData>? = emptyList(),

    override val type: String,

    val converter: (ELKCustomElement<*>) -> T,
    val filterCondition: (T) -> Boolean,
    val shimmer: @Composable BoxScope.(Modifier) -> Unit,
    val content: @Composable BoxScope.(T, SIDPartnerColors, Modifier, () -> Unit) -> Unit

): ELKData {
    // Recomputed on every read: the converter runs again each time, and nothing is cached.
    override val isFill: Boolean
        get() = converter(this).let { filterCondition(it) }

    override fun replaceWidgets(widgets: List<ELKData>?): ELKData {
        // copy() only rebuilds constructor properties, so the body vars click and valueClick would
        // be null in the new instance.
        return copy(widgets = widgets).apply {
            // Inside apply, plain this is the copy, so the qualified this is needed to read the
            // original's handlers.
            click = this@ELKCustomElement.click
            valueClick = this@ELKCustomElement.valueClick
        }
    }

    // The data-class hashCode covers constructor properties only, so elements that differ just in
    // click or valueClick give the same string.
    fun getHashString(): String = this.hashCode().toString()

    internal var click: Click? = null
    internal var valueClick: Click? = null
}
