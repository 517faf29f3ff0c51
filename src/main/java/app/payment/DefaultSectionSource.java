/*
 * Provides one shared DefaultSectionSource instance that adds nothing to BaseSectionSource.
 */
package app.payment;

public final class DefaultSectionSource extends BaseSectionSource {
   public static final DefaultSectionSource INSTANCE = new DefaultSectionSource();
}
