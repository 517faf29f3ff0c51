/*
 * Abstracts a suspending loader of one string, which may yield null.
 */
package app.source

interface StringSource {

    suspend fun load(): String?
}
