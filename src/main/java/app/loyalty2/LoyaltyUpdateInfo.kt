/*
 * Holds an update notice in which every field, including the button and each of its fields, may be
 * null.
 */
package app.loyalty2

data class LoyaltyUpdateInfo(
  val imageUrl: String?,
  val title: String?,
  val subtitle: String?,
  val caption: String?,
  val button: Button?
) {
  data class Button(
    val title: String?,
    val style: ButtonStyle?,
    val action: String?
  ) {
    enum class ButtonStyle {
      PRIMARY,
      SECONDARY
    }
  }
}
