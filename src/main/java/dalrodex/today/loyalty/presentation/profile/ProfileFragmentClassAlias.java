/*
 * Holds a mutable static string naming a class in this package.
 */
package dalrodex.today.loyalty.presentation.profile;

public final class ProfileFragmentClassAlias {
    public static String className = "dalrodex.today.loyalty.presentation.profile.r0";
}
