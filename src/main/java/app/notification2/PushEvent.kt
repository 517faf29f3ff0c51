/*
 * Lists the two push-notification events: tapped and delivered.
 */
package app.notification2

enum class PushEvent { TAPPED, DELIVERED }
