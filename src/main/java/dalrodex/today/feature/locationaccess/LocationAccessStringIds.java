/*
 * Holds five public static, reassignable int fields: a title, a body and three button values.
 */
package dalrodex.today.feature.locationaccess;

public final class LocationAccessStringIds {
    public static int permissionTitleRes = 2131886677;
    public static int permissionBodyRes = 2131886678;
    public static int enableButtonRes = 2131886679;
    public static int skipButtonRes = 2131886680;
    public static int settingsButtonRes = 2131886681;
}
