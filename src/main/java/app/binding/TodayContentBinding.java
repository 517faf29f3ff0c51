/*
 * Binds a content layout rooted at a ConstraintLayout, with a header text, two frames and a nested
 * status bar binding. bindView checks each child in order. For the status bar it first finds the
 * included view and then passes it to CardItemBinding.bind, so that view's own children are bound
 * as well. A missing child ends in one shared throw that names the id searched for last. The root
 * view fills both the private root and the public contentLayout field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class TodayContentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout topFrame;

    /**
     * A nested binding for the included status bar view rather than a plain view; its children are
     * reached through this object.
     */
    @NonNull
    public final CardItemBinding statusBar;

    @NonNull
    public final FrameLayout bottomFrame;


    private TodayContentBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView headerText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull FrameLayout topFrame,
            @NonNull CardItemBinding statusBar,
            @NonNull FrameLayout bottomFrame
    ) {
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.contentLayout = contentLayout;
        this.topFrame = topFrame;
        this.statusBar = statusBar;
        this.bottomFrame = bottomFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TodayContentBinding bindView(@NonNull View view) {
        int id;

        TextView headerText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.header_text));
        if (headerText == null) {}else {
            // The cast is made after header_text is found. The root and contentLayout end up as
            // the same object.
            ConstraintLayout contentLayout = (ConstraintLayout) view;
            FrameLayout topFrame = ((FrameLayout) ViewBindings.findChildViewById(view, id = R.id.top_frame));
            if (topFrame == null) {}else {
                View _statusBar = ViewBindings.findChildViewById(view, id = R.id.status_bar);
                if (_statusBar == null) {}else {
                    // Called only after _statusBar is known to be non-null. Any exception thrown
                    // inside bind comes from CardItemBinding and is not caught here, so the
                    // id-based message below does not cover it.
                    CardItemBinding statusBar = CardItemBinding.bind(_statusBar);
                    FrameLayout bottomFrame = ((FrameLayout) ViewBindings.findChildViewById(view, id = R.id.bottom_frame));
                    if (bottomFrame == null) {}else {
                        return new TodayContentBinding(contentLayout, headerText,
                                contentLayout, topFrame, statusBar,
                                bottomFrame);
                    }
                }
            }
        }

        String _id = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(_id));
    }


}
