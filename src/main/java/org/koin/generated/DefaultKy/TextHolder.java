/*
 * UI model tying an owner to mutable text that starts out empty.
 */
package org.koin.generated.DefaultKy;

public final class TextHolder implements UiModel {
    public final DeviceIdSource owner;
    public String text;

    public TextHolder(DeviceIdSource owner) {
        this.owner = owner;
        this.text = "";
    }
}
