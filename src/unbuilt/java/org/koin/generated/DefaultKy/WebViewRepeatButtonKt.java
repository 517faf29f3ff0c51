/*
 * Draws a themed button that calls onClick, with modifier and containerColor optional and
 * defaulted by $default bits 2 and 4. The $changed and $default flags decide whether the body runs
 * again or is skipped. A restart object captures the original arguments so the call can be
 * repeated.
 */
package org.koin.generated.DefaultKy;

import kotlin.jvm.functions.Function0;

import m3.b4_2;

public abstract class WebViewRepeatButtonKt {
   public static final void WebViewRepeatButton(Function0 onClick, androidx.compose.ui.e_2 modifier, long containerColor, m3.l_2 $composer, int $changed, int $default) {
      $composer = $composer.g(-1831001440);
      int $dirty;
      if (($default & 1) != 0) {
         // $changed keeps three bits per argument: 0xe for onClick, 0x70 for modifier and 0x380
         // for containerColor. A defaulted onClick sets its slot to 6.
         $dirty = $changed | 6;
      } else if (($changed & 0xe) == 0) {
         $dirty = ($composer.F(onClick) ? 4 : 2) | $changed;
      } else {
         $dirty = $changed;
      }

      int modifierDefault = $default & 2;
      if (modifierDefault != 0) {
         $dirty |= 0x30;
      } else if (($changed & 0x70) == 0) {
         $dirty |= $composer.V(modifier) ? 32 : 16;
      }

      if (($changed & 0x380) == 0) {
         // A defaulted containerColor is counted as unchanged (128) without querying the composer.
         $dirty |= (($default & 4) == 0 && $composer.d(containerColor)) ? 256 : 128;
      }

      // 146 is 2+16+128, the values set above for three unchanged arguments. Only that result,
      // together with $composer.h() returning true, skips the body.
      if (($dirty & 0x2db) != 146 || !$composer.h()) {
         $composer.G();
         if (($changed & 1) != 0 && !$composer.P()) {
            $composer.M();
            if (($default & 4) != 0) {
               // Clears the containerColor slot when it was defaulted, so $dirty no longer reports
               // the caller's value for it.
               $dirty &= ~0x380;
            }
         } else {
            if (modifierDefault != 0) {
               modifier = androidx.compose.ui.e_2.a_7;
            }
            if (($default & 4) != 0) {
               // The default container color is the palette's very light grey.
               containerColor = PaletteColors.getVeryLightGrey(h4.r1_2.b);
               $dirty &= ~0x380;
            }
         }

         $composer.w();
         if (m3.v_2.P()) {
            m3.v_2.Y(-1831001440, $dirty, -1, "sid.sdk.ui.base_components.button.WebViewRepeatButton (WebViewRepeatButton.kt:34)");
         }

         j3.j_2 buttonDefaults = j3.j_2.a;
         if (ComposeHelpers.beginGroup(h4.r1_2.b, "<this>", $composer, 944081404)) {
            m3.v_2.Y(944081404, 8, -1, "sid.sdk.ui.design_system.<get-WebViewButtonBackground> (Colors.kt:151)");
         }

         // Button background follows the dark or light theme.
         long background = h4.s1_2.d(ThemeValues.isDarkTheme($composer) ? 4284177509L : 4293980400L);
         if (m3.v_2.P()) {
            m3.v_2.X();
         }

         $composer.U();
         // The theme background computed above becomes the button's color set. containerColor is
         // not used here but is passed to the content below.
         j3.i_2 colors = buttonDefaults.b(background, 0L, 0L, 0L, $composer, j3.j_2.o << 12, 14);
         p2.f_2 shape = p2.g_2.c(Constants.CornerRadius);
         // modifier gets Constants.SpaceXL and then Constants.SpaceXS applied through two e0_2
         // calls. Only onClick's slot of $dirty is passed on, and containerColor reaches the
         // content lambda.
         j3.l_2.a(onClick, androidx.compose.foundation.layout.e0_2.k(androidx.compose.foundation.layout.e0_2.x(modifier, Constants.SpaceXL, 0.0F, 2, null), Constants.SpaceXS, 0.0F, 2, null), false, shape, colors, null, null, null, null, (ml.n_2) u3.i_2.b($composer, -1291901296, true, new WebViewRepeatButtonContent(containerColor, $dirty)), $composer, $dirty & 0xe | 0x30000000, 484);
         if (m3.v_2.P()) {
            m3.v_2.X();
         }
      } else {
         $composer.M();
      }

      b4_2 scopeUpdateScope = $composer.j();
      if (scopeUpdateScope == null) {
         return;
      }
      // The original $changed and $default are captured rather than $dirty, so a restart
      // recomputes defaults and change flags itself.
      scopeUpdateScope.a(new WebViewRepeatButtonRestart(onClick, modifier, containerColor, $changed, $default));
   }
}
