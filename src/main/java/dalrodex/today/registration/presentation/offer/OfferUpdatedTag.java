package dalrodex.today.registration.presentation.offer;

public final class OfferUpdatedTag {
    // Fully qualified name of the class this key refers to
    public static String tag = "dalrodex.today.registration.presentation.offer.h";
}
