/*
 * Binds the defect gallery step under a ConstraintLayout root: a header wrapped in
 * CardItemBinding, a RecyclerView, an empty-state TextView, two MaterialButtons and the Group
 * around them. bind reads every view with findViewById and passes them straight to the constructor
 * with no presence check. Field names differ from the layout IDs: primaryButton is
 * defectGallerySendButton, secondaryButton is defectGalleryMoreButton and group is
 * defectGalleryButtons.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.CardItemBinding;
import com.google.android.material.button.MaterialButton;
import dalrodex.today.R;

/**
 * Binding of the defect photos step (layout fragment_car_defect_gallery): the header, the photo
 * grid, its empty text, the send and take-another buttons and the group that holds them.
 */
public final class FragmentCarDefectGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardItemBinding headerSection;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final Group group;

  private FragmentCarDefectGalleryBinding(@NonNull ConstraintLayout root, @NonNull CardItemBinding headerSection,
      @NonNull RecyclerView list, @NonNull TextView emptyText, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull Group group) {
    this.root = root;
    this.headerSection = headerSection;
    this.list = list;
    this.emptyText = emptyText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.group = group;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCarDefectGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root itself.
    return bind(inflater.inflate(R.layout.fragment_car_defect_gallery, null, false));
  }

  @NonNull
  public static FragmentCarDefectGalleryBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so the header lookup and CardItemBinding.bind run
    // before the other views are read. An absent ID yields null for its argument rather than an
    // exception here. Each result is cast to its constructor parameter type, so a widget of
    // another type throws ClassCastException.
    return new FragmentCarDefectGalleryBinding((ConstraintLayout) rootView,
        CardItemBinding.bind(rootView.findViewById(R.id.defectGalleryHeader)),
        rootView.findViewById(R.id.defectGalleryList), rootView.findViewById(R.id.defectGalleryEmptyText),
        rootView.findViewById(R.id.defectGallerySendButton), rootView.findViewById(R.id.defectGalleryMoreButton),
        rootView.findViewById(R.id.defectGalleryButtons));
  }
}
