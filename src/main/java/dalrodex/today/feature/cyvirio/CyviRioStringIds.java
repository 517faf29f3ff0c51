/*
 * Holds three public static int fields that any code may read or reassign.
 */
package dalrodex.today.feature.cyvirio;

public final class CyviRioStringIds {
    public static int titleRes = 2131886847;
    public static int messageRes = 2131886848;
    public static int actionRes = 2131886849;
}
