/*
 * Hilt_SolleToFragment casts its component to this type and calls inject once.
 */
package dalrodex.today.feature.selfie;

public interface SolleToFragmentInjector {
  void inject(SolleToFragment fragment);
}
