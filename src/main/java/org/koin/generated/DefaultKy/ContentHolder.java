/*
 * Immutable wrapper that carries one ContentSource in a public final field.
 */
package org.koin.generated.DefaultKy;

public final class ContentHolder {
    public final ContentSource content;

    public ContentHolder(ContentSource contentSource) {
        this.content = contentSource;
    }
}
