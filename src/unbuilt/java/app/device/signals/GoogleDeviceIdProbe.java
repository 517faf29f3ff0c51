/*
 * Reads one device identifier from a content provider and serves it from a shared store. The URI
 * and key column name come from StringTable at class load. createTask's task queries the provider,
 * finds the row whose first column equals the key name, and puts that row's second column into the
 * store. fetchValues then reads the value back from the store, and only if that type was
 * requested.
 */
package app.device.signals;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.TimeUnit;

class GoogleDeviceIdProbe extends BaseProbe<ProbeResult.ProbeResultMap> implements HashTask<ProbeResult.ProbeResultMap> {
    private static final String keyColumnName =
            StringTable.decode(new byte[]{});
    private static final String contentUri =
            StringTable.decode(new byte[]{});
    /**
     * Handed to the query as the selection arguments; the projection itself is null, so every
     * column is returned.
     */
    private final String[] projection =
            {keyColumnName};
    @NonNull
    private final Set<ProbeTypes.ProbeType> requestedTypes;
    @NonNull
    private final Context context;
    @NonNull
    private final CollectorSettings store;

    static String getKeyColumn() {
        return keyColumnName;
    }

    @Override
    public Task createTask(ProbeTypes.ProbeRequest probeRequest) {
        return new Task() {
            @Override
            public void run() {
                // A null cursor or any error, including a missing provider, is caught below and
                // leaves the store unchanged.
                try (Cursor cursor = context.getContentResolver().query(Uri.parse(contentUri), null, null, projection, null)) {
                    while (cursor.moveToNext()) {
                        // Stops at the first matching row; later rows are not read.
                        if (getKeyColumn().equals(cursor.getString(0))) {
                            store.put(ProbeTypes.ProbeType.GoogleServicesDeviceId, cursor.getString(1));
                            return;
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        };
    }

    @Override
    @NonNull
    public CollectorSettings getStore() {
        return store;
    }

    GoogleDeviceIdProbe(@NonNull Set<ProbeTypes.ProbeType> requestedTypes, @NonNull Context context, @NonNull CollectorSettings store) {
        super(ProbeTypes.ProbeType.GoogleServicesParameters);
        this.requestedTypes = requestedTypes;
        this.context = context;
        this.store = store;
    }

    @Override
    @NonNull
    protected ProbeResult.ProbeResultMap fetchValues() throws CollectionException, NullValueException, ProbeFailureException {
        ProbeResult.ProbeResultMap results = new ProbeResult.ProbeResultMap();
        // If the identifier was not requested, an empty map is returned.
        if (this.requestedTypes.contains(ProbeTypes.ProbeType.GoogleServicesDeviceId)) {
            results.put(ProbeTypes.ProbeType.GoogleServicesDeviceId.name(),
                    this.store.fetch(ProbeTypes.ProbeType.GoogleServicesDeviceId,
                            TimeUnit.DAYS.toMillis(30L)));
        }

        return results;
    }
}
