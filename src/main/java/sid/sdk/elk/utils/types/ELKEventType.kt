/*
 * Enumerates three event kinds: show, click and error.
 */
package sid.sdk.elk.utils.types

enum class ELKEventType {
	SHOW,
	CLICK,
	ERROR,
}
