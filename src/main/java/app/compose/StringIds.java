/*
 * Gathers string resource ids for the compose screens as public static int fields. The stringRes
 * fields hold integer literals, while the named fields point at R.string entries. Field names do
 * not always match the resource they point at.
 */
package app.compose;

public final class StringIds {

    /**
     * A literal id, so it does not track R.string when resource ids are regenerated; stringRes2
     * through stringRes13 work the same way.
     */
    public static int stringRes1 = 2131886383;

    public static int stringRes2 = 2131886428;

    public static int stringRes3 = 2131886429;

    public static int stringRes4 = 2131886430;

    public static int stringRes5 = 2131886674;

    public static int stringRes6 = 2131886675;

    public static int stringRes7 = 2131887055;

    public static int stringRes8 = 2131887056;

    public static int stringRes9 = 2131887057;

    public static int stringRes10 = 2131887059;

    public static int stringRes11 = 2131887296;

    public static int stringRes12 = 2131887297;

    public static int stringRes13 = 2131887334;

    public static int errorTitle = dalrodex.today.R.string.error_title;

    /** The error screen's generic text and its retry button (welbeno.WelbeNoScreen). */
    public static int errorDescription = dalrodex.today.R.string.error_description;

    public static int reload = dalrodex.today.R.string.reload;

    public static int errorMessage = dalrodex.today.R.string.error_message;

    public static int close = dalrodex.today.R.string.close;

    /**
     * Resolves to the insurance-specific failure text, not a general one.
     */
    public static int FailedToLoad = dalrodex.today.R.string.insurance_failed_to_load;

    public static int sydeRexTitle = dalrodex.today.R.string.syde_rex_title;

    public static int sydeRexDetails = dalrodex.today.R.string.syde_rex_details;

    public static int reputation_title = dalrodex.today.R.string.reputation_title;

    public static int okButtonText = dalrodex.today.R.string.velrario_ok;

    /** The inspection camera's permission-denied screen: its title, message and settings button. */
    public static int permissionDeniedTitle = dalrodex.today.R.string.permission_dialog_title;

    public static int permissionDeniedMessage = dalrodex.today.R.string.permission_camera_denied_text;

    /**
     * The settings button reuses the location-access settings string.
     */
    public static int openSettings = dalrodex.today.R.string.location_access_settings;
}
