/*
 * Describes a loyalty info screen: a required title, plus optional image, benefits, buttons,
 * checkboxes and caption. The text of benefits and checkboxes is a list of TextPart pieces, each
 * with its own style and optional link URL.
 */
package syrovel.loyalty.ui

data class SyrovelLoyaltyInfoUiModel(val imageUrl: String?,
                                     val title: String,
                                     val benefits: List<Benefit>?,
                                     val detailsButton: Button?,
                                     val checkboxes: List<Checkbox>?,
                                     val actionCaption: String?,
                                     val actionButton: Button?) {

    data class Benefit(val url: String?, val iconUrl: String, val description: List<TextPart>)
    data class Button(val iconUrl: String?, val title: String, val action: String)
    data class Checkbox(val code: String?, val required: Boolean, val description: List<TextPart>, val checked: Boolean)
    /**
     * The url is nullable for every style, including LINK, so the data does not guarantee a link
     * has a target.
     */
    data class TextPart(val style: TextStyle, val text: String, val url: String?)

    enum class TextStyle { REGULAR, BOLD, LINK }
}
