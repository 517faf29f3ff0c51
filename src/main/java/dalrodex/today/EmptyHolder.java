/*
 * A final class with no members, so it holds nothing and cannot be subclassed.
 */
package dalrodex.today;

public final class EmptyHolder {}
