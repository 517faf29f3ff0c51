package regpreview;

import dalrodex.today.registration.presentation.additional.preview.AdditionalPreviewFragment;

/** What the fragment component does for the additional documents photo preview screen: fills its fields (and those of its base). */
public interface PreviewComponent {
    void inject(AdditionalPreviewFragment fragment);
}
