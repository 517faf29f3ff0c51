/*
 * Callback interface with steps to reset, receive an AuthTokenInfo, and release.
 */
package org.koin.generated.DefaultKy;

public interface ConnectionCallbacks {

    void reset();

    void handle(AuthTokenInfo token);

    void release();
}
