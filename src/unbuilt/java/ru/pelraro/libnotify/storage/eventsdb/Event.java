/*
 * Represents one event row and keeps a shared pool of reusable instances to cut allocations.
 * Factories take an object through obtain and fill it through init, either from caller values or
 * from a database cursor. Recycle returns objects to the pool with a timestamp, so trimPool can
 * drop surplus entries that have sat idle for a long time. Equality and hashing depend on the flag
 * bits. A key-only event compares by key and flags, while others also compare by value, properties
 * and metadata. Join merges two equal events.
 */
package ru.pelraro.libnotify.storage.eventsdb;

import propertyutils.PropertyUtils;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import jsonutils.JsonHelper;

import ru.pelraro.notify.core.utils.Gsonable;
import ru.pelraro.notify.core.utils.json.JsonParseException;

import logging.AppLog;
import logging.ErrorLog;

public class Event {
    /**
     * Pooled objects recycled less than 30 seconds ago, measured in System.nanoTime units, are
     * kept by trimPool.
     */
    public static final long MAX_IDLE_NANOS = TimeUnit.SECONDS.toNanos(30);
    private static final int PERMANENT_POOL_SIZE = 100;
    private static final float RELAXATION_FACTOR = 1.5f;
    /**
     * Equals 150, and trimming starts only when the sampled pool size exceeds it.
     */
    private static final int PEAK_THRESHOLD = (int) (PERMANENT_POOL_SIZE * RELAXATION_FACTOR);
    /**
     * Equals 1000, and recycle pools nothing once the sampled size exceeds it.
     */
    private static final int PEAK_POOL_SIZE = PERMANENT_POOL_SIZE * 10;

    /**
     * Concurrent queue, so obtain and recycle can run from several threads without locking, and
     * the earliest recycled objects sit at the head.
     */
    public static final ConcurrentLinkedQueue<Event> POOL = new ConcurrentLinkedQueue<>();
    /**
     * Within this class these counters feed only the periodic log lines in obtain and recycle.
     */
    public static final AtomicInteger createdCount = new AtomicInteger();
    public static final AtomicInteger recycleCount = new AtomicInteger();
    public static final AtomicInteger obtainCount = new AtomicInteger();


    /**
     * Set by recycle and cleared by obtain, so recycle can reject an object that is already marked
     * and throw on a double recycle.
     */
    public volatile boolean recycled = false;
    /**
     * Holds the nanoTime of the last recycle and is 0 while the object is in use, and trimPool
     * reads it on the queue head to judge idleness.
     */
    public volatile long recycledAt = 0;
    @NonNull
    public String key;

    @Nullable
    public String value;
    @Nullable
    public Set<Property> properties;
    @Nullable
    public Long sumValue;
    @Nullable
    public Long maxValue;
    @Nullable
    public Long minValue;
    /**
     * Bit flags, where 1 means aggregated and 2 means key-only. In stored rows, 8 marks a value
     * column holding a serialized StorageValue, and fromCursorFull clears that bit after reading.
     */
    public int flags;
    public long timestamp;
    @Nullable
    public String sessionId;
    @Nullable
    public String metadata;
    public int count;
    /**
     * Built lazily by getKey and reset by init, so a reused pooled object never returns the
     * previous event's key.
     */
    @Nullable
    public String cachedKey;
    /**
     * Row ids of the database rows merged into this event, set by init when a row id is given and
     * extended by join.
     */
    @Nullable
    public LinkedList<Long> tempIds;
    @Nullable
    public Boolean intervalEnd;

    /**
     * Counts every real allocation, so the log in obtain can compare objects created with objects
     * handed out.
     */
    public Event() {
        createdCount.incrementAndGet();
    }

    /**
     * Builds an aggregated-row event from a cursor whose columns are 1 session, 2 key, 3 to 5 sum,
     * max and min, 6 timestamp and 7 count. Value, properties, metadata and row id are not read,
     * and the flags are set to 0.
     */
    @NonNull
    public static Event fromCursor(@NonNull final Cursor cursor) {
        final String sessionId = cursor.getString(1);
        final String key = cursor.getString(2);
        final int count = cursor.getInt(7);
        final long timestamp = cursor.getLong(6);
        // Checking isNull first keeps an absent aggregate as null instead of the number getLong
        // would return.
        final Long sumValue = cursor.isNull(3) ? null : cursor.getLong(3);
        final Long maxValue = cursor.isNull(4) ? null : cursor.getLong(4);
        final Long minValue = cursor.isNull(5) ? null : cursor.getLong(5);
        final int flags = 0;

        final Event event = obtain();
        event.init(key, null, null, sumValue, maxValue, minValue, flags, timestamp, count, sessionId, null, null, false);
        return event;
    }

    /**
     * A new event starts with count 1 and no aggregates or row id, and its value is kept as the
     * text of toString.
     */
    @NonNull
    public static Event create(@NonNull String key, @Nullable Object value, @Nullable final Map<String, String> props,
                               @NonNull String sessionId, @Nullable String metadata, int flags, long timestamp) {
        Event event = obtain();
        String stringValue = value != null ? value.toString() : null;
        event.init(key, stringValue, PropertyUtils.fromMap(props), null, null, null, flags, timestamp, 1, sessionId, metadata, null, false);
        return event;
    }

    // Drops pooled objects that stayed idle for too long once the pool grew past the peak threshold
    public static void trimPool(int poolSize) {
        // poolSize is the size the caller sampled before adding, so 151 triggers trimming and 150
        // does not.
        if (poolSize > PEAK_THRESHOLD) {
            Event first;
            do {
                if ((first = POOL.peek()) == null) {
                    return;
                }

                // Only the head is checked, because it is the earliest offered entry, so if it has
                // been idle under 30 seconds nothing is dropped.
                if (System.nanoTime() - first.recycledAt < MAX_IDLE_NANOS) {
                    return;
                }

                // Polls poolSize minus 100 plus 1 entries. With poolSize 160 that is 61 polls,
                // which leaves 99 if no other thread adds meanwhile.
                for (int i = poolSize - PERMANENT_POOL_SIZE; i >= 0; i--) {
                    if ((first = POOL.poll()) == null) {
                        return;
                    }
                }
            } while (poolSize > PERMANENT_POOL_SIZE && POOL.size() >= PERMANENT_POOL_SIZE);
        }
    }

    /**
     * Returns one event or a collection of events to the pool, and at least one argument must be
     * non-null. When the sampled pool size is over 1000, it only logs a warning and pools nothing.
     */
    public static void recycle(@Nullable Event object, @Nullable Collection<Event> objects) {
        if (object == null && objects == null) {
            throw new IllegalArgumentException();
        }
        int poolSize = POOL.size();
        int recycleCount = Event.recycleCount.incrementAndGet();
        // Logs the pool size on every 100th recycle call.
        if (recycleCount % 100 == 0) {
            AppLog.info("Event", String.format(Locale.US, "event object pool size: %d (total recycle count: %d)", poolSize, Event.recycleCount.get()));
        }
        if (poolSize > PEAK_POOL_SIZE) {
            AppLog.warn("Event", "peak object pool size reached");
            return;
        }
        if (object != null) {
            // Checked before marking, so a second recycle of the same object throws instead of
            // queueing it twice.
            if (object.recycled) {
                throw new IllegalStateException("Can't recycle one object twice");
            }
            // Trimming runs before the add and uses the size sampled before it.
            trimPool(poolSize);
            object.recycled = true;
            object.recycledAt = System.nanoTime();
            POOL.offer(object);
        }
        if (objects != null) {
            // When a single object was also given, only one element of the collection is taken,
            // otherwise all of it. The count is capped so the pool reaches at most 1000, so a pool
            // of 990 with 20 objects gives take 10.
            int take = object == null ? objects.size() : 1;
            if (poolSize + take > PEAK_POOL_SIZE) {
                take = PEAK_POOL_SIZE - poolSize;
            }
            trimPool(poolSize);
            int index = 0;
            for (Event o : objects) {
                if (o.recycled) {
                    throw new IllegalStateException("Can't recycle one object twice");
                }
                // Elements past take are left unmarked and are not pooled, so the caller still
                // owns them.
                if (++index > take) {
                    return;
                }
                o.recycled = true;
                o.recycledAt = System.nanoTime();
                POOL.offer(o);
            }
        }
    }


    /**
     * Reads a full event row with columns 0 row id, 1 session, 2 key, 3 value, 4 to 6 sum, max and
     * min, 7 timestamp, 8 count, 9 flags, 10 metadata and 11 interval end.
     */
    @NonNull
    public static Event fromCursorFull(@NonNull Cursor cursor) {
        final String sessionId = cursor.getString(1);
        final String key = cursor.getString(2);
        String value = cursor.getString(3);
        final Long sumValue = cursor.isNull(4) ? null : cursor.getLong(4);
        final Long maxValue = cursor.isNull(5) ? null : cursor.getLong(5);
        final Long minValue = cursor.isNull(6) ? null : cursor.getLong(6);
        final int count = cursor.getInt(8);
        final long timestamp = cursor.getLong(7);
        int flags = cursor.getInt(9);
        final long tempId = cursor.getLong(0);
        final String metadata = cursor.getString(10);
        // Any non-null stored value other than 1 reads as false.
        final Boolean intervalEnd = cursor.isNull(11) ? null : cursor.getInt(11) == 1;
        Set<Property> properties = null;
        // Flag 8 marks a value column that stores a serialized StorageValue with properties
        if ((flags & 8) == 8) {
            // Removes the storage marker so equals and hashCode, which compare flags, see only the
            // event bits, so a stored 10 becomes 2.
            flags ^= 8;

            StorageValue obj = null;
            try {
                obj = JsonHelper.fromJson(value, StorageValue.class);
            } catch (JsonParseException e) {
                ErrorLog.error("JsonParser", "json parse error", e);
            }

            if (obj != null) {
                value = obj.value != null ? obj.value : null;
                properties = obj.properties;
            } else {
                value = null;
            }
        }

        final Event event = obtain();
        event.init(key, value, properties, sumValue, maxValue, minValue, flags, timestamp, count, sessionId, metadata, tempId, intervalEnd);
        return event;
    }

    public static boolean isAggregated(int flags) {
        return (flags & 1) == 1;
    }

    public static boolean isKeyOnly(int flags) {
        return (flags & 2) == 2;
    }

    /**
     * Reuses the pool head when there is one and resets its recycle markers, otherwise it
     * allocates. The other fields keep the previous event's values, so every caller must call init
     * next.
     */
    public static Event obtain() {
        int obtainCount = Event.obtainCount.incrementAndGet();
        // Logs allocation totals on every 1000th obtain.
        if (obtainCount % 1000 == 0) {
            AppLog.info("Event", String.format(Locale.US,
                    "total event object count: %d (from: %d)", createdCount.get(), Event.obtainCount.get()));
        }
        Event event = POOL.poll();
        if (event != null) {
            event.recycled = false;
            event.recycledAt = 0;
            return event;
        }
        return new Event();
    }

    /**
     * Gives the text stored in the value column. Without properties it is the bare value,
     * otherwise a JSON StorageValue holding both, which fromCursorFull reads back when the row's
     * flag 8 is set.
     */
    public String serializeValue() {
        if (properties == null || properties.isEmpty()) {
            return value;
        } else {
            return JsonHelper.toJson(new StorageValue(value, properties));
        }
    }


    /**
     * Overwrites every field of a possibly reused object. The tempIds list is cleared rather than
     * replaced, so afterwards it holds only tempId when one is given.
     */
    public final void init(@NonNull final String key,
                      @Nullable final String value,
                      @Nullable final Set<Property> properties,
                      @Nullable final Long sumValue,
                      @Nullable final Long maxValue,
                      @Nullable final Long minValue,
                      final int flags,
                      final long timestamp,
                      final int count,
                      @Nullable final String sessionId,
                      @Nullable final String metadata,
                      @Nullable final Long tempId,
                      @Nullable final Boolean intervalEnd) {
        this.key = key;
        this.value = value;
        this.properties = properties;
        this.sumValue = sumValue;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.flags = flags;
        this.timestamp = timestamp;
        this.sessionId = sessionId;
        this.metadata = metadata;
        cachedKey = null;
        this.count = count;
        this.intervalEnd = intervalEnd;
        if (tempIds != null) {
            tempIds.clear();
        }
        if (tempId != null) {
            if (tempIds == null) {
                tempIds = new LinkedList<Long>();
            }
            tempIds.add(tempId);
        }
    }


    /**
     * Flags and key always take part, and key-only events compare on nothing else, matching
     * hashCode. Count, timestamp, session and aggregates never affect equality, so rows for the
     * same event at different times are equal and can be joined.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || Event.class != o.getClass()) return false;

        Event event = (Event) o;

        if (flags != event.flags) return false;
        if (!key.equals(event.key)) return false;
        if (isKeyOnly(flags)) return true;
        if (value != null ? !value.equals(event.value) : event.value != null) return false;
        if (properties != null ? !properties.equals(event.properties) : event.properties != null)
            return false;
        return !(metadata != null ? !metadata.equals(event.metadata) : event.metadata != null);
    }

    /**
     * Merges an equal event into this one, and the counts add up. The later timestamp wins, with
     * ties going to the argument, and brings its session, plus value, properties and metadata for
     * key-only events. Aggregates are combined only when this event has a sum, so sums 5 and 7
     * give 12. The argument's row ids are appended only when this event already has a list.
     */
    public void join(@NonNull final Event event) {
        if (!this.equals(event)) {
            throw new IllegalArgumentException("Event filter key must be equal before joining");
        }

        this.count += event.count;
        if (isKeyOnly(flags)) {
            if (this.timestamp <= event.timestamp) {
                this.timestamp = event.timestamp;
                this.value = event.value;
                this.properties = event.properties;
                this.sessionId = event.sessionId;
                this.metadata = event.metadata;
            }
        } else {
            if (this.timestamp <= event.timestamp) {
                this.timestamp = event.timestamp;
                this.sessionId = event.sessionId;
            }

            if (sumValue != null) {
                this.sumValue += event.sumValue;
                this.maxValue = Math.max(this.maxValue, event.maxValue);
                this.minValue = Math.min(this.minValue, event.minValue);
            }
        }
        if (tempIds != null && event.tempIds != null && !event.tempIds.isEmpty()) {
            tempIds.addAll(event.tempIds);
        }
    }

    @Nullable
    public Long getFirstTempId() {
        if (tempIds == null || tempIds.isEmpty()) {
            return null;
        } else {
            return tempIds.peekFirst();
        }
    }

    /**
     * Mirrors equals field by field, so equal events hash equally, and key-only events hash on key
     * and flags alone.
     */
    @Override
    public int hashCode() {
        int result = key.hashCode();
        result = 31 * result + flags;
        if (isKeyOnly(flags)) return result;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (properties != null ? properties.hashCode() : 0);
        result = 31 * result + (metadata != null ? metadata.hashCode() : 0);
        return result;
    }

    /**
     * Returns the key alone for key-only events. Otherwise it joins key, value and the properties'
     * text, treating null parts as nothing, so key "open" with value "5" and no properties gives
     * "open5". The result is cached until the next init.
     */
    @NonNull
    public String getKey() {
        if (cachedKey == null) {
            if (isKeyOnly(flags)) {
                cachedKey = key;
            } else {
                StringBuilder builder = new StringBuilder()
                        .append(key)
                        .append(value == null ? "" : value)
                        .append(properties == null ? "" : properties);
                cachedKey = builder.toString();
            }
        }
        return cachedKey;
    }

    @NonNull
    @Override
    public String toString() {
        String message;
        // Aggregates are printed only when all three are present.
        if (sumValue != null && maxValue != null && minValue != null) {
            message = "Event{" +
                    "key='" + key + '\'' +
                    ", tempIds='" + tempIds + '\'' +
                    ", value='" + value + '\'' +
                    ", properties='" + properties + '\'' +
                    ", sumValue='" + sumValue + '\'' +
                    ", maxValue='" + maxValue + '\'' +
                    ", minValue='" + minValue + '\'' +
                    ", sessionId='" + sessionId + '\'' +
                    ", metadata='" + metadata + '\'' +
                    ", timestamp=" + timestamp +
                    ", intervalEnd=" + intervalEnd +
                    ", count=" + count +
                    '}';
        } else {
            message = "Event{" +
                    "key='" + key + '\'' +
                    ", tempIds='" + tempIds +
                    '\'' + ", value='" + value +
                    '\'' + ", properties='" + properties +
                    '\'' + ", sessionId='" + sessionId +
                    '\'' + ", metadata='" + metadata +
                    '\'' + ", timestamp=" + timestamp +
                    ", intervalEnd=" + intervalEnd +
                    ", count=" + count + '}';
        }
        return message;
    }

    /**
     * Name and value pair compared on both, so a property set drops exact duplicates. Equals and
     * hashCode dereference both fields, so neither may be null.
     */
    public static final class Property implements Gsonable {
        @NonNull
        public String name;
        @NonNull
        public Object value;

        public Property(@NonNull String name, @NonNull Object value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Leaves both fields null, and they must be assigned before equals or hashCode is called.
         */
        @SuppressWarnings("unused")
        public Property() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || Property.class != o.getClass()) {
                return false;
            }

            Property property = (Property) o;
            return name.equals(property.name) && value.equals(property.value);
        }

        @Override
        public int hashCode() {
            int result = name.hashCode();
            result = 31 * result + value.hashCode();
            return result;
        }

        @NonNull
        @Override
        public String toString() {
            return "{" +
                    "name='" + name + '\'' +
                    ", value=" + value +
                    '}';
        }

    }

    /**
     * Wrapper written as JSON into the value column when an event has properties. It is produced
     * by serializeValue and read back by fromCursorFull.
     */
    public static final class StorageValue implements Gsonable {
        @Nullable
        public String value;
        public Set<Property> properties;

        public StorageValue(@Nullable final String value, @NonNull final Set<Property> properties) {
            this.value = value;
            this.properties = properties;
        }

        @SuppressWarnings("unused")
        public StorageValue() {
        }
    }

}
