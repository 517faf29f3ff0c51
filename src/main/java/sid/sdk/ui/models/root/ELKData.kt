package sid.sdk.ui.models.root

interface ELKData {

    val load: String?

    val loadLite: String?

    val type: String

    val widgetName: String?

    val widgets: List<ELKData>?

    val isLiteELK: Boolean

    val isFill: Boolean

    /**
     * A copy with [widgets] as its children; a null list is accepted (`ElkDataModel` then keeps its own).
     */
    fun replaceWidgets(widgets: List<ELKData>?): ELKData

}
