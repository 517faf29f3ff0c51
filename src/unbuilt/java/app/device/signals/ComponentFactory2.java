package app.device.signals;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

public final class ComponentFactory2 {
    private static final Clock primaryStore = new Clock();
    private static final Updater secondaryStore = new CellRecordValidator();

    @NonNull
    static CellTypeList createPrimary(@NonNull final Context context) {
        return new DefaultCellTypeList(context);
    }

    @NonNull
    public static CellInfoListProvider createFactory(@NonNull final Context context) {
        return new AvailableItemsCollector(context);
    }

    @NonNull
    static ServiceStateSource createSecondary(@NonNull final Context context, final int subId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new CellInfoProbe(context, subId, primaryStore, secondaryStore);
        }
        else {
            return new CellInfoSource(context, subId, primaryStore, secondaryStore);
        }
    }
}
