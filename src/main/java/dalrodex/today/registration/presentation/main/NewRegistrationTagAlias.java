/*
 * Holds the same initial string as NewRegistrationTag.tag, in its own mutable field.
 */
package dalrodex.today.registration.presentation.main;

public final class NewRegistrationTagAlias {
    public static String tagAlias = "dalrodex.today.registration.presentation.main.l";
}
