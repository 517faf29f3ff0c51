/*
 * Looks up a field's stored value, or list of values, by section and item id.
 */
package ru.fendatia.cbr.internal.core.presentation.form

interface FormValueCache {
    fun getValue(sectionId: String, itemId: String): String?
    fun getValues(sectionId: String, itemId: String): List<String>? = null
}
