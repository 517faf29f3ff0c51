/*
 * Compose UI functions for an ELK spacer. SpacerElk works out its change mask, resolves an
 * ElkViewModel keyed by the spacer's hash code, collects that model's visibility state and starts
 * a submit coroutine, then uses the spacer data from the state when it holds an ELKSpacer. Only
 * when none of pHeader, pFooter and noBottomPadding is set does it call ShowContent, which sizes
 * an element from the spacer's width and height. Both functions register a lambda with their
 * arguments so they can be run again.
 */
package org.koin.generated.DefaultKy;

import kotlin.jvm.internal.Reflection;

import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import m3.b4_2;
import m3.i5_2;

import sid.sdk.ui.models.root.ELKData;

public abstract class SpacerELKKt {
    public static final void SpacerElk(ELKSpacer elkSpacer,
                                       Modifier modifier,
                                       boolean pHeader,
                                       boolean pFooter,
                                       boolean noBottomPadding,
                                       m3.l_2 $composer,
                                       final int $changed,
                                       final int $default) {
        ELKSpacer resolvedSpacer = elkSpacer;
        m3.l_2 composer = $composer.g(1363459872);

        // Compose change-tracking flags for each parameter
        int $dirty;
        // Each tracked parameter owns a three-bit group: elkSpacer bits 1-3 (mask 14), pHeader
        // bits 7-9 (896), pFooter bits 10-12 (7168) and noBottomPadding bits 13-15 (57344). A
        // defaulted parameter gets 6 in its group, otherwise 4 or 2 from the composer.V or
        // composer.a result, so pHeader adds 384, 256 or 128.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            $dirty = (composer.V(elkSpacer) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }

        int $dp6 = $default & 4;
        if ($dp6 != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= composer.a(pHeader) ? 256 : 128;
        }

        int $dp7 = $default & 8;
        if ($dp7 != 0) {
            $dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            $dirty |= composer.a(pFooter) ? 2048 : 1024;
        }

        int $dp8 = $default & 16;
        if ($dp8 != 0) {
            $dirty |= 24576;
        } else if (($changed & 57344) == 0) {
            $dirty |= composer.a(noBottomPadding) ? 16384 : 8192;
        }

        Modifier thisElement;

        // 46731 keeps bit 0 and the outer two bits of each tracked group; equalling 9346 needs bit
        // 0 clear and every group at 2 or 6, so pHeader's 128 or 384 passes but 256 does not. The
        // modifier's bits 4-6 are not checked.
        if (($dirty & 46731) == 9346 && composer.h()) {
            // Nothing changed: skip the restartable group
            composer.M();
            thisElement = modifier;
        } else {
            // Defaults are applied only on this path: $default bit 1 picks Modifier.Companion and
            // bits 2-4 reset the three flags to false, while the skip path keeps the values passed
            // in.
            thisElement = ($default & 2) != 0 ? Modifier.Companion : modifier;

            if ($dp6 != 0) {
                pHeader = false;
            }
            if ($dp7 != 0) {
                pFooter = false;
            }
            if ($dp8 != 0) {
                noBottomPadding = false;
            }

            if (m3.v_2.P()) {
                m3.v_2.Y(
                        1363459872,
                        $changed,
                        -1,
                        "sid.sdk.ui.base_components.elements.SpacerELK (SpacerELK.kt:29)"
                );
            }

            // Spacers with equal hash codes produce the same key string.
            String elementId = String.valueOf(elkSpacer.hashCode());

            // Resolve the view model keyed by the element
            composer.C(455554759);
            ViewModelStoreOwner owner = d8.b_2.a.c(composer, d8.b_2.c);
            // Composition stops with IllegalStateException when d8.b_2.a.c returns no owner.
            if (owner == null) {
                throw new IllegalStateException(
                        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                );
            }

            boolean requiresNewKey = composer.V(elementId);
            ELKData noData = null;
            requiresNewKey = requiresNewKey | composer.V(null);

            Object cachedFactory = composer.D();
            if (requiresNewKey || cachedFactory == m3.l_2.a.a()) {
                cachedFactory = InfoCardViewModelFactory.create(
                        owner,
                        Reflection.getOrCreateKotlinClass(ElkViewModel.class),
                        elementId,
                        null,
                        2,
                        null,
                        composer
                );
                composer.t(cachedFactory);
            }
            ViewModel resolvedViewModel = (ViewModel) ((m3.c2_2) cachedFactory).getValue();
            composer.U();

            // The resolved view model must be an ElkViewModel or this cast throws.
            ElkViewModel elkViewModel = (ElkViewModel) resolvedViewModel;

            // Collect State
            ho.b0_2 stateFlow = elkViewModel.visibilityState;
            boolean forward = true;

            i5_2 baseState = InfoCardStateHolder.collectAsState$default(
                    stateFlow, null, composer, 8, 1
            );

            // SubmitCoroutine gets the elkSpacer parameter as passed, not the spacer taken from
            // state below.
            m3.z0_2.g(
                    elkViewModel,
                    new SubmitCoroutine(elkViewModel, elkSpacer, null),
                    composer,
                    72
            );

            // Prefer the spacer data delivered by the view model, if any
            ELKData elkData = ((ElkState) baseState.getValue()).elkData;
            // Data of any other ELKData type counts as none, leaving the parameter spacer in use.
            ELKSpacer loadedSpacer = (ELKSpacer) (elkData instanceof ELKSpacer ? elkData : noData);
            if (loadedSpacer != null) {
                resolvedSpacer = loadedSpacer;
            }

            // Any one of the three flags turns forward off: with pFooter true, ShowContent is
            // skipped and NotifyIfLoadedCoroutine receives false.
            if (pHeader || pFooter || noBottomPadding) {
                forward = false;
            }

            m3.z0_2.e(
                    forward,
                    ((ElkState) baseState.getValue()).elkData,
                    ((ElkState) baseState.getValue()).isLoading,
                    new NotifyIfLoadedCoroutine(forward, elkViewModel, resolvedSpacer, baseState, null),
                    composer,
                    4096
            );

            if (forward) {
                ShowContent(resolvedSpacer, composer, 0);
            }

            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }

        b4_2 endRestartGroup = composer.j();
        if (endRestartGroup == null) return;

        // The lambda gets the original spacer and masks but the modifier and flags as resolved
        // above, so a rerun sees the defaults already applied; when composer.j() returns null,
        // nothing is registered.
        endRestartGroup.a(new SpacerElkContentLambda(
                elkSpacer,
                thisElement,
                pHeader,
                pFooter,
                noBottomPadding,
                $changed,
                $default
        ));
    }

    /**
     * Only elkItem is tracked: mask 11 keeps bits 0, 1 and 3, so when composer.h() is true the
     * body is skipped for a group of 2 or 6 and runs for 4.
     */
    public static final void ShowContent(ELKSpacer elkItem, m3.l_2 $composer, int $changed) {
        m3.l_2 composer = $composer.g(2060289007);
        int $dirty = $changed;
        if (($changed & 14) == 0) {
            $dirty |= composer.V(elkItem) ? 4 : 2;
        }
        if (($dirty & 11) == 2 && composer.h()) {
            composer.M();
        } else {
            if (m3.v_2.P()) {
                m3.v_2.Y(
                        2060289007,
                        $changed,
                        -1,
                        "sid.sdk.ui.base_components.elements.ShowContent (SpacerELK.kt:60)"
                );
            }
            Modifier.Companion companion = Modifier.Companion;
            Integer num = elkItem.width;
            // A null width or height becomes 0 before x5.h_2.n, so width 24 with no height passes
            // 24 and 0.
            float width = x5.h_2.n(num != null ? num.intValue() : 0);
            Integer num2 = elkItem.height;
            Modifier modifierSize$default = androidx.compose.foundation.layout.e0_2.s(
                    companion,
                    width,
                    x5.h_2.n(num2 != null ? num2.intValue() : 0)
            );
            i2.i1_2.a(modifierSize$default, composer, 0);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = composer.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new SubContentLambda(elkItem, $changed));
    }

}
