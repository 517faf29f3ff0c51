/*
 * Hilt_AldeNexFragment casts its component to this type and calls injectFragment once.
 */
package dalrodex.today.feature.aldenex;

public interface AldeNexFragment_GeneratedInjector {
  void injectFragment(AldeNexFragment fragment);
}
