/*
 * Returns EndpointConfig.webUrl, reading it again on each call.
 */
package org.koin.generated.DefaultKy;

public final class TagProvider {
    public static final String getTag() {
        return EndpointConfig.webUrl;
    }
}
