/*
 * Hilt_FaqFragment casts its component to this type and calls injectFragment during attach.
 */
package dalrodex.today.feature.faq;

public interface FaqFragment_GeneratedInjector {
  void injectFragment(FaqFragment fragment);
}
