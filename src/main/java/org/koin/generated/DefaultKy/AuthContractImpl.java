/*
 * Empty final implementation of AuthContract that declares no members of its own.
 */
package org.koin.generated.DefaultKy;

public final class AuthContractImpl implements AuthContract {
}
