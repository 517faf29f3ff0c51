/*
 * Contract that the selfie activity's component must implement so its base class can inject it.
 */
package dalrodex.today.selfie.presentation;

public interface SelfieWithPassportActivityInjector {
  void injectActivity(SelfieWithPassportActivity selfieWithPassportActivity);
}
