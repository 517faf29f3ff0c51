/*
 * fetchValues always throws a CollectionException carrying an SDK-version message, so this probe
 * never returns a value.
 */
package app.device.signals;

import android.content.Context;

import androidx.annotation.NonNull;

class UnknownSourcesProbe extends BaseProbe<Integer> {
    @NonNull
    private final Context context;

    UnknownSourcesProbe(@NonNull Context context) {
        super(ProbeTypes.ProbeType.UnknownSources);
        this.context = context;
    }

    @NonNull
    @Override
    protected Integer fetchValues() throws CollectionException {
        throw new CollectionException("Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");
    }
}
