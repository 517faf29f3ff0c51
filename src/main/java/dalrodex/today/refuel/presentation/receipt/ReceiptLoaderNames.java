package dalrodex.today.refuel.presentation.receipt;

/**
 * Holds a public, non-final static name, so any code can reassign it at runtime.
 */
public final class ReceiptLoaderNames {

    // Fully qualified class name used for lookup by name.
    public static java.lang.String loaderClassName = "dalrodex.today.refuel.presentation.receipt.z0";

    public ReceiptLoaderNames() {
        super();
    }
}
