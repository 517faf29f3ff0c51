/*
 * Returns a random UUID's text with its hyphens removed, which leaves 32 hex characters.
 */
package org.koin.generated.DefaultKy;

import java.util.UUID;


public abstract class UniqueIdGenerator {
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
