/*
 * Abstract callback that receives a GalveVoService instance in use().
 */
package com.galvevo.sdk;

import androidx.annotation.NonNull;

public abstract class UseServiceInstanceCallback {
    public abstract void use(@NonNull GalveVoService service) throws Exception;

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void error() throws Exception {
    }
}
