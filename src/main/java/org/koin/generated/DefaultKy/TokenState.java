/*
 * Interface that extends SIDEvents without adding any members.
 */
package org.koin.generated.DefaultKy;

import sid.sdk.global.utils.events.SIDEvents;

public interface TokenState extends SIDEvents {
}
