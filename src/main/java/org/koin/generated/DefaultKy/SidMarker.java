/*
 * Empty marker interface with no members; it carries only type identity.
 */
package org.koin.generated.DefaultKy;

public interface SidMarker {
}
