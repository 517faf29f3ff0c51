package insurance.model

/**
 * A piece of description text, shown either as plain text or as a link.
 *
 * @param style how the text is presented.
 * @param text text that is shown to the user.
 * @param url target of the link, if any.
 */
data class DescriptionModel(val style: DescriptionStyle,
                     val text: String,
                     val url: String?) {
    /**
     * - REGULAR: plain text.
     * - LINK: text shown as a link.
     */
    enum class DescriptionStyle {
        REGULAR,
        /**
         * The url is nullable for every style, so a LINK may arrive without one.
         */
        LINK;
    }
}
