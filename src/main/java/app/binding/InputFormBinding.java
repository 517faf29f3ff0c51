/*
 * Binds a form layout whose root is a NestedScrollView, putting a submit button, a text input
 * layout and its edit text, an image and three text views into public final fields. bindView runs
 * the lookups in a fixed order and nests each step inside the success branch of the one before.
 * The constructor is reached only when all seven children are present. Any miss falls through
 * every empty branch to one shared throw that names the resource searched for last. The root view
 * is stored twice, as the private root and as formScroll.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


public final class InputFormBinding implements ViewBinding {

    /**
     * The same object as formScroll, since bindView passes the received view for both constructor
     * arguments.
     */
    @NonNull
    private final NestedScrollView rootScroll;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextInputEditText inputText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final NestedScrollView formScroll;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView errorText;

    private InputFormBinding(
            @NonNull NestedScrollView rootScroll,
            @NonNull MaterialButton submitButton,
            @NonNull TextInputLayout inputLayout,
            @NonNull TextInputEditText inputText,
            @NonNull ImageView avatarImage,
            @NonNull NestedScrollView formScroll,
            @NonNull TextView labelText,
            @NonNull TextView hintText,
            @NonNull TextView errorText
    ) {
        this.rootScroll = rootScroll;
        this.submitButton = submitButton;
        this.inputLayout = inputLayout;
        this.inputText = inputText;
        this.avatarImage = avatarImage;
        this.formScroll = formScroll;
        this.labelText = labelText;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootScroll;
    }

    @NonNull
    public static InputFormBinding bindView(@NonNull View view) {
        // Left unassigned here. The first lookup always assigns it before any path can reach the
        // throw, which satisfies definite assignment. Each later lookup overwrites it, so at the
        // throw it holds the id that failed.
        int id;

        MaterialButton submitButton = ((MaterialButton) ViewBindings.findChildViewById(view, id = R.id.submit_button));
        if (submitButton == null) {}else {
            TextInputLayout inputLayout = ((TextInputLayout) ViewBindings.findChildViewById(view, id = R.id.input_layout));
            if (inputLayout == null) {}else {
                TextInputEditText inputText = ((TextInputEditText) ViewBindings.findChildViewById(view, id = R.id.input_text));
                if (inputText == null) {}else {
                    ImageView avatarImage = ((ImageView) ViewBindings.findChildViewById(view, id = R.id.left_image));
                    if (avatarImage == null) {}else {
                        // The root is cast only after four lookups succeed. A layout missing
                        // submit_button therefore reports that id even if its root is not a
                        // NestedScrollView. Once past this point, a wrong root type raises
                        // ClassCastException rather than the missing-view error.
                        NestedScrollView formScroll = (NestedScrollView) view;
                        TextView labelText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.title_text));
                        if (labelText == null) {}else {
                            TextView hintText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.hint_text));
                            if (hintText == null) {}else {
                                // Field names and resource ids differ in this chain: errorText
                                // comes from subtitle_text, labelText from title_text and
                                // avatarImage from left_image. Keep this in mind when editing the
                                // layout.
                                TextView errorText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.subtitle_text));
                                if (errorText == null) {}else {
                                    return new InputFormBinding(formScroll,
                                            submitButton, inputLayout, inputText,
                                            avatarImage, formScroll, labelText,
                                            hintText, errorText);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if the button, input layout and edit text resolve but left_image does not, id
        // still holds R.id.left_image. The message then reads "Missing required view with ID: "
        // followed by that id's full resource name.
        String _id = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(_id));
    }

}
