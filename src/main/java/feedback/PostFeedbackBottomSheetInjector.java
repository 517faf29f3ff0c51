package feedback;

import dalrodex.today.postfeedback.presentation.PostFeedbackBottomSheetFragment;

/** The graph's injection of the post-trip feedback sheet (Hilt_PostFeedbackBottomSheetFragment casts to it). */
public interface PostFeedbackBottomSheetInjector {
  void inject(PostFeedbackBottomSheetFragment fragment);
}
