/*
 * Keeps two numeric literals in public, reassignable static int fields.
 */
package dalrodex.today;

public final class DrawableIds {

    public static int drawableId1 = 2131165330;
    public static int drawableId2 = 2131165331;
}
