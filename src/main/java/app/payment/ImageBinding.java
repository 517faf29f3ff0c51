package app.payment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView imageView;

    public ImageBinding(ConstraintLayout root, AppCompatImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return (View) this.root;
    }
}
