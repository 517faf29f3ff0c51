/*
 * Binds dgis_copyright_layout, a LinearLayout holding a logo image, a text holder layout and the
 * tvApi text view. inflate creates the tree, and bind resolves the three children by id, throwing
 * with the resource name of the first one not found.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.alneria.sdk.R;

public final class DgisCopyrightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llTextHolder;

  @NonNull
  public final TextView tvApi;

  private DgisCopyrightLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llTextHolder, @NonNull TextView tvApi) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llTextHolder = llTextHolder;
    this.tvApi = tvApi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgisCopyrightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisCopyrightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dgis_copyright_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisCopyrightLayoutBinding bind(@NonNull View rootView) {
    // Holds the last id tried, which after a break identifies the missing view.
    int id;
    // Lookups run in the order logo, text holder, tvApi. The first null ends the block, so only
    // one missing view is reported even when several are absent.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llTextHolder;
      LinearLayout llTextHolder = ViewBindings.findChildViewById(rootView, id);
      if (llTextHolder == null) {
        break missingId;
      }

      id = R.id.tvApi;
      TextView tvApi = ViewBindings.findChildViewById(rootView, id);
      if (tvApi == null) {
        break missingId;
      }

      return new DgisCopyrightLayoutBinding((LinearLayout) rootView, ivLogo, llTextHolder, tvApi);
    }
    // For example, with ivLogo and llTextHolder present but tvApi absent, id is R.id.tvApi and its
    // full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
