package dalrodex.today.activities.start;

/**
 * Implemented by the dependency container to fill the injected fields of StatusActivity.
 */
public interface StatusActivityInjector {
  /** Injects the dependencies from the container.*/
  void injectStatusActivity(StatusActivity arg0);
}
