/*
 * Immutable bundle of nine display strings for an offer, such as title, price, currency and badge,
 * set once by the constructor.
 */
package org.koin.generated.DefaultKy;

public final class OfferLabels
{
    public final String badge;
    public final String caption;
    public final String currency;
    public final String footer;
    public final String link;
    public final String note;
    public final String price;
    public final String subtitle;
    public final String title;
    
    /**
     * Argument order differs from field declaration order, so callers must follow this list:
     * title, subtitle, price, currency, badge, footer, note, link, caption.
     */
    public OfferLabels(final String title, final String subtitle, final String price, final String currency, final String badge, final String footer, final String note, final String link, final String caption) {
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.currency = currency;
        this.badge = badge;
        this.footer = footer;
        this.note = note;
        this.link = link;
        this.caption = caption;
    }
}
