/*
 * Describes the loyalty screen as a tree of immutable data classes and enums with no logic of
 * their own, so equality, hashing and copy come only from the generated data-class members.
 */
package app.loyalty2

/**
 * Immutable snapshot of the loyalty screen. balance is nullable, so a missing balance is distinct
 * from a zero balance; banner and syrovelLoyalty are null when absent.
 */
data class Loyalty(
  val balance: Int?,
  val bonusesState: BonusesState,
  val writeOffEnabled: Boolean,
  val description: String,
  val syrovelVsBonusesDescription: String,
  val faqUrl: String,
  val levels: List<Level>,
  val banner: Banner?,
  val syrovelLoyalty: SyrovelLoyalty?,
  val backgroundImageUrl: String?
) {
  enum class BonusesState {
    HIDDEN,
    DISABLED,
    AVAILABLE,
    UNAVAILABLE
  }

  /**
   * The subtitle is an ordered list of parts, so plain text and link text can be mixed, and
   * details may be null.
   */
  data class SyrovelLoyalty(
    val title: String,
    val subtitle: List<TextPart>,
    val iconUrl: String,
    val state: SyrovelState,
    val details: Details?
  ) {
    enum class SyrovelState {
      CLOSE,
      DISABLED,
      ON,
      OFF,
      LOADING
    }

    /**
     * Nothing ties url to style: a LINK part may carry a null url, and a REGULAR part may carry a
     * non-null one.
     */
    data class TextPart(
      val style: TextStyle,
      val text: String,
      val url: String?
    ) {
      enum class TextStyle {
        REGULAR,
        LINK
      }
    }

    data class Details(
      val imageUrl: String?,
      val title: String?,
      val subtitle: String?,
      val actionButton: Button
    ) {
      data class Button(
        val title: String,
        val action: ButtonAction
      ) {
        enum class ButtonAction {
          CLOSE,
          DISABLE_PROMOCODE
        }
      }
    }
  }

  /**
   * Privileges are a list of groups, and progress is null for a level that has none.
   */
  data class Level(
    val active: Boolean,
    val imageUrl: String,
    val title: String,
    val description: String,
    val privileges: List<List<Privilege>>,
    val progress: Progress?
  ) {
    /**
     * Nothing keeps current within 0..total, and total may be zero, so any fraction derived from
     * them must guard the division.
     */
    data class Progress(
      val current: Int,
      val total: Int
    )

    data class Privilege(
      val title: String,
      val subtitle: String
    )
  }

  data class Banner(
    val id: String,
    val titleText: String,
    val titleColor: Int,
    val subtitle: String,
    val subtitleColor: Int,
    val link: String,
    val actionText: String,
    val actionTextColor: Int,
    val actionBackgroundColor: Int,
    val backgroundColor: Int,
    val imageUrl: String
  )
}
