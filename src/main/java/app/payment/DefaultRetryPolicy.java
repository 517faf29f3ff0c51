/*
 * Provides one shared DefaultRetryPolicy instance implementing RetryPolicy with no added members.
 */
package app.payment;

public final class DefaultRetryPolicy implements RetryPolicy {
   public static final DefaultRetryPolicy INSTANCE = new DefaultRetryPolicy();
}
