package app.payment;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameRootHolder implements l9.a_2 {
    public final FrameLayout frame;

    public FrameRootHolder(FrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public final View getRoot() {
        return this.frame;
    }
}
