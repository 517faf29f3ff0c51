package app.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

public final class CardBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final CardView cardView;

    public CardBinding(FrameLayout root, CardView cardView) {
        this.root = root;
        this.cardView = cardView;
    }

    @Override
    public final View getRoot() {
        return (View) this.root;
    }
}
