/*
 * Writes a given FaqDependency into a FaqFragment's dependency field and touches nothing else.
 */
package dalrodex.today.feature.faq;

import app.faq.analytics.FaqDependency;

public final class FaqFragmentInjector {
  public static void injectDependency(FaqFragment fs, FaqDependency dependency) {
    fs.dependency = dependency;
  }
}
