/*
 * Finds the first run of five digits in a string and wraps it in an Event, or returns null.
 */
package app.payment

import java.util.regex.Pattern

class PostalCodeExtractor {
    fun extract(number: String): Event? {
        // The empty alternative always matches, so the match is not tied to the start, e.g.
        // "ab123456" yields "12345".
        val pattern = "(|^)\\d{5}"
        val p = Pattern.compile(pattern)
        val m = p.matcher(number)
        if (m.find()) {
            return Event(m.group(0))
        }
        return null
    }
}
