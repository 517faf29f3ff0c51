/*
 * Binds the camera_screen layout to typed fields. inflate builds the view tree and passes its root
 * to bind, which looks up twelve required children by id in a fixed order, casts each to its
 * widget type and passes them all to the private constructor. The lookups run inside a labeled
 * block: the first one that returns null breaks out, and its id becomes the name in the thrown
 * NullPointerException. A binding is therefore never built with a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;


/**
 * 相机预览页布局绑定。
 */
public final class CameraScreenBinding implements ViewBinding {
    /**
     * Root of the layout and the value getRoot returns; controlsLayout holds the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final MaterialButton captureButton;

    @NonNull
    public final ImageButton switchCameraButton;

    @NonNull
    public final MaterialButton flashButton;

    @NonNull
    public final ImageButton galleryButton;

    /**
     * Not found by id: bind assigns the root view itself here, so controlsLayout and getRoot() are
     * the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout controlsLayout;

    @NonNull
    public final View shutterView;

    /**
     * A ConstraintLayout helper Group; setting its visibility applies to every view it references
     * in the layout.
     */
    @NonNull
    public final Group controlGroup;

    @NonNull
    public final ImageView focusIndicator;

    /**
     * CameraX view that shows the camera preview; bind only finds it and attaches no camera use
     * case.
     */
    @NonNull
    public final PreviewView cameraPreview;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final LinearLayout bottomBar;

    private CameraScreenBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View overlayView,
        @NonNull ImageButton closeButton,
        @NonNull MaterialButton captureButton,
        @NonNull ImageButton switchCameraButton,
        @NonNull MaterialButton flashButton,
        @NonNull ImageButton galleryButton,
        @NonNull ConstraintLayout controlsLayout,
        @NonNull View shutterView,
        @NonNull Group controlGroup,
        @NonNull ImageView focusIndicator,
        @NonNull PreviewView cameraPreview,
        @NonNull FrameLayout overlayFrame,
        @NonNull LinearLayout bottomBar
    ) {
        this.rootView = rootView;
        this.overlayView = overlayView;
        this.closeButton = closeButton;
        this.captureButton = captureButton;
        this.switchCameraButton = switchCameraButton;
        this.flashButton = flashButton;
        this.galleryButton = galleryButton;
        this.controlsLayout = controlsLayout;
        this.shutterView = shutterView;
        this.controlGroup = controlGroup;
        this.focusIndicator = focusIndicator;
        this.cameraPreview = cameraPreview;
        this.overlayFrame = overlayFrame;
        this.bottomBar = bottomBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout root gets no layout params from a parent and is not
     * attached to anything.
     */
    @NonNull
    public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraScreenBinding inflate(
        @NonNull LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is always false so that inflate returns the layout root, not the parent,
        // which is what bind expects; the parent only supplies layout params. When attachToParent
        // is true, addView does the attaching and parent must be non-null.
        View root = inflater.inflate(R.layout.camera_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraScreenBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.overlay_view;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            // The close button is looked up under the action_button id.
            id = R.id.action_button;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.capture_button;
            MaterialButton captureButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (captureButton == null) {
                break missingId;
            }

            id = R.id.switch_camera_button;
            ImageButton switchCameraButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (switchCameraButton == null) {
                break missingId;
            }

            id = R.id.flash_button;
            MaterialButton flashButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (flashButton == null) {
                break missingId;
            }

            id = R.id.gallery_button;
            ImageButton galleryButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (galleryButton == null) {
                break missingId;
            }

            // Casting the root here throws ClassCastException if it is not a ConstraintLayout; the
            // first six lookups have already run by then.
            ConstraintLayout controlsLayout = (ConstraintLayout) rootView;

            id = R.id.shutter_view;
            View shutterView = ViewBindings.findChildViewById(rootView, id);
            if (shutterView == null) {
                break missingId;
            }

            id = R.id.control_group;
            Group controlGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (controlGroup == null) {
                break missingId;
            }

            // focusIndicator is read from the image_view id.
            id = R.id.image_view;
            ImageView focusIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (focusIndicator == null) {
                break missingId;
            }

            id = R.id.camera_preview;
            PreviewView cameraPreview = (PreviewView) ViewBindings.findChildViewById(rootView, id);
            if (cameraPreview == null) {
                break missingId;
            }

            id = R.id.overlay_frame;
            FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            return new CameraScreenBinding((ConstraintLayout) rootView, overlayView, closeButton,
                    captureButton, switchCameraButton, flashButton, galleryButton, controlsLayout,
                    shutterView, controlGroup, focusIndicator, cameraPreview, overlayFrame,
                    bottomBar);
        }
        // Example: if every view up to gallery_button is found but shutter_view is absent, id
        // still holds R.id.shutter_view, and the message ends with its full resource name in the
        // form package:id/shutter_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
