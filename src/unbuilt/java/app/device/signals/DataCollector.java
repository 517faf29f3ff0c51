package app.device.signals;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import adapters.ValueAdapter;
import collection.ChangeListener;
import collection.Collector;
import collection.FieldKey;
import schema.Schema;
import transformers.ValueTransformer;
import values.FieldValues;
import zone.bi.mobile.fingerprint.api.serialize.FingerprintSerializeException;

/**
 * Collects the fields described by a schema into a fingerprint.
 *
 * <p>{@link #refresh()} and {@link #release()} notify lifecycle-aware fields,
 * {@link #collect()} builds the fingerprint from all created fields.</p>
 *
 * @param <T> The type of the result fingerprint
 */
public class DataCollector<T> implements Collector<T> {
    @NonNull final Map<FieldKey, Field<?>> fieldsByKey;
    @NonNull private final List<ObservableField<?>> collectors;
    @NonNull
    private final Context context;
    @NonNull private final Schema<T> schema;
    @NonNull private final LibraryConfig config;
    @NonNull private final BindingService logger;
    @NonNull private final FingerprintStorage storage;

    /**
     * Create a collector for automatic fingerprint collection
     *
     * @param context A context to be used to access the system providers.
     * @param schema Collector's configuration and data processing schema.
     * @param config Library configuration.
     * @param logger Process logger.
     * @param storage The data storage for collection caching.
     */
    public DataCollector(@NonNull Context context, @NonNull Schema<T> schema,
                         @NonNull LibraryConfig config,
                         @NonNull BindingService logger,
                         @NonNull FingerprintStorage storage) {

        this.context = context;
        this.schema = schema;
        this.config = config;
        this.logger = logger;
        this.storage = storage;
        this.fieldsByKey = this.createFields();
        this.collectors = this.createCollectors();
    }

    @NonNull
    private Map<FieldKey, Field<?>> createFields() {
        final Map<FieldKey, Field<?>> fieldsCollector = new TreeMap<>(new FieldKey.KeyComparator());
        for (FieldKey key : this.schema.getFieldKeys()) {
            // create all fields without parent
            if (key.getParent() == null) {
                fieldsCollector.put(key, 
                    FieldFactory.create(
                        this.schema.getFieldKeys(), key, this.context,
                        this.schema, this.config, this.logger,
                        this.schema.getFieldOptions(),
                        this.schema.getFieldExtras()
                    )
                );
            }
        }
        return fieldsCollector;
    }

    private List<ObservableField<?>> createCollectors() {
        final List<ObservableField<?>> collectors = new ArrayList<>();

        for (Field<?> field : this.fieldsByKey.values()) {
            if (field instanceof ObservableField) {
                if (field instanceof VerifiableField) {
                    try {
                        // skip invalid fields
                        field.verify();
                    } catch (FieldUnavailableException ignored) {
                        continue;
                    }
                }
                collectors.add((ObservableField<?>)field);
            }
        }
        return collectors;
    }

    /**
     * Notifies lifecycle-aware fields that collection stops.
     */
    @Override
    public void release() {
        for (final Field<?> field : this.fieldsByKey.values()) {
            if (field instanceof LifecycleListener) {
                ((LifecycleListener)field).onExit();
            }
        }
    }

    /**
     * Collect all fields created by this collector
     *
     * @return The fingerprint
     */
    @Override
    public T collect() throws FingerprintSerializeException {
        return this.collectFields(this.getKeys());
    }

    /**
     * Attach fingerprint change listener
     */
    @Override
    public void attachListener(ChangeListener listener) {
        for (final ObservableField<?> collector : this.collectors) {
            collector.addListener(listener);
        }
    }

    /**
     * Notifies lifecycle-aware fields that collection starts.
     */
    public void refresh() {
        for (final Field<?> field : this.fieldsByKey.values()) {
            if (field instanceof LifecycleListener) {
                ((LifecycleListener)field).onEnter();
            }
        }
    }

    /**
     * Get keys of all created fields.
     *
     * @return An array of keys of the field.
     */
    @NonNull
    public FieldKey[] getKeys() {
        return this.fieldsByKey.keySet().toArray(new FieldKey[0]);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            this.release();
        } finally {
            super.finalize();
        }
    }

    /**
     * Collect specified fields. A field without a value is left out of
     * the resulting fingerprint.
     *
     * @param keys Fields to collect
     * @return The fingerprint
     */
    public T collectFields(@NonNull FieldKey... keys) throws FingerprintSerializeException {
        logger.debug(TextDecoder.decode(new byte[]{}));

        final FieldValues values = new FieldValues();
        final Map<FieldKey, FieldException> errors = new HashMap<>();

        for (FieldKey k : keys) {
            final Field<?> field = this.fieldsByKey.get(k);
            if (field == null) {
                throw new IllegalArgumentException(new StringBuilder(TextDecoder.decode(new byte[]{}))
                        .append(k.name()).append(TextDecoder.decode(new byte[]{})).toString());
            }

            final String key = k.name();
            Serializable value = null;

            try {
                value = field.getValue();
            } catch (FieldException ex) {
                if (k.isRequired() || schema.isForceRequired()) {
                    value = ex.toValue(k);
                }
                errors.put(k, ex);
                logger.error(k, ex);
            }

            if (value != null) {
                values.put(key, value);
            } else {
                values.remove(key);
            }
        }

        // configured adapters and transformers cannot be applied and abort the collection
        final ValueAdapter<?>[] adapters = schema.getAdapters();
        if (adapters != null && adapters.length > 0) {
            throw new NullPointerException();
        }

        final ValueTransformer[] transformers = schema.getTransformers();
        if (transformers != null && transformers.length > 0) {
            throw new NullPointerException();
        }

        if (schema.isCachingEnabled()) {
            storage.save(values, logger.getSessionInfo());
        }

        final T result = schema.getSerializer().serialize(values);
        logger.debug(TextDecoder.decode(new byte[]{}));
        return result;
    }
}
