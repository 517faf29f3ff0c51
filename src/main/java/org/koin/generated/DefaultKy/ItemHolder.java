/*
 * Immutable wrapper holding one ItemState in a public final field.
 */
package org.koin.generated.DefaultKy;

public final class ItemHolder {
    public final ItemState item;

    public ItemHolder(ItemState itemState) {
        this.item = itemState;
    }
}
