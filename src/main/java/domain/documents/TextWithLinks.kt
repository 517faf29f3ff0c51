/*
 * Text with optional placeholders, each with offset, title and action URL.
 */
package domain.documents

data class TextWithLinks(val text: String, val placeholders: List<Placeholder>?)

data class Placeholder(val offset: String, val title: String, val actionUrl: String)
