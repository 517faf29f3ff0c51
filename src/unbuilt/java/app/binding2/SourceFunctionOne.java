/*
 * Captures an ItemSource at construction; each invocation casts the argument to Item and returns
 * ItemMappers.applySourceOne(source, item) for that item.
 */
package app.binding2;

import catalog.Item;
import catalog.ItemSource;
import kotlin.jvm.functions.Function1;

class SourceFunctionOne implements Function1 {
    private final ItemSource source;

    public SourceFunctionOne(ItemSource source) {
        this.source = source;
    }

    @Override
    public Object invoke(Object o) {
        return ItemMappers.applySourceOne(source, (Item) o);
    }
}
