package app.payment;

public final class EmptySectionSource extends SectionSource {
    public static final EmptySectionSource INSTANCE = new EmptySectionSource();
}
