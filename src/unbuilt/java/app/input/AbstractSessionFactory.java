/*
 * Declares SessionFactory but leaves createSession to concrete subclasses.
 */
package app.input;

public abstract class AbstractSessionFactory implements SessionFactory {
}
