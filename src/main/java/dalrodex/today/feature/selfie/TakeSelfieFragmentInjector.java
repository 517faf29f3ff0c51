/*
 * Hilt_TakeSelfieFragment casts its component to this type and injects through it once.
 */
package dalrodex.today.feature.selfie;

public interface TakeSelfieFragmentInjector {
  void inject(TakeSelfieFragment fragment);
}
