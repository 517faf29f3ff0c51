/*
 * Keeps a single numeric literal in a public, reassignable static field.
 */
package dalrodex.today;

public final class AttrIds {
    public static int attrId = 2130970348;
}
