package dalrodex.today.activities.start;

/**
 * Implemented by the dependency container to fill the injected fields of RestoreActivity.
 */
public interface RestoreActivityInjector {
  /** Injects the dependencies from the container.*/
  void injectRestoreActivity(RestoreActivity arg0);
}
