/*
 * Callback that receives a single url string through onUrl.
 */
package org.koin.generated.DefaultKy;

public interface UrlCallback {
    void onUrl(String url);
}
