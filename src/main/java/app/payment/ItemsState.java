package app.payment;

import java.util.List;

public final class ItemsState extends ListState {
    public final List items;

    public ItemsState(List items) {
        super(items);
        this.items = items;
    }
}
