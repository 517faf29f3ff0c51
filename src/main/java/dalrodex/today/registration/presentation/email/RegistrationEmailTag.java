package dalrodex.today.registration.presentation.email;

public final class RegistrationEmailTag {
    // Fully qualified name of the class this key refers to
    public static String tag = "dalrodex.today.registration.presentation.email.l";
}
