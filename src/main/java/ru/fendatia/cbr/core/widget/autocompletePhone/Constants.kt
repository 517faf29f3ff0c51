/*
 * Holds one integer tag value shared within the phone input package.
 */
package ru.fendatia.cbr.core.widget.autocompletePhone

internal object Constants {
    val TOOLKIT_TAG = 93881631
}
