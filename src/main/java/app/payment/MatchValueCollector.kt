/*
 * Fits the shape of a Regex.replace transform: each match's text is appended to the shared
 * ParsedStringData's links through copy, and the match becomes empty text.
 */
package app.payment

import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult

private class MatchValueCollector(
    private val ref: Ref.ObjectRef<ParsedStringData>,
) : (MatchResult) -> String {
    override fun invoke(match: MatchResult): String {
        val itemContent = ref.element
        val list = itemContent.links.toMutableList()
        list += match.value
        ref.element = itemContent.copy(links = list)
        return ""
    }
}
