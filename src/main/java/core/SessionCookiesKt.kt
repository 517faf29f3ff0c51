/*
 * Turns a session id string into a Cookie header name and value pair.
 */
package core

fun String.sessionCookie(): Pair<String, String> {
    return "Cookie" to "session_id=$this"
}
