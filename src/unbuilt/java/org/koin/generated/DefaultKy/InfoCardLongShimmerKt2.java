package org.koin.generated.DefaultKy;

import m3.b4_2;

public abstract class InfoCardLongShimmerKt2 {
    /**
     * Compose-style restartable function: the bits in changed and dirty record, per parameter,
     * whether its value is known to be unchanged.
     */
    public static final void InfoCardLongShimmerType2(int changed, int defaults, long color, m3.l_2 composer, androidx.compose.ui.e_2 modifier) {
        m3.l_2 restartComposer = composer.g(-1161118664);
        int modifierDefault = defaults & 1;
        androidx.compose.ui.e_2 currentModifier;
        int dirty;
        // A defaulted modifier gets the static bits (6), so it never counts as changed.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            // 4 marks the modifier as changed since the last composition, 2 as the same.
            dirty = (restartComposer.V(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            int colorFlag;
            // In the color slot, 32 means changed and 16 means same; a defaulted color always
            // counts as same.
            if ((defaults & 2) == 0 && restartComposer.d(color)) {
                colorFlag = 32;
            } else {
                colorFlag = 16;
            }
            dirty |= colorFlag;
        }
        // 18 means both slots are "same" (2 | 16), so the body is skipped when the composer allows
        // it.
        if ((dirty & 0x5b) == 18 && restartComposer.h()) {
            restartComposer.M();
        } else {
            restartComposer.G();
            // Defaults are computed only when bit 1 of changed is clear or defaults were
            // invalidated; otherwise the values passed in are kept.
            if ((changed & 1) != 0 && !restartComposer.P()) {
                restartComposer.M();
                if ((defaults & 2) != 0) {
                    // A defaulted color's change bits are cleared so the child is not told it
                    // changed.
                    dirty &= ~0x70;
                }
            } else {
                currentModifier = modifierDefault != 0 ? androidx.compose.ui.e_2.a_7 : currentModifier;
                if ((defaults & 2) != 0) {
                    color = ErrorScreenBubbleStyle.shimmerColor(h4.r1_2.b, restartComposer);
                    dirty &= ~0x70;
                }
            }
            restartComposer.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(-1161118664, dirty, -1, "sid.sdk.ui.base_components.shimmers.subshimmers.InfoCardLongShimmerType2 (InfoCardLongShimmerType2.kt:36)");
            }
            float cornerRadius = ColorTokens.cornerRadius;
            // Only the color's change bits (dirty & 0x70) are passed on to the child call.
            BubbleContainerKt.bubbleContainer(androidx.compose.foundation.layout.e0_2.h(currentModifier, 0.0F, 1, null), color, cornerRadius, 0.0F, null, null, null, null, InfoCardLongShimmerContent.content, restartComposer, dirty & 0x70 | 0x6000180, 248);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        // No restart scope means nothing to re-run later, so no lambda is registered.
        b4_2 scope = restartComposer.j();
        if (scope == null) {
            return;
        }
        // The restart lambda gets the resolved modifier and color, so a re-run uses the same
        // values.
        scope.a(new ComposeRenderLambda2(changed, defaults, color, currentModifier));
    }
}
