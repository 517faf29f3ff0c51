/*
 * Checks whether notification logic may move from one state to another, using a static table
 * filled once when the class loads. The table maps each target state to the set of states allowed
 * to precede it, and checkTransition throws a checked exception when a move is not listed.
 */
package ru.pelraro.libnotify.logic.helpers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Map;

import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;

import static ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum.COMPLETED;
import static ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum.INITIAL;
import static ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum.LANDED;
import static ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum.NOTIFIED;
import static ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum.PRE_SHOW;
import static ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum.WAITING_FOR_CONTENT;
import static ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum.WAITING_FOR_CONTENT_AND_EVENT;

public class StateSwitchValidator {
    /**
     * Keyed by the target state, not the source; the map is public and mutable, so entries can be
     * changed at run time.
     */
    public static Map<NotifyLogicStateEnum, EnumSet<NotifyLogicStateEnum>> transitions = new EnumMap<>(NotifyLogicStateEnum.class);

    static {
        transitions.put(INITIAL, EnumSet.of(NOTIFIED));
        transitions.put(PRE_SHOW, EnumSet.of(INITIAL));
        transitions.put(WAITING_FOR_CONTENT, EnumSet.of(INITIAL));
        transitions.put(WAITING_FOR_CONTENT_AND_EVENT, EnumSet.of(INITIAL, LANDED));
        transitions.put(NOTIFIED, EnumSet.of(WAITING_FOR_CONTENT, PRE_SHOW, LANDED));
        transitions.put(LANDED, EnumSet.of(PRE_SHOW, NOTIFIED, WAITING_FOR_CONTENT_AND_EVENT));
        // COMPLETED can be entered from every state, itself included.
        transitions.put(COMPLETED, EnumSet.allOf(NotifyLogicStateEnum.class));
    }

    public static void checkTransition(@Nullable final NotifyLogicStateEnum from,
                                       @NonNull final NotifyLogicStateEnum to)
            throws StateInvalidException {

        // A null source means no state was set before, so any first state is accepted.
        if (from == null) {
            return;
        }

        // Example: INITIAL to LANDED finds {PRE_SHOW, NOTIFIED, WAITING_FOR_CONTENT_AND_EVENT},
        // which lacks INITIAL, so the check throws; NOTIFIED to LANDED passes.
        final EnumSet<NotifyLogicStateEnum> trasitionSet = transitions.get(to);
        if (trasitionSet == null) {
            throw new StateInvalidException(String.format(Locale.US, "Not found state %s in rules", to));
        }

        if (!trasitionSet.contains(from)) {
            throw new StateInvalidException(String.format(Locale.US, "Invalid state switching from %s to %s", from, to));
        }
    }

    public static final class StateInvalidException extends Exception {
        public StateInvalidException(final String message) {
            super(message);
        }
    }
}
