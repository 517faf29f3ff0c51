/*
 * Keeps a single numeric literal in a public, reassignable static field.
 */
package dalrodex.today;

public final class IntegerIds {

    public static int integerId = 2131427342;
}
