/*
 * Draws the web authentication screen as a composable. It shows either the web view with an
 * optional PDF overlay or, once showWebView is false, an error screen with a retry action. Two
 * remembered states drive it: showWebView starts true and is handed to the error actions, and
 * pdfUrl starts empty and is handed to PdfUrlSetter and PdfCloseAction. Flags built from changed
 * and defaults let the whole body be skipped when nothing changed. A restart lambda is registered
 * so the function can run again with the same arguments.
 */
package org.koin.generated.DefaultKy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import m3.b4_2;
import m3.i5_2;
import m3.v4_2;

public abstract class WebAuthScreen {
    /**
     * Created once, on the first getValue, from ColorModeHolderProvider.INSTANCE; the screen reads
     * its state to pick the theme color.
     */
    public static final yk.m_2 instanceLazy = yk.n_2.b(yk.q_2.SYNCHRONIZED, ColorModeHolderProvider.INSTANCE);

    public static final void Content(Function0 onLoaded, androidx.compose.ui.e_2 modifier, Function0 onRetry,
            Function0 onBack, Function1 onEvent, Function0 setupName, Function0 onFailed, Function0 onStart,
            Function0 onResendSecondPartySignatureFailed, m3.l_2 composer2, int changed, int defaults) {
        // Each of the nine parameters owns a 3-bit slot in changed and dirty, with parameter i at
        // bits 3i+1 to 3i+3, and bit i of defaults marks parameter i as defaulted.
        m3.l_2 composer = composer2.g(-1595301912);
        // Compose change flags: bits set for parameters that are defaulted or changed
        int dirty;
        // A defaulted parameter gets slot value 6. Otherwise, if the caller left the slot at 0,
        // composer.F picks 4 or 2, and a nonzero caller value is kept. Later parameters use the
        // same values shifted left by 3i, so onStart, at i=7, gets 6<<21, which is 0xc00000.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.F(onLoaded) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        androidx.compose.ui.e_2 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x70) == 0) {
            actualModifier = modifier;
            dirty |= composer.V(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.F(onRetry) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.F(onBack) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composer.F(onEvent) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= composer.F(setupName) ? 131072 : 65536;
        }
        int onFailedFlag;
        if ((defaults & 0x40) != 0) {
            onFailedFlag = 1572864;
            dirty |= onFailedFlag;
        } else if ((changed & 0x380000) == 0) {
            onFailedFlag = composer.F(onFailed) ? 1048576 : 524288;
            dirty |= onFailedFlag;
        }
        if ((defaults & 0x80) != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composer.F(onStart) ? 8388608 : 4194304;
        }
        if ((defaults & 0x100) != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= composer.F(onResendSecondPartySignatureFailed) ? 67108864 : 33554432;
        }
        // The mask keeps bit 0 and the first and third bit of every slot, and 38347922 is
        // 0x2492492, the value 2 in each of the nine slots. The body is skipped through
        // composer.M() only when every slot masks to 2, bit 0 is clear and composer.h() returns
        // true; a defaulted slot value of 6 also masks to 2.
        if ((dirty & 0xb6db6db) == 38347922 && composer.h()) {
            composer.M();
        } else {
            // The default modifier is put in only on this path, so a skipped call keeps
            // actualModifier as it was passed.
            if (modifierDefault != 0) {
                actualModifier = androidx.compose.ui.e_2.a_7;
            }
            // When m3.v_2.P() is true, the group key, dirty and a source label go to m3.v_2.Y, and
            // the matching m3.v_2.X runs at the end under the same check.
            if (m3.v_2.P()) {
                m3.v_2.Y(-1595301912, dirty, -1, "sid.sdk.ui.screens.compose.webview.SIDWebAuth (SIDWebAuth.kt:36)");
            }
            // The theme color comes from the state of the lazily created holder, remembered
            // through InfoCardStateHolder.remember, and is read on every composition that is not
            // skipped.
            long color = PreferenceColorExtensionsKt.getThemeColorOrDefault(((ColorPreference) InfoCardStateHolder.remember(
                    ((ColorModeHolder) (WebAuthTag) instanceLazy.getValue()).state,
                    null, composer, 8, 1).getValue()).color, composer, 0);
            // composer.D() returns the stored slot value, and composerCompanion.a() marks an empty
            // slot. The state is therefore created as true only once and stored with composer.t,
            // and later compositions reuse it; the same pattern keeps every action below.
            Object showWebViewValue = composer.D();
            m3.l_2.a_2 composerCompanion = m3.l_2.a;
            if (showWebViewValue == composerCompanion.a()) {
                showWebViewValue = v4_2.i(Boolean.TRUE, null, 2, null);
                composer.t(showWebViewValue);
            }
            m3.c2_2 showWebView = (m3.c2_2) showWebViewValue;
            // setupName runs on every composition of this branch. The retry action is rebuilt only
            // when composer.V reports onFailed or showWebView as changed.
            if (!(Boolean) showWebView.getValue()) {
                // Each branch opens its own group key with composer.C and closes it with
                // composer.U before the shared tail.
                composer.C(1484503937);
                setupName.invoke();
                boolean retryInvalid = composer.V(onFailed) | composer.V(showWebView);
                Object retryAction = composer.D();
                if (retryInvalid || retryAction == composerCompanion.a()) {
                    retryAction = new ErrorRetryAction(onFailed, showWebView);
                    composer.t(retryAction);
                }
                // dirty >> 6 & 0x70 moves onBack's slot from bits 10 to 12 into bits 4 to 6, the
                // slot of AuthErrorScreen's second argument, where onBack is passed. 24 sets
                // defaults bits 3 and 4, the positions of the null and false arguments.
                AuthErrorScreenKt.AuthErrorScreen(color, onBack, (Function0) retryAction, null, false, composer,
                        dirty >> 6 & 0x70, 24);
                composer.U();
            } else {
                composer.C(1484504157);
                // pdfUrl starts empty and is created once, the same way as showWebView.
                Object pdfUrlValue = composer.D();
                if (pdfUrlValue == composerCompanion.a()) {
                    pdfUrlValue = v4_2.i("", null, 2, null);
                    composer.t(pdfUrlValue);
                }
                m3.c2_2 pdfUrl = (m3.c2_2) pdfUrlValue;
                boolean showWebViewChanged = composer.V(showWebView);
                Object webViewErrorAction = composer.D();
                if (showWebViewChanged || webViewErrorAction == composerCompanion.a()) {
                    webViewErrorAction = new WebViewErrorAction(showWebView);
                    composer.t(webViewErrorAction);
                }
                Function0 onWebViewError = (Function0) webViewErrorAction;
                boolean pdfUrlChanged = composer.V(pdfUrl);
                Object pdfUrlSetter = composer.D();
                if (pdfUrlChanged || pdfUrlSetter == composerCompanion.a()) {
                    pdfUrlSetter = new PdfUrlSetter(pdfUrl);
                    composer.t(pdfUrlSetter);
                }
                // The callee's flags reuse this call's slots. dirty & 0x1ffe passes onLoaded,
                // modifier, onRetry and onBack through unchanged, and dirty << 6 & 0x380000 moves
                // onEvent from slot 4 to slot 6, its position in the callee. onStart and
                // onResendSecondPartySignatureFailed stay in slots 7 and 8, and the slots for
                // onWebViewError and the url setter stay 0.
                WebAuthScreenKt.SIDWebViewWithClose(onLoaded, actualModifier, onRetry, onBack, onWebViewError,
                        (Function1) pdfUrlSetter, onEvent, onStart, onResendSecondPartySignatureFailed, composer,
                        dirty & 0x1ffe | dirty << 6 & 0x380000 | dirty & 0x1c00000 | dirty & 0xe000000, 0);
                // Fades the PDF viewer in while a PDF url is set
                i5_2<Float> pdfAlpha = a2.e_2.e(!StringsKt.u0((String) pdfUrl.getValue()) ? 1.0F : 0.0F,
                        a2.l_2.h(0.0F, 50.0F, null, 5, null), 0.0F, "WebViewPDFScreen", null, composer, 3120, 20);
                // The viewer stays composed while the animated alpha is above 0, so it remains
                // through a fade-out and is dropped only once the value reaches 0.
                if (((Number) pdfAlpha.getValue()).floatValue() != 0.0F) {
                    // The viewer's modifier is rebuilt from actualModifier and the current alpha
                    // each time this code runs.
                    androidx.compose.ui.e_2 pdfModifier = e4.a_2.a(actualModifier,
                            ((Number) pdfAlpha.getValue()).floatValue());
                    String value = (String) pdfUrl.getValue();
                    boolean showWebViewChangedForPdf = composer.V(showWebView);
                    Object pdfErrorAction = composer.D();
                    if (showWebViewChangedForPdf || pdfErrorAction == composerCompanion.a()) {
                        pdfErrorAction = new PdfViewerErrorAction(showWebView);
                        composer.t(pdfErrorAction);
                    }
                    Function0 onPdfError = (Function0) pdfErrorAction;
                    boolean pdfUrlChangedForPdf = composer.V(pdfUrl);
                    Object pdfCloseAction = composer.D();
                    if (pdfUrlChangedForPdf || pdfCloseAction == composerCompanion.a()) {
                        pdfCloseAction = new PdfCloseAction(pdfUrl);
                        composer.t(pdfCloseAction);
                    }
                    PDFViewerKt.PDFViewer(value, pdfModifier, null, onPdfError, (Function0) pdfCloseAction, composer,
                            0, 4);
                }
                composer.U();
            }
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        // When composer.j() returns null, nothing is registered. Otherwise the scope gets
        // WebAuthScreenRestart with every argument, actualModifier in place of modifier, and the
        // caller's original changed and defaults rather than dirty.
        b4_2 scope = composer.j();
        if (scope == null) {
            return;
        }
        scope.a(new WebAuthScreenRestart(onLoaded, actualModifier, onRetry, onBack, onEvent, setupName, onFailed,
                onStart, onResendSecondPartySignatureFailed, changed, defaults));
    }
}
