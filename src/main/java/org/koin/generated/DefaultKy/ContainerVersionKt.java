/*
 * Turns the container version into a string prefixed with "v", so a version of 3 gives "v3"; with
 * no version set it returns null.
 */
package org.koin.generated.DefaultKy;

import sid.sdk.elk.presentation.container.models.ELKContainerParameters;

public abstract class ContainerVersionKt {
    public static final String formatVersion(ELKContainerParameters parameters) {
        if (parameters.getContainerVersion() != null) {
            return "v" + parameters.getContainerVersion();
        }
        return null;
    }
}
