/*
 * Gathers the twenty-eight public views of the home screen layout into one holder whose root is a
 * FrameLayout. The views include three Compose hosts, a constraint layout with a barrier, several
 * frames, a coordinator and a card with a row of icons. inflate creates the layout under an
 * optional parent and passes it to bind. bind resolves twenty-seven ids in a fixed order and
 * throws on the first one that is absent. The remaining field is the root itself, taken by a cast.
 * The constructor only stores references, and nothing is looked up again after binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class HomeScreenBinding implements ViewBinding {
  /**
   * Same object as frameStart. getRoot returns it.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * A ConstraintLayout helper view. bind requires it just like any visible child.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * The ComposeView fields let Compose content sit inside this view tree. This class only finds
   * them and never sets their content.
   */
  @NonNull
  public final ComposeView composeHeader;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Required like the others, so a layout variant without a progress bar cannot be bound.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ComposeView composeBody;

  @NonNull
  public final ComposeView composeFooter;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameMiddle;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout frameOverlay;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout infoRow;

  /**
   * Six icons, each looked up separately. Every id is required, so removing any one of them from
   * the layout makes bind throw.
   */
  @NonNull
  public final ImageView iconA;

  @NonNull
  public final ImageView iconB;

  @NonNull
  public final ImageView iconC;

  @NonNull
  public final ImageView iconD;

  @NonNull
  public final ImageView iconE;

  @NonNull
  public final ImageView iconF;

  /**
   * Not a separate child: bind casts rootView itself, so frameStart and getRoot return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout frameStart;

  @NonNull
  public final FrameLayout frameEnd;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final FrameLayout frameExtra;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  /**
   * Declared as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Takes the root plus twenty-eight views in field order. The argument order in bind's return
   * must match exactly, because many parameters share a type and a swap would still compile.
   */
  private HomeScreenBinding(@NonNull FrameLayout root, @NonNull Barrier barrier,
      @NonNull ComposeView composeHeader, @NonNull FrameLayout contentFrame,
      @NonNull ProgressBar progressBar, @NonNull ComposeView composeBody,
      @NonNull ComposeView composeFooter, @NonNull ConstraintLayout mainLayout,
      @NonNull FrameLayout frameTop, @NonNull FrameLayout frameMiddle,
      @NonNull FrameLayout frameBottom, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout frameOverlay, @NonNull CardView cardView,
      @NonNull LinearLayout infoRow, @NonNull ImageView iconA, @NonNull ImageView iconB,
      @NonNull ImageView iconC, @NonNull ImageView iconD, @NonNull ImageView iconE,
      @NonNull ImageView iconF, @NonNull FrameLayout frameStart, @NonNull FrameLayout frameEnd,
      @NonNull ImageView imageBadge, @NonNull FrameLayout frameExtra, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView captionText, @NonNull View divider) {
    this.root = root;
    this.barrier = barrier;
    this.composeHeader = composeHeader;
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
    this.composeBody = composeBody;
    this.composeFooter = composeFooter;
    this.mainLayout = mainLayout;
    this.frameTop = frameTop;
    this.frameMiddle = frameMiddle;
    this.frameBottom = frameBottom;
    this.coordinator = coordinator;
    this.frameOverlay = frameOverlay;
    this.cardView = cardView;
    this.infoRow = infoRow;
    this.iconA = iconA;
    this.iconB = iconB;
    this.iconC = iconC;
    this.iconD = iconD;
    this.iconE = iconE;
    this.iconF = iconF;
    this.frameStart = frameStart;
    this.frameEnd = frameEnd;
    this.imageBadge = imageBadge;
    this.frameExtra = frameExtra;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup. After any break it names the first missing view in the
    // message.
    int id;
    // A labeled block acting as one exit. Each failed lookup breaks past the return to the shared
    // throw, so all twenty-seven checks use a single error path.
    missingId: {
      id = R.id.homeBarrier;
      // findChildViewById looks only among rootView's descendants, never at rootView itself. That
      // is why frameStart, the root, is taken by a cast rather than a lookup.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.homeComposeHeader;
      // The result takes the declared variable type. A view with this id but a different class
      // throws ClassCastException at the assignment, not a null.
      ComposeView composeHeader = ViewBindings.findChildViewById(rootView, id);
      if (composeHeader == null) {
        break missingId;
      }

      id = R.id.homeContentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.homeProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.homeComposeBody;
      ComposeView composeBody = ViewBindings.findChildViewById(rootView, id);
      if (composeBody == null) {
        break missingId;
      }

      id = R.id.homeComposeFooter;
      ComposeView composeFooter = ViewBindings.findChildViewById(rootView, id);
      if (composeFooter == null) {
        break missingId;
      }

      // The constraint layout is itself a child of the FrameLayout root, not the root.
      id = R.id.homeMainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.homeFrameTop;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.homeFrameMiddle;
      FrameLayout frameMiddle = ViewBindings.findChildViewById(rootView, id);
      if (frameMiddle == null) {
        break missingId;
      }

      id = R.id.homeFrameBottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      // Found by id like the frames, although it is a CoordinatorLayout rather than a FrameLayout.
      id = R.id.homeCoordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.homeFrameOverlay;
      FrameLayout frameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (frameOverlay == null) {
        break missingId;
      }

      id = R.id.homeCardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.homeInfoRow;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      // Icons are checked A through F in order, so if several are absent the message names the
      // earliest one.
      id = R.id.homeIconA;
      ImageView iconA = ViewBindings.findChildViewById(rootView, id);
      if (iconA == null) {
        break missingId;
      }

      id = R.id.homeIconB;
      ImageView iconB = ViewBindings.findChildViewById(rootView, id);
      if (iconB == null) {
        break missingId;
      }

      id = R.id.homeIconC;
      ImageView iconC = ViewBindings.findChildViewById(rootView, id);
      if (iconC == null) {
        break missingId;
      }

      id = R.id.homeIconD;
      ImageView iconD = ViewBindings.findChildViewById(rootView, id);
      if (iconD == null) {
        break missingId;
      }

      id = R.id.homeIconE;
      ImageView iconE = ViewBindings.findChildViewById(rootView, id);
      if (iconE == null) {
        break missingId;
      }

      id = R.id.homeIconF;
      ImageView iconF = ViewBindings.findChildViewById(rootView, id);
      if (iconF == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field.
      FrameLayout frameStart = (FrameLayout) rootView;

      // Lookups resume here. frameStart needed no search, so it has no break of its own.
      id = R.id.homeFrameEnd;
      FrameLayout frameEnd = ViewBindings.findChildViewById(rootView, id);
      if (frameEnd == null) {
        break missingId;
      }

      id = R.id.homeImageBadge;
      ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.homeFrameExtra;
      FrameLayout frameExtra = ViewBindings.findChildViewById(rootView, id);
      if (frameExtra == null) {
        break missingId;
      }

      id = R.id.homeTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.homeSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.homeCaptionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The last lookup. Reaching the return means every required id was found.
      id = R.id.homeDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups found a view. rootView must also be a
      // FrameLayout, or the cast throws.
      return new HomeScreenBinding((FrameLayout) rootView, barrier, composeHeader, contentFrame,
          progressBar, composeBody, composeFooter, mainLayout, frameTop, frameMiddle, frameBottom,
          coordinator, frameOverlay, cardView, infoRow, iconA, iconB, iconC, iconD, iconE, iconF,
          frameStart, frameEnd, imageBadge, frameExtra, titleText, subtitleText, captionText,
          divider);
    }
    // For example, if only the divider is absent, the message ends with id/homeDivider, because id
    // still holds that last value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the new root, while false keeps inflate from attaching it.
    View root = inflater.inflate(R.layout.home_screen, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }
}
