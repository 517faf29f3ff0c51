package app.payment;

import java.util.Comparator;

// Orders items by their sort key, largest first
public final class DescendingComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((SortableItem) second).sortKey, ((SortableItem) first).sortKey);
    }
}
