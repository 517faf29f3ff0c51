/*
 * Abstract callback that receives a GalveVoManager instance in use().
 */
package com.galvevo.sdk;

import androidx.annotation.NonNull;

public abstract class UseManagerInstanceCallback {
    public abstract void use(@NonNull GalveVoManager manager) throws Exception;

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void error() throws Exception {
    }
}
