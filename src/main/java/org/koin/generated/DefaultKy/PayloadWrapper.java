/*
 * Immutable holder that wraps a single ContentSource as its payload.
 */
package org.koin.generated.DefaultKy;

public final class PayloadWrapper {
    public final ContentSource payload;

    public PayloadWrapper(ContentSource contentSource) {
        this.payload = contentSource;
    }
}
