/*
 * The optional bottom button of the error screen; both colour Ints pass through
 * getColorFromContextCompat.
 */
package app.error.ui

data class ErrorButton(
  val title: String,
  val textColor: Int,
  val backgroundColor: Int,
  val onClick: () -> Unit
)
