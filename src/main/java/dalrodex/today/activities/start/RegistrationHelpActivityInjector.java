package dalrodex.today.activities.start;

/**
 * Implemented by the dependency container to fill the injected fields of RegistrationHelpActivity.
 */
public interface RegistrationHelpActivityInjector {
  /** Injects the dependencies from the container.*/
  void injectRegistrationHelpActivity(RegistrationHelpActivity arg0);
}
