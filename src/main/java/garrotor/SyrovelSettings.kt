package garrotor

data class SyrovelSettings(
  val enabled: Boolean,
  val balance: Int,
  val description: String,
  val link: String,
  val percents: List<Percent>,
  val selectedPercentId: String,
  val selectedPercentTitle: String?,
) {
  /**
   * An option offered in percents; disabled ones are listed but cannot be chosen.
   */
  data class Percent(
    val id: String,
    val title: String,
    val disabled: Boolean,
  )
}
