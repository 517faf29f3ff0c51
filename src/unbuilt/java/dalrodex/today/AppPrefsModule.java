/*
 * Returns an AppConfig's application id after passing it through fj.i_2.e.
 */
package dalrodex.today;

public final class AppPrefsModule implements fj.d_2<String> {

    public static String textOf(
            AppConfig appsFlyerId
    ) {
        return fj.i_2.e(appsFlyerId.getApplicationId());
    }
}
