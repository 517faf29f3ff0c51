/*
 * One shared OrderCardsResult instance, reached through the static instance field.
 */
package app.payment;

public final class SharedPrefsDefaultHolder extends OrderCardsResult {
    public static final SharedPrefsDefaultHolder instance = new SharedPrefsDefaultHolder();
}
