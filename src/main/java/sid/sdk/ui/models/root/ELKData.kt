package sid.sdk.ui.models.root

interface ELKData {

    val load: String?

    val loadLite: String?

    val type: String

    val widgetName: String?

    val widgets: List<*>?

    val isLiteELK: Boolean

    val isFill: Boolean

    /**
     * Returns a nullable result, so callers must handle a null replacement.
     */
    fun replaceWidgets(widgets: List<ELKData>): ELKData?

}
