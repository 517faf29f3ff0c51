/*
 * Exposes a RequestSender through a read-only property.
 */
package app.request

interface RequestSenderProvider {
    val sender: RequestSender
}
