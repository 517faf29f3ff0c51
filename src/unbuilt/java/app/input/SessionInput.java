/*
 * Pairs the current text with its InputSession, as passed to SessionFactory.createSession.
 */
package app.input;

public interface SessionInput {

    CharSequence getText();

    InputSession getSession();
}
