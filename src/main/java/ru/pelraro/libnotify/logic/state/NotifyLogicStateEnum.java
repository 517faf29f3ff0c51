/*
 * Lists the states a notification's logic can be in; StateSwitchValidator limits moves between
 * them.
 */
package ru.pelraro.libnotify.logic.state;

import ru.pelraro.notify.core.utils.Gsonable;

public enum NotifyLogicStateEnum implements Gsonable {

    INITIAL,
    PRE_SHOW,
    WAITING_FOR_CONTENT,
    WAITING_FOR_CONTENT_AND_EVENT,
    NOTIFIED,
    LANDED,
    COMPLETED
}
