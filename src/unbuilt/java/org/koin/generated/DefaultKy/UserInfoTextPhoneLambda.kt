/*
 * Restart callback that recomposes UserInfoMini with the captured state, modifier and content,
 * setting bit 0 of the saved changed flags first.
 */
package org.koin.generated.DefaultKy

class UserInfoTextPhoneLambda(
  val `$state`: ELKUserInfoMini?,
  val `$modifier`: androidx.compose.ui.e_2?,
  val `$content`: Function2<*, *, *>?,
  val `$changed`: Int,
  val `$default`: Int
) : Function2<Any?, Any?, Unit> {
  override fun invoke(p0: Any?, p1: Any?) {
    val composer = p0 as m3.l_2?
    (p1 as Number).toInt()
    UserInfoMiniKt.UserInfoMini(`$state`, `$modifier`, `$content`, composer, m3.g3_2.a(`$changed` or 1), `$default`)
  }
}
