/*
 * Copies an AppTokenAuth's token, creation time and auth type into a new AppTokenAuthEntity.
 */
package org.koin.generated.DefaultKy;

public abstract class OfferMapper {
    public static final AppTokenAuthEntity toModel(AppTokenAuth auth) {
        return new AppTokenAuthEntity(auth.getToken(), auth.getCreateTime(), auth.getTypeAuth());
    }
}
