/*
 * Holds the same initial string as OfferUpdatedTag.tag, in its own mutable field.
 */
package dalrodex.today.registration.presentation.offer;

public final class OfferUpdatedTagAlias {
    public static String tagAlias = "dalrodex.today.registration.presentation.offer.h";
}
