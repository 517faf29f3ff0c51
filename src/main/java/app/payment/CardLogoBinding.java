/*
 * View binding that pairs a FrameLayout root with the logo image inside it; getRoot returns that
 * frame, and both views are fixed at construction.
 */
package app.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

public final class CardLogoBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatImageView logoView;

    public final FrameLayout rootView;

    public CardLogoBinding(FrameLayout rootView, AppCompatImageView logoView) {
        this.rootView = rootView;
        this.logoView = logoView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
