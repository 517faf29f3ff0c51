/*
 * Composable row that shows an optional fixed-size description and the main text taking the
 * remaining width. A trailing arrow icon is added when both a click handler and a state exist.
 * Argument change flags and default bits are first folded into dirty. When every argument reads as
 * unchanged and restartComposer.h() allows it, the body is skipped. Otherwise default values are
 * filled in, and the row node is emitted and filled with its children. Finally, if
 * restartComposer.j() returns a scope, a LinkBarLambda holding the resolved arguments is passed to
 * it.
 */
package org.koin.generated.DefaultKy

import m3.b4_2
import m3.n5_2
import sid.sdk.auth.R

fun UserInfoTextPhone(
  text: String?,
  modifier: androidx.compose.ui.e_2?,
  textColor: Long,
  description: String?,
  state: Click?,
  onClick: Function1<*, *>?,
  composer: m3.l_2,
  changed: Int,
  defaults: Int
) {
  val restartComposer: m3.l_2 = composer.g(-2002200619)
  // Collect which arguments changed; bits of "defaults" mark arguments left at their default value.
  var dirty: Int
  // Each argument owns three bits in changed and dirty: text 1-3, modifier 4-6, textColor 7-9,
  // description 10-12, state 13-15, onClick 16-18. A defaulted argument sets the first two bits of
  // its group (6 for text). Otherwise, if the caller sent no bits for it, V, d or F selects the
  // second bit (4) or the first bit (2).
  if ((defaults and 1) != 0) {
    dirty = changed or 6
  } else if ((changed and 0xe) == 0) {
    dirty = (if (restartComposer.V(text)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  // The defaults bits map one per argument: 1 text, 2 modifier, 4 textColor, 8 description, 0x10
  // state, 0x20 onClick.
  val modifierDefault: Int = defaults and 2
  var currentModifier: androidx.compose.ui.e_2? = modifier
  if (modifierDefault != 0) {
    dirty = dirty or 0x30
  } else if ((changed and 0x70) == 0) {
    dirty = dirty or (if (restartComposer.V(modifier)) 32 else 16)
  }
  val textColorDefault: Int = defaults and 4
  var currentTextColor: Long = textColor
  if (textColorDefault != 0) {
    dirty = dirty or 0x180
  } else if ((changed and 0x380) == 0) {
    dirty = dirty or (if (restartComposer.d(textColor)) 256 else 128)
  }
  val descriptionDefault: Int = defaults and 8
  var currentDescription: String? = description
  if (descriptionDefault != 0) {
    dirty = dirty or 0xc00
  } else if ((changed and 0x1c00) == 0) {
    dirty = dirty or (if (restartComposer.V(description)) 2048 else 1024)
  }
  val stateDefault: Int = defaults and 0x10
  var currentState: Click? = state
  if (stateDefault != 0) {
    dirty = dirty or 0x6000
  } else if ((changed and 0xe000) == 0) {
    dirty = dirty or (if (restartComposer.V(state)) 16384 else 8192)
  }
  val onClickDefault: Int = defaults and 0x20
  var currentOnClick: Function1<*, *>? = onClick
  if (onClickDefault != 0) {
    dirty = dirty or 0x30000
  } else if ((changed and 0x70000) == 0) {
    dirty = dirty or (if (restartComposer.F(onClick)) 131072 else 65536)
  }
  // Nothing changed and the composer allows skipping.
  if ((dirty and 0x5b6db) == 74898 && restartComposer.h()) {
    restartComposer.M()
  } else {
    // Defaults are resolved only on the non-skipped path, and text has no default value here, so
    // it keeps whatever was passed.
    if (modifierDefault != 0) {
      currentModifier = androidx.compose.foundation.layout.q_2.d(androidx.compose.ui.e_2.a_7, i2.m0_2.Max)
    }
    if (textColorDefault != 0) {
      currentTextColor = h4.r1_2.b.a()
    }
    if (descriptionDefault != 0) {
      currentDescription = null
    }
    if (stateDefault != 0) {
      currentState = null
    }
    if (onClickDefault != 0) {
      currentOnClick = null
    }
    if (m3.v_2.P()) {
      m3.v_2.Y(-2002200619, dirty, -1, "sid.sdk.ui.base_components.texts.UserInfoTextPhone (UserInfoTextPhone.kt:43)")
    }
    // The click wrapper is built from currentOnClick and currentState even when both are null.
    val clickableModifier: androidx.compose.ui.e_2 = androidx.compose.ui.c_2.c(currentModifier, null,
        ClickableWithoutIndicatorModifier5(currentOnClick, currentState), 1, null)
    val verticalAlignment: a4.e_2.c_2 = a4.e_2.a.i()
    val measurePolicy: x4.d0_2 = i2.d1_2.b(i2.g_2.a.i(), verticalAlignment, restartComposer, 48)
    val currentCompositeKeyHash: Int = m3.h_2.a(restartComposer, 0)
    val currentCompositionLocalMap: m3.h0_2 = restartComposer.r()
    val materializedModifier: androidx.compose.ui.e_2 = androidx.compose.ui.c_2.f(restartComposer, clickableModifier)
    val nodeCompanion: androidx.compose.ui.node.c_2.a_2 = androidx.compose.ui.node.c_2.E0
    val factory: Function0<androidx.compose.ui.node.c_2> = nodeCompanion.a()
    if (restartComposer.i() == null) {
      m3.h_2.d()
    }
    // Emit the row layout node.
    restartComposer.I()
    if (restartComposer.e()) {
      restartComposer.L(factory)
    } else {
      restartComposer.s()
    }
    val updater: m3.l_2 = n5_2.a(restartComposer)
    n5_2.b(updater, measurePolicy, nodeCompanion.e())
    n5_2.b(updater, currentCompositionLocalMap, nodeCompanion.g())
    val setCompositeKeyHash: Function2<androidx.compose.ui.node.c_2, Int, Unit> = nodeCompanion.b()
    // The key-hash setter runs only when updater.e() is true or updater.D() differs from
    // currentCompositeKeyHash.
    if (updater.e() || updater.D() != currentCompositeKeyHash) {
      KeyHashUpdater.update(currentCompositeKeyHash, updater, currentCompositeKeyHash, setCompositeKeyHash)
    }
    n5_2.b(updater, materializedModifier, nodeCompanion.f())
    val rowScope: i2.h1_2 = i2.h1_2.a
    restartComposer.C(-1061626207)
    // The description is drawn only when non-null, in a box sized by userInfoDescriptionWidth and
    // userInfoDescriptionHeight, followed by a userInfoDescriptionGap spacer.
    if (currentDescription != null) {
      val contentScale: x4.h_2 = x4.h_2.a.b()
      val modifierCompanion: androidx.compose.ui.e_2.a_2 = androidx.compose.ui.e_2.a_7
      // Description change bits 10-12, shifted right by 9, land on bits 1-3 (1024 becomes 2)
      // before 0x1b0 is added.
      BaseTextKt.BaseText(currentDescription, null,
          androidx.compose.foundation.layout.e0_2.i(androidx.compose.foundation.layout.e0_2.v(modifierCompanion,
          ColorTokens.userInfoDescriptionWidth), ColorTokens.userInfoDescriptionHeight), null, null, null, null, null,
          null, null, contentScale, 0.0f, null, 0, restartComposer, ((dirty shr 9) and 0xe) or 0x1b0, 6, 15352)
      i2.i1_2.a(androidx.compose.foundation.layout.e0_2.v(modifierCompanion, ColorTokens.userInfoDescriptionGap),
          restartComposer, 6)
    }
    restartComposer.U()
    restartComposer.C(-1061625849)
    // Without a state the theme color is used instead of the given one.
    val color: Long = if (currentState == null) ThemeValues.themeTextColor(h4.r1_2.b, restartComposer) else currentTextColor
    restartComposer.U()
    val textStyle: Int = u5.j_2.b.a()
    val modifierCompanion: androidx.compose.ui.e_2.a_2 = androidx.compose.ui.e_2.a_7
    // Only the text group's change bits (dirty and 0xe) are forwarded to BodyText.
    BodyTextKt.BodyText(text, i2.g1_2.b(rowScope, modifierCompanion, 1.0f, false, 2, null), color, textStyle,
        restartComposer, dirty and 0xe, 0)
    restartComposer.C(30893745)
    // The arrow is tinted with currentTextColor, even when the text itself uses the theme color
    // because state is null.
    if (currentOnClick != null && currentState != null) {
      val paddingModifier: androidx.compose.ui.e_2 = androidx.compose.foundation.layout.e0_2.z(
          androidx.compose.foundation.layout.e0_2.D(modifierCompanion, null, false, 3, null), null, false, 3, null)
      c2.o0_2.c(e5.d_2.c(R.drawable.ic_sid_arrow_right, restartComposer, 0),
          e5.f_2.b(R.string.sid_user_info_image_description, restartComposer, 0), paddingModifier, null, null, 0.0f,
          androidx.compose.ui.graphics.d_2.a_2.b(androidx.compose.ui.graphics.d_2.b, currentTextColor, 0, 2, null),
          restartComposer, 392, 56)
    }
    if (NodeGroupCloser.closeAndIsTracing(restartComposer)) {
      m3.v_2.X()
    }
  }
  // With no scope the function returns without registering a callback. Otherwise LinkBarLambda
  // gets the resolved values together with the original changed and defaults.
  val endRestartGroup: b4_2? = restartComposer.j()
  if (endRestartGroup == null) {
    return
  }
  endRestartGroup.a(LinkBarLambda(text, currentModifier, currentTextColor, currentDescription, currentState,
      currentOnClick, changed, defaults))
}
