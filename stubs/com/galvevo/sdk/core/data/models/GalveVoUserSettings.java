// Stand-in for the stories SDK's user settings (com.galvevo.sdk, which no registry serves).
package com.galvevo.sdk.core.data.models;

import java.util.Locale;

public class GalveVoUserSettings {
    private String userId;
    private Locale lang;

    public GalveVoUserSettings userId(String userId) {
        this.userId = userId;
        return this;
    }

    public GalveVoUserSettings lang(Locale lang) {
        this.lang = lang;
        return this;
    }
}
