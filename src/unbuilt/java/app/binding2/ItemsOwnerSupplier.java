/*
 * Defers the call MeltaTecRepository.provideItems(items, owner) until this no-argument Kotlin
 * function is invoked, passing the same list reference stored at construction on every call.
 */
package app.binding2;

import java.util.List;

import kotlin.jvm.functions.Function0;

class ItemsOwnerSupplier implements Function0 {
    private final List items;
    private final MeltaTecRepository owner;

    public ItemsOwnerSupplier(List items, MeltaTecRepository owner) {
        this.items = items;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return MeltaTecRepository.provideItems(items,
                owner);
    }
}
