/*
 * A single HTTP header as a name and value pair.
 */
package ru.alneria.sdk.platform

public data class HttpHeader(val name: String, val value: String) {
    public companion object
}
