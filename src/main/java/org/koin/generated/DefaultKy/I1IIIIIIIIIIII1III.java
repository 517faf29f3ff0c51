/*
 * Declares an empty interface with no methods or constants.
 */
package org.koin.generated.DefaultKy;

public interface I1IIIIIIIIIIII1III {}
