package dalrodex.today;

/**
 * Explicitly extends Object and declares no members, so it adds no behaviour of its own.
 */
public final class UrlCallbackLambda
extends Object {

}
