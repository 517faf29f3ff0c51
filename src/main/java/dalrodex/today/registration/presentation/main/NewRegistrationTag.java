package dalrodex.today.registration.presentation.main;

public final class NewRegistrationTag {
    // Fully qualified name of the class this key refers to
    public static String tag = "dalrodex.today.registration.presentation.main.l";
}
