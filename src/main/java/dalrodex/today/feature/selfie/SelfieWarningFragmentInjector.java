/*
 * Hilt_SelfieWarningFragment casts its component to this type and injects through it once.
 */
package dalrodex.today.feature.selfie;

public interface SelfieWarningFragmentInjector {
  void inject(SelfieWarningFragment fragment);
}
