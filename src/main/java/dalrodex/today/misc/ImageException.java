/*
 * Unchecked exception type that declares no fields or constructors of its own.
 */
package dalrodex.today.misc;

public class ImageException extends RuntimeException {
}
