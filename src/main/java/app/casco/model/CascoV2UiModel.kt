/*
 * Holds the casco enabled flag, display text and image URL.
 */
package app.casco.model

data class CascoV2UiModel(val cascoEnabled: Boolean, val cascoText: String, val cascoImageUrl: String)
