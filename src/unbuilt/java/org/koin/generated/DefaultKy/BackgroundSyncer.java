/*
 * Begins syncing as soon as it is built: after storing its inputs and creating scope, the
 * constructor calls startSync, which hands scope and a new SyncCoroutine for this syncer to
 * eo.i_2.d.
 */
package org.koin.generated.DefaultKy;

public final class BackgroundSyncer implements SyncWorker {
    public final BatchListener eventSource;
    public final ItemMarker preferences;
    public final SyncConfig config;
    public final eo.o0_2 scope;

    public BackgroundSyncer(EventBatcher eventSource,
                            DefaultItemMarker preferences,
                            DefaultSyncConfig config) {
        this.eventSource = eventSource;
        this.preferences = preferences;
        this.config = config;

        this.scope = eo.p0.a(eo.e1_2.b());

        // startSync comes last, so every field it or the coroutine reads is already assigned.
        startSync();
    }

    public final void startSync() {
        eo.i_2.d(scope, null, null, new SyncCoroutine(this, null), 3, null);
    }
}
