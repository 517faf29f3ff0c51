/*
 * Four static ids: three int literals, and one read from the app's R class when this class
 * initializes.
 */
package dalrodex.today.feature.velrario;

public final class VelraRioStrings {
    public static int titleStringId = 2131887077;
    public static int subtitleStringId = 2131887078;
    public static int buttonStringId = 2131887079;
    public static int successButtonText = dalrodex.today.R.string.velrario_success_button;
}
