/*
 * Binds fragment_penalty_feedback: a LinearLayout root, a nested CardItemBinding, an EditText, a
 * Button and a ProgressBar. bind reads the views with findViewById and passes each result straight
 * to the constructor, without a lookup block or its own check. The layout ids (feedbackHeader,
 * feedbackInput, feedbackSend, feedbackProgress) differ from the field names.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.binding.CardItemBinding;
import dalrodex.today.R;

/**
 * Binding of the fine dispute screen (layout fragment_penalty_feedback): the title panel, the
 * text, the send button and the progress.
 */
public final class FragmentPenaltyFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CardItemBinding headerPanel;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentPenaltyFeedbackBinding(@NonNull LinearLayout root, @NonNull CardItemBinding headerPanel,
      @NonNull EditText inputField, @NonNull Button submitButton, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.headerPanel = headerPanel;
    this.inputField = inputField;
    this.submitButton = submitButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPenaltyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return bind(inflater.inflate(R.layout.fragment_penalty_feedback, null, false));
  }

  @NonNull
  public static FragmentPenaltyFeedbackBinding bind(@NonNull View rootView) {
    // Arguments go to the constructor in field order; the header view is first wrapped by
    // CardItemBinding.bind.
    return new FragmentPenaltyFeedbackBinding((LinearLayout) rootView,
        CardItemBinding.bind(rootView.findViewById(R.id.feedbackHeader)),
        rootView.findViewById(R.id.feedbackInput), rootView.findViewById(R.id.feedbackSend),
        rootView.findViewById(R.id.feedbackProgress));
  }
}
