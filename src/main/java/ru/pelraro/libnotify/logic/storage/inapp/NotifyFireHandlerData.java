/*
 * Stored data for an in-app message's fire limit: an int limit and a list of timestamps; nothing
 * here adds to or trims the list.
 */
package ru.pelraro.libnotify.logic.storage.inapp;

import java.util.LinkedList;

import ru.pelraro.notify.core.utils.Gsonable;

public class NotifyFireHandlerData implements Gsonable {

	public int limit;
	public final LinkedList<Long> timestamps = new LinkedList<>();

	public NotifyFireHandlerData(final int limit) {
		this.limit = limit;
	}

	private NotifyFireHandlerData() {
		// empty for gson
	}
}
