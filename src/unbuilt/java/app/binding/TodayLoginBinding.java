/*
 * Binds a login layout rooted in a ConstraintLayout to typed fields: texts, two LinearLayouts, an
 * ImageView and a SIDButton. bind searches for ten children by id in a fixed order and takes
 * formLayout from the root itself, so the holder has eleven view fields. An absent child halts the
 * sequence and ends in a NullPointerException that carries that child's resource name. The root is
 * cast at the formLayout step, before the later searches run.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import sid.sdk.auth.view.SIDButton;


public final class TodayLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * The root view, not a child: formLayout and getRoot() return the same instance.
   */
  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView passwordText;

  /**
   * Typed as SIDButton, so the view under R.id.loginSignInButton must be of that class. A view of
   * another class there throws ClassCastException rather than reaching the missing-view path.
   */
  @NonNull
  public final SIDButton signInButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView legalText;

  /**
   * Private, so bind is the only caller, and it passes the same object as both rootView and
   * formLayout.
   */
  private TodayLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerText,
      @NonNull LinearLayout headerLayout, @NonNull ConstraintLayout formLayout,
      @NonNull LinearLayout buttonLayout, @NonNull TextView emailText,
      @NonNull TextView passwordText, @NonNull SIDButton signInButton, @NonNull TextView footerText,
      @NonNull ImageView logoImage, @NonNull TextView helpText, @NonNull TextView legalText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.headerLayout = headerLayout;
    this.formLayout = formLayout;
    this.buttonLayout = buttonLayout;
    this.emailText = emailText;
    this.passwordText = passwordText;
    this.signInButton = signInButton;
    this.footerText = footerText;
    this.logoImage = logoImage;
    this.helpText = helpText;
    this.legalText = legalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayLoginBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds that view's resource id.
    int id;
    // id is written before each search. If the header text and header layout are found but
    // R.id.loginButtonLayout is not, id holds that value at the break and the seven remaining
    // searches are skipped.
    missingId: {
      id = R.id.loginHeaderText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.loginHeaderLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Taken from the root by cast with no null check. This cast runs before the button layout
      // search, so a root of another type throws ClassCastException even when later children are
      // absent.
      ConstraintLayout formLayout = (ConstraintLayout) rootView;

      id = R.id.loginButtonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.loginEmailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.loginPasswordText;
      TextView passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.loginSignInButton;
      SIDButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.loginFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.loginLogoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.loginHelpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.loginLegalText;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      // This cast repeats the formLayout cast, so it cannot fail once that one has passed.
      return new TodayLoginBinding((ConstraintLayout) rootView, headerText, headerLayout, formLayout,
          buttonLayout, emailText, passwordText, signInButton, footerText, logoImage, helpText,
          legalText);
    }
    // Reached only through a break; the resource name of the stored id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
