/*
 * Exposes the serializer for HotKeyEvent by returning the shared HotKeyEventSerializer instance.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

public final class ResponseCompanion
{
    @NotNull
    public final po.d_2<HotKeyEvent> serializer() {
        return HotKeyEventSerializer.INSTANCE;
    }
}
