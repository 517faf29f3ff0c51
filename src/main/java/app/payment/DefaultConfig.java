/*
 * Provides one shared DefaultConfig instance implementing Config with no added members.
 */
package app.payment;

public final class DefaultConfig implements Config {
   public static final DefaultConfig INSTANCE = new DefaultConfig();
}
