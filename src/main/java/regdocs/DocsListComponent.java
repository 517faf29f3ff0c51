package regdocs;

import dalrodex.today.registration.presentation.additional.docs.FennoZaListFragment;

/** What the fragment component does for the additional documents list screen: fills its fields (and those of its base). */
public interface DocsListComponent {
    void inject(FennoZaListFragment fragment);
}
