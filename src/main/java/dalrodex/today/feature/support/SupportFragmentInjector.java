/*
 * Hilt_SupportFragment.inject casts its component to this type and calls its single method.
 */
package dalrodex.today.feature.support;

public interface SupportFragmentInjector {
  void injectSupportFragment(SupportFragment supportFragment);

}
