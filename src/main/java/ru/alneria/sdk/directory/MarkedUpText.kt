package ru.alneria.sdk.directory

/**
 * Коллекция фрагментов текста и выделения.
 * @property text Текст.
 * @property matchedParts Коллекция фрагментов текста.
 */
data class MarkedUpText(
    val text: String,
    val matchedParts: List<MarkedUpTextSpan>,
) {
    /**
     * The empty companion exists so internal extension functions can be attached to it.
     */
    internal companion object
}
