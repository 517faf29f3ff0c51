/*
 * Initially holds the same class-name string as ProfileFragmentClassAlias; also mutable.
 */
package dalrodex.today.loyalty.presentation.profile;

public final class ProfileFragmentClassName {
    public static String className = "dalrodex.today.loyalty.presentation.profile.r0";
}
