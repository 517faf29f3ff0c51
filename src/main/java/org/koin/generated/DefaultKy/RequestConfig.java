/*
 * Request settings with app id and secret fixed at construction. The retry limit is mutable and
 * starts at 10, and the timeout starts at 10,000 ms (ten seconds). Each instance gets its own
 * fresh ResponseCache.
 */
package org.koin.generated.DefaultKy;

public final class RequestConfig {
    public final String appId;
    public final String appSecret;
    public int maxRetries;
    public final ResponseCache cache;
    public long timeoutMillis;

    public RequestConfig(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.maxRetries = 10;
        this.cache = new ResponseCache();
        this.timeoutMillis = 10_000L;
    }
}
