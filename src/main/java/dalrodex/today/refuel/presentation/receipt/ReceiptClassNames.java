package dalrodex.today.refuel.presentation.receipt;

/**
 * Holds a public, non-final static name, so any code can reassign it at runtime.
 */
public final class ReceiptClassNames {

    // Fully qualified class name used for lookup by name.
    public static java.lang.String className = "dalrodex.today.refuel.presentation.receipt.z0";

    public ReceiptClassNames() {
        super();
    }
}
