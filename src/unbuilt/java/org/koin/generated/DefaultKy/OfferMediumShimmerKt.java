package org.koin.generated.DefaultKy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

/**
 * Draws a shimmer placeholder inside a BubbleContainer. Defaults bit 1 replaces modifier with
 * Modifier.Companion, and bit 2 replaces color with the skin's shimmer background.
 */
public abstract class OfferMediumShimmerKt {
    public static final void OfferMediumShimmer(int changed, int defaults, long color, Composer composer,
            Modifier modifier) {
        Composer restartComposer = composer.startRestartGroup(659909726);
        int modifierDefault = defaults & 1;
        int flags;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            flags = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            flags = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            flags = changed;
        }
        if ((changed & 0x70) == 0) {
            int colorFlag;
            if ((defaults & 2) == 0 && restartComposer.changed(color)) {
                colorFlag = 32;
            } else {
                colorFlag = 16;
            }
            flags |= colorFlag;
        }
        // Skips when the masked flags equal the fixed pattern and the composer allows skipping.
        if ((flags & 0x5b) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    flags &= ~0x70;
                }
            } else {
                currentModifier = modifierDefault != 0 ? Modifier.Companion : currentModifier;
                if ((defaults & 2) != 0) {
                    color = SkinColors.shimmerBackground(Color.Companion, restartComposer);
                    flags &= ~0x70;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(659909726, flags, -1,
                        "sid.sdk.ui.base_components.shimmers.OfferMediumShimmer (OfferMediumShimmer.kt:42)");
            }
            float cornerRadius = Dimens.cornerRadius;
            // Defaults 248 marks elevation and all four corners as defaulted, so the 0.0F
            // elevation becomes Dimens.borderWidth and the uniform cornerRadius shape is used.
            // cornerRadius and content get the pattern BubbleContainer writes for defaults (0x180,
            // 0x6000000). Color is forwarded at 0x70, and modifier stays 0, so BubbleContainer
            // compares it.
            BubbleContainerKt.BubbleContainer(androidx.compose.foundation.layout.e0_2.d(
                    androidx.compose.foundation.layout.e0_2.k(androidx.compose.foundation.layout.e0_2.h(
                    currentModifier, 0.0F, 1, null), Dimens.horizontalPadding, 0.0F, 2, null), 0.0F, 1, null),
                    color, cornerRadius, 0.0F, null, null, null, null,
                    ComposableLambdaKt.composableLambda(restartComposer, -807204240, true,
                    new OfferMediumShimmerContent(currentModifier, color, flags)), restartComposer,
                    flags & 0x70 | 0x6000180, 248);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The restart passes the original masks with the resolved modifier and color.
        endRestartGroup.updateScope(new OfferMediumShimmerRestart(changed, defaults, color, currentModifier));
    }
}
