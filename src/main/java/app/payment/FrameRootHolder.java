package app.payment;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameRootHolder implements androidx.viewbinding.ViewBinding {
    public final FrameLayout frame;

    public FrameRootHolder(FrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public final View getRoot() {
        return this.frame;
    }
}
