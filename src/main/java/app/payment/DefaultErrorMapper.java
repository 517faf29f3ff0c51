/*
 * ErrorMapper with no members, shared through one static instance.
 */
package app.payment;

public final class DefaultErrorMapper implements ErrorMapper {

    public static final DefaultErrorMapper instance = new DefaultErrorMapper();
}
