package dalrodex.today.actualdocuments;

/**
 * Implemented by the dependency container to fill the injected fields of ActualDocumentsFragment.
 */
public interface ActualDocumentsFragmentInjector {
  /** Injects the dependencies from the container.*/
  void injectActualDocumentsFragment(ActualDocumentsFragment arg0);
}
