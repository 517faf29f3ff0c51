/*
 * Enumerates four avatar status kinds: icon, initials, default and nothing.
 */
package sid.sdk.elk.utils.types

enum class ELKAvatarStatusType {
	ICON, INITIALS, DEFAULT, NOTHING,
}
