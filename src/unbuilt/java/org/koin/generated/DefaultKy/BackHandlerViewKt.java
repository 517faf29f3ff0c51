/*
 * Shows a view made by HiddenWebViewFactory and passes a UnitWrapperLambda to e.i_2.d, both
 * wrapping the single onBack callback. The changed and dirty bit masks decide whether the body
 * runs or composer.M is called instead. The two wrappers are rebuilt only when onBack changes or
 * nothing is stored yet. A BackHandlerViewUpdate holding onBack and changed is handed to the scope
 * from composer.j whenever that scope is non-null.
 */
package org.koin.generated.DefaultKy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import m3.b4_2;

public abstract class BackHandlerViewKt
{
    public static final void BackHandlerView(final Function0 onBack, final m3.l_2 parentComposer, final int changed) {
        final m3.l_2 composer = parentComposer.g(714438653);
        int dirty;
        // When the low bits 0xE of changed are zero, onBack's state is worked out here: 4 if
        // composer.F(onBack) is true, else 2.
        if ((changed & 0xE) == 0x0) {
            dirty = (composer.F(onBack) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        if ((dirty & 0xB) == 0x2 && composer.h()) {
            composer.M();
        }
        else {
            if (m3.v_2.P()) {
                m3.v_2.Y(714438653, dirty, -1, "sid.sdk.ui.utils.extensions.BackHandlerView (ComposeExtensions.kt:16)");
            }
            final androidx.compose.ui.e_2 modifier = androidx.compose.foundation.layout.e0_2.q(androidx.compose.ui.e_2.a_7, ColorTokens.padding);
            final boolean factoryChanged = composer.V(onBack);
            Object factory = composer.D();
            if (factoryChanged || factory == m3.l_2.a.a()) {
                factory = new HiddenWebViewFactory(onBack);
                composer.t(factory);
            }
            androidx.compose.ui.viewinterop.p_2.b((Function1) factory, modifier, null, composer, 48, 4);
            final boolean backChanged = composer.V(onBack);
            Object backAction = composer.D();
            if (backChanged || backAction == m3.l_2.a.a()) {
                backAction = new UnitWrapperLambda(onBack);
                composer.t(backAction);
            }
            e.i_2.d(false, (Function0) backAction, composer, 0, 1);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        final b4_2 scope = composer.j();
        if (scope == null) {
            return;
        }
        scope.a(new BackHandlerViewUpdate(onBack, changed));
    }
}
