/*
 * Holds an optional document id and name, both defaulting to null.
 */
package app.registration2

class DocumentInfo(
    val docId: String? = null,
    val name: String? = null
)
