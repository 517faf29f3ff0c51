/*
 * Read-only composition state, received by InputSession.resolveSelection and
 * SessionFactory.createSession.
 */
package app.input;

public interface CompositionState {

    boolean isComposing();

    CharSequence getComposingText();

    int getStart();

    int getEnd();

    int getCursor();

    InputSession getInputSession();

    int getIndex();
}
