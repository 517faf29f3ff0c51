/*
 * Empty marker interface; implementing it adds no methods or state.
 */
package org.koin.generated.DefaultKy;

public interface UiMarker {}
