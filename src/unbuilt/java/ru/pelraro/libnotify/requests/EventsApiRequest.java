/*
 * Uploads stored events to instance/<id>/events. prepareBody queries the repository and splits the
 * events into groups by time bucket, group size and closing events. It can also merge duplicates,
 * then serializes the groups to a JSON body. When the body reaches 500000 bytes it shrinks the
 * query and retries, up to 100 times. The last body and its events are cached in json and events,
 * so a query that returns the same list reuses the body, and parseResponse copies events into
 * cachedEvents on an OK reply. An empty store raises EmptyEventsException, which execute turns
 * into an OK response.
 */
package ru.pelraro.libnotify.requests;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.Settings;

import environment.DeviceBundle;
import environment.RequestContext;

import grouping.EventGroup;

import logging.DebugLog;

import network.ApiConfig;
import network.RequestNotifier;

import parsing.JsonParser;

import storage.EventsRepository;
import storage.EventsStorage;

import ru.pelraro.libnotify.requests.response.EventsApiResponse;
import ru.pelraro.libnotify.requests.response.NotifyApiResponseBase;
import ru.pelraro.libnotify.storage.eventsdb.Event;
import ru.pelraro.notify.core.requests.ConstantRequestData;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.utils.ClientException;
import ru.pelraro.notify.core.utils.ServerException;
import ru.pelraro.notify.core.utils.json.JsonParseException;

public class EventsApiRequest extends BaseApiRequest {

    public final Settings settings;

    public final EventsStorage eventsStorage;

    public final EventsRepository eventsRepository;

    /**
     * Body built by the last successful prepareBody. It is reused when the next query returns the
     * same list object.
     */
    public byte[] json;

    /**
     * Events whose body is held in json. They are passed as exclusions to the next query and reset
     * before every rebuild.
     */
    public List<Event> events;

    /**
     * Set from events once the server's reply is OK. It is volatile so a reader on another thread
     * sees the latest list.
     */
    public volatile List<Event> cachedEvents;

    public EventsApiRequest(@NonNull RequestContext context, @NonNull ApiConfig apiConfig,
                            @NonNull EventsStorage eventsStorage, @NonNull RequestNotifier.Listener listener,
                            @NonNull Settings settings,
                            @NonNull EventsRepository eventsRepository) {
        // The constant data names the request "events" and holds no second value.
        super(context, apiConfig, listener,  new ConstantRequestData("events", null));
        this.eventsStorage = eventsStorage;
        this.settings = settings;
        this.eventsRepository = eventsRepository;
    }

    @Override
    @NonNull
    public String getRequestName() {
        return "events";
    }

    @Override
    public String getUrlPath() {
        // The path takes the form instance/<id>/events, with the id taken from instanceInfo.
        return String.format("%s/%s/%s", "instance", instanceInfo.getId(), "events");
    }

    @Nullable
    @Override
    public byte[] prepareBody() throws ClientException {
        // The query limit is at least 500, or the setting when that is larger: a setting of 800
        // gives 800, and a setting of 100 gives 500.
        Integer apiMaxEventsCount = settings.getMaxEventsCount();
        int apiMaxCountToUse = apiMaxEventsCount == null ? 500 :
                Math.max(500, apiMaxEventsCount);
        // The previous events are passed as exclusions. Throws EmptyEventsException when nothing
        // is available.
        List<Event> newEvents = takeEvents(apiMaxCountToUse, events);
        // This is a reference check, not content equality: only the very same list object, with a
        // body already stored, skips the rebuild.
        if (newEvents == events && json != null) {
            DebugLog.verbose("EventsApiRequest", "Use already prepared json (events (size: %d) are equal)",
                    events.size());
            return json;
        }
        // The cache is cleared before rebuilding, so a failure below leaves no stale body paired
        // with stale events.
        Event previousEvent = null;
        events = null;
        json = null;

        // The upload cap limits how many events become group entries. It has a floor of 200, or
        // takes the setting when that is larger.
        int maxCountToUpload = apiMaxEventsCount == null ? 200 :
                Math.max(200, apiMaxEventsCount);
        boolean useAggregation = settings.getBoolean("notify_use_aggregation");
        Long sessionSplitIntervalMs = settings.getSessionSplitInterval();

        // At most 100 attempts are made. Each oversized body lowers the query limit and starts
        // again.
        for (int i = 0; i < 100; i++) {
            DebugLog.verbose(
                    "EventsApiRequest",
                    "Query events params (to request: %d, to upload: %d, split: %s, aggregation: %s)",
                    apiMaxCountToUse,
                    maxCountToUpload,
                    sessionSplitIntervalMs,
                    useAggregation
            );
            // filteredNewEvents receives every event under the cap, including those merged by
            // aggregation. remainingNewEvents receives the overflow and is only logged.
            LinkedList<Event> filteredNewEvents = new LinkedList<>();
            LinkedList<Event> remainingNewEvents = new LinkedList<>();
            Collection<EventGroup> groups;
            if (newEvents.isEmpty()) {
                groups = Collections.emptyList();
            } else {
                filteredNewEvents.clear();
                remainingNewEvents.clear();
                DebugLog.verbose("EventFilter", "Filter input events count: %d", newEvents.size());
                LinkedList<EventGroup> eventGroups = new LinkedList<>();
                EventGroup group = new EventGroup();
                group.from = newEvents.get(0).timestamp;
                long splitInterval;
                // A null or zero split interval falls back to 86400000 ms, one day.
                if (sessionSplitIntervalMs != null && sessionSplitIntervalMs.longValue() != 0L) {
                    splitInterval = sessionSplitIntervalMs;
                } else {
                    splitInterval = 86400000L;
                }
                // Counts group entries only. Merged duplicates don't count, so more events than
                // the cap can be consumed.
                int selectedCount = 0;
                for (Event event : newEvents) {
                    // Once the cap is reached, each further event is set aside and not grouped.
                    if (selectedCount >= maxCountToUpload) {
                        remainingNewEvents.add(event);
                        continue;
                    }
                    filteredNewEvents.add(event);
                    Boolean closesGroup;
                    // True only when a prior event exists and its closesGroup is non-null and
                    // true.
                    boolean previousClosesGroup = previousEvent != null
                            && (closesGroup = previousEvent.closesGroup) != null && closesGroup;
                    // A new group starts on another split interval, at 1000 events or after a closing event
                    if (event.timestamp / splitInterval == group.from / splitInterval
                            && group.events.size() < 1000 && !previousClosesGroup) {
                        if (useAggregation) {
                            // The event itself is the lookup key, so a match merges this event
                            // into the first stored one instead of adding an entry.
                            Event aggregatedEvent = group.aggregated.get(event);
                            if (aggregatedEvent == null) {
                                group.events.add(event);
                                selectedCount++;
                                group.aggregated.put(event, event);
                            } else {
                                aggregatedEvent.aggregate(event);
                            }
                        } else {
                            group.events.add(event);
                            selectedCount++;
                        }
                    } else {
                        // Reached on a bucket change, on a full group, or after a closing event.
                        // With the default interval, timestamps 100 and 86400100 fall in buckets 0
                        // and 1. The old group is closed at its last event's timestamp.
                        if (!group.events.isEmpty()) {
                            group.to = group.events.getLast().timestamp;
                            eventGroups.add(group);
                        }
                        // The new group's first event is never merged. It seeds the aggregation
                        // map when aggregation is on.
                        group = new EventGroup();
                        group.from = event.timestamp;
                        group.events.add(event);
                        selectedCount++;
                        if (useAggregation) {
                            group.aggregated.put(event, event);
                        }
                    }
                    // Sessions map each id to itself, collecting each distinct session once per
                    // group.
                    group.sessions.put(event.sessionId, event.sessionId);
                    // Kept across events so the next one can tell whether this one closes the
                    // group.
                    previousEvent = event;
                }
                // Closes the last open group, which the loop itself never adds.
                if (!group.events.isEmpty()) {
                    group.to = group.events.getLast().timestamp;
                    eventGroups.add(group);
                }
                DebugLog.verbose("EventFilter", "Process completed(selected: %d, rejected: %d)",
                        filteredNewEvents.size(), remainingNewEvents.size());
                DebugLog.verbose("EventFilter", "Filter output event groups count: %d", eventGroups.size());
                for (EventGroup eventGroup : eventGroups) {
                    DebugLog.verbose("EventFilter", "Filter output event group size: %d", eventGroup.events.size());
                }
                groups = eventGroups;
            }
            // Only an empty event list leads here, since the first event always opens a group.
            if (groups.isEmpty()) {
                throw new IllegalArgumentException("Groups can't be empty");
            }
            try {
                byte[] jsonData = buildRequestJson(groups);
                int maxIntermediateRequestDataSize = 500000;
                // Under 500000 bytes the attempt succeeds. The events and body are cached for
                // reuse and for parseResponse.
                if (jsonData.length < maxIntermediateRequestDataSize) {
                    events = filteredNewEvents;
                    json = jsonData;
                    return jsonData;
                }
                // Divides the limit by the size ratio, using at least 2. A limit of 500 with
                // 1200000 bytes gives 500/2 = 250, and with 2600000 bytes gives 500/5 = 100.
                int maxEventsCountToFit = apiMaxCountToUse /
                        Math.max(jsonData.length / maxIntermediateRequestDataSize, 2);
                // A limit reduced to zero can't be queried, so the attempt fails here.
                if (maxEventsCountToFit == 0) {
                    throw new ClientException("Failed to adjust json size",
                            ClientException.Reason.DEFAULT);
                }
                apiMaxCountToUse = maxEventsCountToFit;
                // Requeries with no exclusions. This call can itself throw EmptyEventsException.
                newEvents = takeEvents(apiMaxCountToUse, null);
                DebugLog.error("EventsApiRequest",
                        "Json data size: %d (max: %d, max count: %d)",
                        jsonData.length, maxIntermediateRequestDataSize, apiMaxCountToUse);
                // Reset so the last event of the oversized attempt can't close the first group of
                // the next attempt.
                previousEvent = null;
            } catch (JSONException e) {
                // JSON and encoding errors surface as ClientException.
                throw new ClientException(e);
            } catch (UnsupportedEncodingException e) {
                throw new ClientException(e.toString(), ClientException.Reason.DEFAULT);
            }
        }
        // Reached only after 100 oversized attempts.
        throw new ClientException("Failed to adjust json size (after all iterations)",
                ClientException.Reason.DEFAULT);
    }

    /**
     * Queries up to limit events, skipping exclusions (null for none). An empty result throws
     * EmptyEventsException, so a normal return is never empty.
     */
    @NonNull
    public final List<Event> takeEvents(int limit, List<Event> exclusions) throws EmptyEventsException {
        List<Event> events = eventsRepository.queryEvents(limit, exclusions);
        if (events.isEmpty()) {
            DebugLog.debug("EventsApiRequest", "There are no available events for upload");
            throw new EmptyEventsException();
        }
        return events;
    }

    /**
     * Serializes groups into the UTF-8 request body. Instance and settings parameters go at the
     * top level, then one object per group with its sessions, interval and events.
     */
    public final byte[] buildRequestJson(Collection<EventGroup> groups)
            throws JSONException, UnsupportedEncodingException {
        JSONObject mainObject = new JSONObject();
        DeviceBundle deviceBundle = requestContext.getDeviceBundle();
        // The device bundle variant is used only when it is enabled and a bundle is present.
        if (requestContext.deviceBundleEnabled && deviceBundle != null) {
            GetMapTypeUseCase.putParamsWithDeviceBundle(mainObject, instanceInfo, settings, eventsStorage,
                    deviceBundle);
        } else {
            GetMapTypeUseCase.putParams(mainObject, instanceInfo, settings, eventsStorage);
        }

        JSONArray groupsArray = new JSONArray();
        // Arrays and objects are attached before they are filled. org.json keeps the reference, so
        // later puts still appear in the output.
        mainObject.put("groups", groupsArray);

        for (EventGroup group : groups) {
            JSONObject groupObject = new JSONObject();
            groupsArray.put(groupObject);

            JSONArray sessionsArray = new JSONArray();
            for (String session : group.sessions.values()) {
                sessionsArray.put(session);
            }
            groupObject.put("sessions", sessionsArray);
            groupObject.put("session_count", group.sessions.size());

            JSONObject intervalObject = new JSONObject();
            groupObject.put("interval", intervalObject);
            intervalObject.put("from", group.from);
            intervalObject.put("to", group.to);

            JSONArray eventsArray = new JSONArray();
            groupObject.put("events", eventsArray);

            for (Event event : group.events) {
                JSONObject eventObject = new JSONObject();
                eventsArray.put(eventObject);

                eventObject.put("name", event.key);
                String value = event.value;
                if (value != null) {
                    eventObject.put("value", value);
                }

                Set<Event.Property> properties = event.properties;
                if (properties != null && !properties.isEmpty()) {
                    JSONArray propertyArray = new JSONArray();
                    for (Event.Property p : event.properties) {
                        JSONObject propertyObject = new JSONObject();
                        String propertyName = p.name;
                        if (propertyName != null) {
                            propertyObject.put("name", propertyName);
                        }
                        Object propertyValue = p.value;
                        if (propertyValue != null) {
                            propertyObject.put("value", propertyValue);
                        }
                        propertyArray.put(propertyObject);
                    }
                    eventObject.put("properties", propertyArray);
                }

                // Type is "internal" when the aggregated flag is set, otherwise "user". Storage is
                // "property" for key-only events, otherwise "event".
                eventObject.put(
                        "type",
                        Event.isAggregated(event.flags) ? "internal" : "user"
                );
                eventObject.put(
                        "storage",
                        Event.isKeyOnly(event.flags) ? "property" : "event"
                );

                // Non-positive timestamps are left out.
                if (event.timestamp > 0) {
                    eventObject.put("last_ts", event.timestamp);
                }

                eventObject.put("count", event.count);

                // sum, max and min are written only when set.
                if (event.sumValue != null) {
                    eventObject.put("sum", event.sumValue);
                }
                if (event.maxValue != null) {
                    eventObject.put("max", event.maxValue);
                }
                if (event.minValue != null) {
                    eventObject.put("min", event.minValue);
                }
                if (!TextUtils.isEmpty(event.sessionId)) {
                    eventObject.put("last_session", event.sessionId);
                }

                String metaDataString = event.metadata;

                // Metadata goes in as a nested object when it parses as JSON, otherwise as the raw
                // string.
                if (!TextUtils.isEmpty(metaDataString)) {
                    try {
                        JSONObject metaDataObject = new JSONObject(metaDataString);
                        eventObject.put("metadata", metaDataObject);
                    } catch (JSONException e) {
                        eventObject.put("metadata", metaDataString);
                    }
                }
            }
        }

        String bodyString = mainObject.toString();
        return bodyString.getBytes("UTF-8");
    }

    @Override
    @NonNull
    public ResponseBase execute()
            throws NoSuchAlgorithmException, IllegalArgumentException,
                   ClientException, ServerException, IOException {
        try {
            // EmptyEventsException, thrown by takeEvents when nothing is stored, is turned into an
            // OK response tied to this request, so an empty store counts as success.
            return (EventsApiResponse) super.execute();
        } catch (EmptyEventsException e) {
            EventsApiResponse response = new EventsApiResponse();
            response.status = NotifyApiResponseBase.Status.OK;
            response.request = this;
            return response;
        }
    }

    @Override
    public ResponseBase parseResponse(String body) throws JsonParseException {
        // A reply reporting OK records the events of the body just prepared in cachedEvents.
        EventsApiResponse eventsApiResponse = JsonParser.parse(
                body, EventsApiResponse.class);
        if (eventsApiResponse.isOk()) {
            cachedEvents = events;
        }
        return eventsApiResponse;
    }

    /**
     * Marks the empty-store case. As a ClientException, it passes through prepareBody's declared
     * throws.
     */
    public static class EmptyEventsException extends ClientException {

        public EmptyEventsException() {
            super("No data for events request provided", ClientException.Reason.DEFAULT);
        }

    }

}
