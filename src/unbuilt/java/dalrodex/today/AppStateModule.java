/*
 * Returns an AppConfig's flavor after passing it through fj.i_2.e.
 */
package dalrodex.today;

public final class AppStateModule implements fj.d_2<String> {

    public static String textOf(
            AppConfig appsFlyerId
    ) {
        return fj.i_2.e(appsFlyerId.getFlavor());
    }
}
