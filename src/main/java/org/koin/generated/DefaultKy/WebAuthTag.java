package org.koin.generated.DefaultKy;

/**
 * Marker type with no members.
 */
public interface WebAuthTag {
}
