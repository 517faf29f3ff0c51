package app.payment;

/** Marks a section (DefaultSectionMarker). */
public interface SectionMarker {
}
