/*
 * Resolves a view model by class and key from the owner's ViewModelStore, wraps it via v4_2.i with
 * the given policy, and passes it to composer.t before returning it.
 */
package org.koin.generated.DefaultKy;

import m3.t4_2;
import m3.v4_2;

public abstract class ViewModelCreatorKt
{
    public static m3.c2_2 viewModel(final androidx.lifecycle.p1_2 owner, final kotlin.reflect.d_2 clazz, final String key, final t4_2 policy, final int mask, final Object marker, final m3.l_2 composer) {
        final m3.c2_2 state = v4_2.i(ViewModelResolver.resolve(clazz, owner.getViewModelStore(), key), policy, mask, marker);
        composer.t(state);
        return state;
    }
}
