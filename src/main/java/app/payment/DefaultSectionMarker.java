package app.payment;

public final class DefaultSectionMarker implements SectionMarker {
    public static final DefaultSectionMarker INSTANCE = new DefaultSectionMarker();
}
