/*
 * Payload carrying a list of user properties, whose key spells out every name and value in list
 * order.
 */
package ru.pelraro.libnotify.requests;

import config.UserProperty;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import requestdata.KeyProvider;

import ru.pelraro.notify.core.utils.Gsonable;

public class NotifyUserPropertiesRequestData implements Gsonable, KeyProvider {

    @SuppressWarnings("unused")
    private NotifyUserPropertiesRequestData() {
        // Starts with an empty list so that getKey works on an instance built this way.
        properties = Collections.emptyList();
    }

    public NotifyUserPropertiesRequestData(@NonNull List<UserProperty> properties) {
        this.properties = properties;
    }

    @Override
    public String getKey() {
        // Each property adds "_name_value_", so "a"=1 followed by "b"=2 gives
        // "user_properties_a_1__b_2_". An empty list gives just "user_properties".
        StringBuilder sb = new StringBuilder("user_properties");
        for (UserProperty property : properties) {
            sb.append("_");
            sb.append(property.getName());
            sb.append("_");
            sb.append(property.getValue());
            sb.append("_");
        }
        return sb.toString();
    }

    @NonNull
    public List<UserProperty> properties;

}
