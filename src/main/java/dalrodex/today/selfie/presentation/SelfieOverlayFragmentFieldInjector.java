/*
 * Static setters that write a CoroutineScope and a SelfieRepository directly into
 * SelfieOverlayFragment fields visible in this package. The repository lands in selfieSubmitter.
 */
package dalrodex.today.selfie.presentation;

import kotlinx.coroutines.CoroutineScope;

import app.selfie.data.SelfieRepository;

public final class SelfieOverlayFragmentFieldInjector {
  public static void setCoroutineScope(SelfieOverlayFragment fragment, CoroutineScope coroutineScope) {
    fragment.coroutineScope = coroutineScope;
  }

  public static void setSelfieRepository(SelfieOverlayFragment fragment, SelfieRepository selfieRepository) {
    fragment.selfieSubmitter = selfieRepository;
  }
}
