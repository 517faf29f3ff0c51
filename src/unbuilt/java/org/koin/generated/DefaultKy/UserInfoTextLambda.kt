/*
 * Restart callback that recomposes UserInfoText with its captured arguments. The second invoke
 * argument is only required to be a Number, and its value is discarded.
 */
package org.koin.generated.DefaultKy

class UserInfoTextLambda(
  val `$text`: String?,
  val `$modifier`: androidx.compose.ui.e_2?,
  val `$textColor`: Long,
  val `$description`: String?,
  val `$enabled`: Boolean,
  val `$state`: Click?,
  val `$onClick`: Function1<*, *>?,
  val `$changed`: Int,
  val `$default`: Int
) : Function2<Any?, Any?, Unit> {
  override fun invoke(p0: Any?, p1: Any?) {
    val composer = p0 as m3.l_2?
    (p1 as Number).toInt()
    // Bit 0 of the captured changed flags is set before m3.g3_2.a receives them.
    UserInfoTextKt.UserInfoText(`$text`, `$modifier`, `$textColor`, `$description`, `$enabled`,
       `$state`, `$onClick`, composer, m3.g3_2.a(`$changed` or 1), `$default`)
  }
}
