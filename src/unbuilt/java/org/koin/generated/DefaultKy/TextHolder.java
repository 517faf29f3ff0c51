package org.koin.generated.DefaultKy;

/**
 * Text starts empty rather than null.
 */
public final class TextHolder implements UiModel {
    public final TextOwner owner;
    public String text;

    public TextHolder(TextOwner owner) {
        this.owner = owner;
        this.text = "";
    }
}
