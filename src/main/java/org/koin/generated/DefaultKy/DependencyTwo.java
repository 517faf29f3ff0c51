package org.koin.generated.DefaultKy;

/**
 * Declares no members; it serves only as a type to name.
 */
public interface DependencyTwo {
}
