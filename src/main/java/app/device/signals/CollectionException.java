/*
 * Collection failure built from a message and an optional cause, passing the same fixed values for
 * the superclass's other two arguments.
 */
package app.device.signals;

public class CollectionException extends CollectException {
    CollectionException(String msg) {
        super(msg, "", -1);
    }

    public CollectionException(String msg, Throwable e) {
        super(msg, e, "", -1);
    }
}
