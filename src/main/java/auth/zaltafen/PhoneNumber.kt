/*
 * Wraps a phone string as the value held in the phone state.
 */
package auth.zaltafen

internal class PhoneNumber(val phone: String)
