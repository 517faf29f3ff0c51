/*
 * Holds the same initial string as RegistrationEmailTag.tag, in its own mutable field.
 */
package dalrodex.today.registration.presentation.email;

public final class RegistrationEmailTagAlias {
    public static String tagAlias = "dalrodex.today.registration.presentation.email.l";
}
