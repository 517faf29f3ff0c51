/*
 * Holds two arbitrary objects as fixed references in public final fields.
 */
package app.eventbus;

public class ObjectPair {
    public final Object first;

    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
