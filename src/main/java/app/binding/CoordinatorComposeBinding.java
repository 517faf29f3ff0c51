/*
 * Binds the coordinator_compose layout. inflate creates it, and bind finds the four required
 * children: appbar_image, bottom_navigation, compose_toolbar and content_frame. If any is absent,
 * bind throws a NullPointerException naming the first one missing, in that lookup order. The
 * toolbar and bottom navigation are ComposeView hosts, while content_frame is a plain FrameLayout
 * container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class CoordinatorComposeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView appbarImage;

  @NonNull
  public final ComposeView bottomNavigation;

  @NonNull
  public final ComposeView composeToolbar;

  @NonNull
  public final FrameLayout contentFrame;

  private CoordinatorComposeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView appbarImage, @NonNull ComposeView bottomNavigation,
      @NonNull ComposeView composeToolbar, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.appbarImage = appbarImage;
    this.bottomNavigation = bottomNavigation;
    this.composeToolbar = composeToolbar;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorComposeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself for bind. When
    // attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.coordinator_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorComposeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves the missing view's ID behind for the message
    // below.
    missingId: {
      id = R.id.appbar_image;
      ImageView appbarImage = ViewBindings.findChildViewById(rootView, id);
      if (appbarImage == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.compose_toolbar;
      ComposeView composeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeToolbar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout, even though all
      // four children were found.
      return new CoordinatorComposeBinding((CoordinatorLayout) rootView, appbarImage,
          bottomNavigation, composeToolbar, contentFrame);
    }
    // Builds the message from the resource name of the last ID tried; for instance, a missing
    // compose_toolbar is reported even if content_frame is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
