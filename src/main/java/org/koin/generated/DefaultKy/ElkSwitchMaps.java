/*
 * Fills two int arrays once, during class initialisation, that turn an enum constant's ordinal
 * into a case number: widget types ROOT through OFFER get 1 to 5, and event types SHOW, CLICK and
 * ERROR get 1 to 3.
 */
package org.koin.generated.DefaultKy;

import sid.sdk.elk.utils.types.ELKEventType;
import sid.sdk.elk.utils.types.ELKWidgetType;

// Ordinal-to-branch tables for switches over ELK widget and event types
public abstract class ElkSwitchMaps {
    public static final int[] WIDGET_TYPE_MAP;
    public static final int[] EVENT_TYPE_MAP;

    static {
        // Sized from the enum's run-time constant count, so every ordinal is a valid index; any
        // constant not listed keeps 0, which no case uses.
        int[] widgetMap = new int[ELKWidgetType.values().length];
        // Each store has its own try, so a constant missing from the enum at run time leaves only
        // its slot at 0 instead of failing class initialisation; for example, if INFO_CARD has
        // ordinal 2, widgetMap[2] becomes 3.
        try {
            widgetMap[ELKWidgetType.ROOT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            widgetMap[ELKWidgetType.USER_INFO_MINI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            widgetMap[ELKWidgetType.INFO_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            widgetMap[ELKWidgetType.INFO_CARD_LONG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            widgetMap[ELKWidgetType.OFFER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        WIDGET_TYPE_MAP = widgetMap;
        int[] eventMap = new int[ELKEventType.values().length];
        try {
            eventMap[ELKEventType.SHOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[ELKEventType.CLICK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[ELKEventType.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        EVENT_TYPE_MAP = eventMap;
    }
}
