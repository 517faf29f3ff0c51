package app.payment;

import android.content.res.Resources;

public abstract class ResourceColors {
    public static int getColor(Resources resources, int id) {
        return resources.getColor(id, (Resources.Theme) null);
    }
}
