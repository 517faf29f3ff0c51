package photos;

import dalrodex.today.registration.presentation.cbr.CbrFragment;

/** What the fragment component does for the document-check step screen: fills its fields (and those of its base). */
public interface CbrComponent {
    void inject(CbrFragment fragment);
}
