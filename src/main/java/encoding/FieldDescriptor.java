/*
 * Holds a field name together with annotation instances keyed by their annotation type, and
 * compares descriptors by both. Descriptors come from of, with no properties, or from a Builder
 * that collects annotations through add and freezes a copy in build.
 */
package encoding;

import androidx.annotation.NonNull;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Describes a field by its name and its annotation properties. */
public final class FieldDescriptor {

    @NonNull
    public static Builder builder(@NonNull String s) {
        return new Builder(s);
    }

    @NonNull
    public static FieldDescriptor of(@NonNull String s) {
        return new FieldDescriptor(s, Collections.<Class<?>, Object>emptyMap());
    }

    private final String name;
    private final Map<Class<?>, Object> properties;

    @NonNull
    public String getName() {
        return name;
    }

    /**
     * Looks up the annotation stored under its type; the cast is unchecked, and null comes back
     * when none was added.
     */
    public <T extends Annotation> T getProperty(@NonNull Class<T> cls) {
        return (T) properties.get(cls);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public int hashCode() {
        // Combines the same two parts that equals compares, so equal descriptors share a hash.
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }

    @Override
    @NonNull
    public String toString() {
        // Prints only the annotation values, not their type keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }

    private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /** Builder used to construct {@link FieldDescriptor}s. */
    public static final class Builder {
        private final String name;
        /**
         * Created on the first add, so a builder with no annotations builds with the empty map.
         */
        private Map<Class<?>, Object> properties = null;

        Builder(String name) {
            this.name = name;
        }

        @NonNull
        public FieldDescriptor build() {
            // Copying into a new unmodifiable map means later add calls on this builder leave
            // descriptors already built unchanged.
            return new FieldDescriptor(name, properties == null ? Collections.<Class<?>, Object>emptyMap() : Collections.unmodifiableMap(new HashMap<>(properties)));
        }

        @NonNull
        public <T extends Annotation> Builder add(@NonNull T t) {
            if (properties == null) {
                properties = new HashMap<>();
            }
            // Keyed by annotation type, so adding a second annotation of the same type replaces
            // the first.
            properties.put(t.annotationType(), t);
            return this;
        }
    }
}
