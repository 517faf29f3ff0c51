/*
 * Builds an unauthorized error with a fixed Russian "Not authorized" message, code 407 and the
 * given cause.
 */
package dalrodex.today.api.errors;

public class DalroDexUnauthorizedException extends DalroDexException {

    public DalroDexUnauthorizedException(Throwable error) {
        super("Не авторизован", 407, error);
    }
}
