package app.payment;

import android.view.ViewTreeObserver;

import spay.sdk.view.SpayDotsLoaderView;

public final class LoaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SpayDotsLoaderView loader;
    public final SpayDotsLoaderView anchor;

    public LoaderLayoutListener(SpayDotsLoaderView loader, SpayDotsLoaderView anchor) {
        this.loader = loader;
        this.anchor = anchor;
    }

    @Override
    public final void onGlobalLayout() {
        this.loader.start();
        this.anchor.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
    }
}
