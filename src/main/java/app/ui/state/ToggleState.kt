/*
 * Two-value toggle state: enabled or disabled.
 */
package app.ui.state

internal enum class ToggleState {
  ENABLED,
  DISABLED
}
