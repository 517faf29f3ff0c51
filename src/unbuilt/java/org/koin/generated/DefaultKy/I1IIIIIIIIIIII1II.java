/*
 * Composable that draws a rotating spinner icon. It first works out which arguments changed and
 * fills in defaults for those flagged in $default. It then either skips or renders: it animates a
 * float from 0 to 360, caches a layer lambda over that value and draws the icon with a color
 * filter. Finally it registers a restart callback carrying the final argument values.
 */
package org.koin.generated.DefaultKy;

import kotlin.jvm.functions.Function1;

import m3.b4_2;
import m3.i5_2;

import sid.sdk.auth.R;

public abstract class I1IIIIIIIIIIII1II {
	// Rotating spinner icon; arguments flagged in $default fall back to their defaults.
	public static final void do_(
			androidx.compose.ui.e_2 modifier,
			long color,
			String label,
			l4.b_2 myIcon,
			int durationMillis,
			a2.e0_2 animationSpec,
			a2.l1_2 repeatMode,
			m3.l_2 $composer,
			int $changed,
			int $default
	) {
		m3.l_2 $composer2 = $composer.g(-74994824);
		// Each parameter owns a three-bit slot, at 14 for index 0, 112 for index 1, and so on;
		// when the caller left a slot empty, it gets the changed value (4, 32, ...) or the
		// unchanged one (2, 16, ...) from the composer.
		int $dirty = $changed;
		if (($default & 1) != 0) {
			$dirty |= 6;
		} else {
			if (($changed & 14) == 0) {
				$dirty |= $composer2.V(modifier) ? 4 : 2;
			}
		}

		if (($changed & 112) == 0) {
			$dirty |= ($default & 2) == 0 && $composer2.d(color) ? 32 : 16;
		}

		if (($changed & 896) == 0) {
			$dirty |= ($default & 4) == 0 && $composer2.V(label) ? 256 : 128;
		}

		if (($default & 8) != 0) {
			$dirty |= 1024;
		}

		if (($changed & 57344) == 0) {
			$dirty |= ($default & 16) == 0 && $composer2.c(durationMillis) ? 16384 : 8192;
		}

		if (($changed & 458752) == 0) {
			$dirty |= ($default & 32) == 0 && $composer2.V(animationSpec) ? 131072 : 65536;
		}

		if (($default & 64) != 0) {
			$dirty |= 1572864;
		} else {
			if (($changed & 3670016) == 0) {
				$dirty |= $composer2.V(repeatMode) ? 1048576 : 524288;
			}
		}

		l4.b_2 myIcon_u240;
		// Skipping needs a defaulted icon, the masked $dirty bits equal to 599186 and h() true;
		// the icon passed in is then reused as is.
		if (($default & 8) == 8 && ($dirty & 2995931) == 599186 && $composer2.h()) {
			$composer2.M();
			myIcon_u240 = myIcon;
		} else {
			$composer2.G();
			// With bit 0 of $changed set and P() false, defaults are not recomputed: the passed
			// values stay and the defaulted slots are cleared from $dirty.
			if (($changed & 1) != 0 && !$composer2.P()) {
				$composer2.M();
				myIcon_u240 = myIcon;
				if (($default & 2) != 0) {
					// -113 is ~112, which clears color's slot; the later masks ~896, ~7168, ~57344
					// and ~458752 clear label, icon, duration and animationSpec.
					$dirty &= -113;
				}

				if (($default & 4) != 0) {
					$dirty &= -897;
				}

				if (($default & 8) != 0) {
					$dirty &= -7169;
				}

				if (($default & 16) != 0) {
					$dirty &= -57345;
				}

				if (($default & 32) != 0) {
					$dirty &= -458753;
				}
			} else {
				// Otherwise each flagged parameter gets its fallback: bit 1 modifier, 2 color, 4
				// label resource, 8 spinner drawable, 16 a duration of 1000, 32 animationSpec, 64
				// Restart.
				if (($default & 1) != 0) {
					modifier = androidx.compose.ui.e_2.a_7;
				}

				if (($default & 2) != 0) {
					color = lllIllllllllll.do__2(h4.r1_2.b);
					$dirty &= -113;
				}

				if (($default & 4) != 0) {
					label = e5.f_2.b(R.string.sid_rotate_spinner_default_description, $composer2, 0);
					$dirty &= -897;
				}

				myIcon_u240 = myIcon;
				if (($default & 8) != 0) {
					myIcon_u240 = e5.d_2.c(R.drawable.ic_sid_spinner, $composer2, 0);
					$dirty &= -7169;
				}

				if (($default & 16) != 0) {
					durationMillis = 1000;
					$dirty &= -57345;
				}

				if (($default & 32) != 0) {
					animationSpec = a2.n0_2.e();
					$dirty &= -458753;
				}

				if (($default & 64) != 0) {
					repeatMode = a2.l1_2.Restart;
				}
			}

			// Closes the group opened by G() before any rendering work.
			$composer2.w();
			if (m3.v_2.P()) {
				m3.v_2.Y(-74994824, $dirty, -1, "sid.sdk.ui.base_components.spinners.Loader (Loader.kt:57)");
			}

			// Animates from 0.0 to 360.0 with a spec built from durationMillis and animationSpec
			// and repeated with repeatMode; both the transition and the value carry labels.
			i5_2<Float> rotation = a2.c1_2.c(
					a2.c1_2.g("RotateSpinnerTransition", $composer2, 6, 0),
					0.0F,
					360.0F,
					new a2.v0_2<>(a2.l_2.j(durationMillis, 0, animationSpec, 2, null), repeatMode, 0L, 4, null),
					e5.f_2.b(R.string.sid_rotate_spinner_label_animation, $composer2, 0),
					$composer2,
					a2.x0_2.f | 0x1b0 | a2.v0_2.d << 9,
					0
			);
			androidx.compose.ui.graphics.d_2 colorAdaptation = androidx.compose.ui.graphics.d_2.a_2.b(
					androidx.compose.ui.graphics.d_2.b, color, 0, 2, null);
			androidx.compose.ui.e_2 modifier_u240 = androidx.compose.foundation.layout.e0_2.q(modifier, llllllIlIllllllll.break_);
			boolean invalid$iv = $composer2.V(rotation);
			Object it$iv = $composer2.D();
			// The lambda is stored in the composer slot and rebuilt only when rotation changes or
			// the slot is still empty, so recompositions reuse one instance.
			if (invalid$iv || it$iv == m3.l_2.a.a()) {
				it$iv = new lllll1Il1llllll(rotation);
				$composer2.t(it$iv);
			}

			Function1 layerBlock = (Function1) it$iv;
			// $dirty >> 3 & 0x70 moves label's slot (896 >> 3 = 112) into the second-argument slot
			// of the call, and 8 is then ORed in.
			c2.o0_2.c(
					myIcon_u240,
					label,
					androidx.compose.ui.graphics.f_2.a(modifier_u240, layerBlock),
					null,
					null,
					0.0F,
					colorAdaptation,
					$composer2,
					$dirty >> 3 & 0x70 | 8,
					56
			);
			// Guarded by the same P() check as the trace start, so start and end stay paired.
			if (m3.v_2.P()) {
				m3.v_2.X();
			}
		}

		b4_2 endRestartGroup = $composer2.j();
		// Null means there is no restart scope to update; otherwise the scope gets an
		// IIIIIl1IIII1IIIIIII built from the resolved arguments with the original $changed and
		// $default.
		if (endRestartGroup == null) {
			return;
		}

		endRestartGroup.a(new IIIIIl1IIII1IIIIIII(
				modifier,
				color,
				label,
				myIcon_u240,
				durationMillis,
				animationSpec,
				repeatMode,
				$changed,
				$default
		));
	}

}
