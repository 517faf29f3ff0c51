package app.payment;

/** Where the helper sections come from (EmptySectionSource; HelpersState keeps one). */
public abstract class SectionSource {
}
