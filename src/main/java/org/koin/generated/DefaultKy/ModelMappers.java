package org.koin.generated.DefaultKy;

public abstract class ModelMappers {
    /**
     * Copies token, creation time (the entity's expiry time) and auth type unchanged from AuthTokenInfo.
     */
    public static final AppTokenEntity toSnapshot(AuthTokenInfo authTokenInfo) {
        return new AppTokenEntity(authTokenInfo.getToken(), authTokenInfo.getCreateTime(), authTokenInfo.getTypeAuth());
    }

    public static final AppTokenModel toBundle(AppTokenEntity appTokenEntity) {
        // The first two AppTokenModel fields are always empty strings; only token, expiry and auth
        // type come from the entity.
        return new AppTokenModel("", "", appTokenEntity.getToken(), appTokenEntity.getExpiresTime(), appTokenEntity.getTypeAuth());
    }
}
