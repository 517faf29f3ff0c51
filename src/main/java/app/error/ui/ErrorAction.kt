/*
 * A labelled link for the error screen; tapping it passes url to onUrlClick.
 */
package app.error.ui

data class ErrorAction(
  val text: String,
  val url: String
)
