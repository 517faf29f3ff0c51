/*
 * SyrovelTheme subclass with no members, shared through one static instance.
 */
package app.payment;

public final class DefaultSyrovelTheme extends SyrovelTheme {

    public static final DefaultSyrovelTheme instance = new DefaultSyrovelTheme();
}
