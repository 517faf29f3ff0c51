package app.payment;

/** Base of the section sources (DefaultSectionSource). */
public abstract class BaseSectionSource {
}
