package app.payment;

import java.util.List;

/** A state that holds a list of items (ItemsState). */
public abstract class ListState {
    public ListState(List items) {
    }
}
