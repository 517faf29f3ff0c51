/*
 * Every method has an empty default body, so an implementer overrides only the search events it
 * needs.
 */
package ru.alneria.sdk.directory

interface SearchViewCallback {
    fun directoryObjectChosen(obj: DirectoryObject) {}
    fun searchAborted() {}
    fun searchClosed() {}
    fun searchCompletedSuccessfully(items: List<DirectoryObject>) {}
    fun searchCompletedWithException(message: String) {}
}
