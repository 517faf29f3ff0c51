/*
 * Returns an AppConfig's version name after passing it through fj.i_2.e.
 */
package dalrodex.today;

public final class ModuleComponentImpl implements fj.d_2<String> {

    public static String textOf(
            AppConfig versionName
    ) {
        return fj.i_2.e(versionName.getVersionName());
    }

}
