/*
 * Creates a SuggestionList from a CompositionState and the current SessionInput.
 */
package app.input;

public interface SessionFactory {

    SuggestionList createSession(CompositionState state, SessionInput currentInput);
}
