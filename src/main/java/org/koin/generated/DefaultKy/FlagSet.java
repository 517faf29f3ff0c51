/*
 * Immutable set of five boolean feature switches compared by value. Three constructors fill them.
 * One takes all five directly. One uses a presence mask to supply per-flag defaults. One takes two
 * flags plus a mask and delegates to the five-argument form. equals, hashCode and toString each
 * cover all five flags in the same field order.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

public final class FlagSet {
    public final boolean sidWebViewEnabled;
    public final boolean sidDOIDC2AppEnabled;
    public final boolean sidAppTokenEnabled;
    public final boolean app2appDialogEnabled;
    public final boolean isNewAuthLogicAndroidEnabled;

    @NotNull
    public static final FlagSetCompanion Companion = new FlagSetCompanion();

    public FlagSet(boolean sidWebViewEnabled, boolean sidDOIDC2AppEnabled, boolean sidAppTokenEnabled, boolean app2appDialogEnabled, boolean isNewAuthLogicAndroidEnabled) {
        this.sidWebViewEnabled = sidWebViewEnabled;
        this.sidDOIDC2AppEnabled = sidDOIDC2AppEnabled;
        this.sidAppTokenEnabled = sidAppTokenEnabled;
        this.app2appDialogEnabled = app2appDialogEnabled;
        this.isNewAuthLogicAndroidEnabled = isNewAuthLogicAndroidEnabled;
    }

    /**
     * Bits of seen mark which arguments were supplied: 1 web view, 2 DOIDC, 4 app token, 8 dialog,
     * 16 new auth logic. A cleared bit replaces its argument with the default, which is true for
     * DOIDC and app token and false for the rest. Example: seen = 5 keeps the web view and app
     * token arguments, forces DOIDC true and sets dialog and new auth logic false.
     */
    public FlagSet(int seen, boolean sidWebViewEnabled, boolean sidDoidcEnabled, boolean sidAppTokenEnabled, boolean app2appDialogEnabled, boolean isNewAuthLogicAndroidEnabled) {
        if ((seen & 1) == 0) {
            sidWebViewEnabled = false;
        }
        this.sidWebViewEnabled = sidWebViewEnabled;
        if ((seen & 2) == 0) {
            sidDoidcEnabled = true;
        }
        this.sidDOIDC2AppEnabled = sidDoidcEnabled;
        if ((seen & 4) == 0) {
            sidAppTokenEnabled = true;
        }
        this.sidAppTokenEnabled = sidAppTokenEnabled;
        if ((seen & 8) == 0) {
            app2appDialogEnabled = false;
        }
        this.app2appDialogEnabled = app2appDialogEnabled;
        if ((seen & 16) == 0) {
            isNewAuthLogicAndroidEnabled = false;
        }
        this.isNewAuthLogicAndroidEnabled = isNewAuthLogicAndroidEnabled;
    }

    public final boolean getSidWebViewEnabled() {
        return sidWebViewEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FlagSet)) return false;
        FlagSet toggles = (FlagSet) other;
        if (this.sidWebViewEnabled != toggles.sidWebViewEnabled) return false;
        if (this.sidDOIDC2AppEnabled != toggles.sidDOIDC2AppEnabled) return false;
        if (this.sidAppTokenEnabled != toggles.sidAppTokenEnabled) return false;
        if (this.app2appDialogEnabled != toggles.app2appDialogEnabled) return false;
        if (this.isNewAuthLogicAndroidEnabled != toggles.isNewAuthLogicAndroidEnabled) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Base-31 polynomial over the flags in field order, each counted as 1 or 0; all true gives
        // 31^4+31^3+31^2+31+1 = 954305.
        int result = this.sidWebViewEnabled ? 1 : 0;
        int i = result * 31;
        result = i + (this.sidDOIDC2AppEnabled ? 1 : 0);
        i = result * 31;
        result = i + (this.sidAppTokenEnabled ? 1 : 0);
        i = result * 31;
        result = i + (this.app2appDialogEnabled ? 1 : 0);
        i = result * 31;
        result = i + (this.isNewAuthLogicAndroidEnabled ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "Toggles(sidWebViewEnabled=" + sidWebViewEnabled + ", sidDOIDC2AppEnabled=" + sidDOIDC2AppEnabled + ", sidAppTokenEnabled=" + sidAppTokenEnabled + ", app2appDialogEnabled=" + app2appDialogEnabled + ", isNewAuthLogicAndroidEnabled=" + isNewAuthLogicAndroidEnabled + ")";
    }

    /**
     * Here a set bit means use the default, the opposite of the six-argument constructor. Bit 1
     * forces web view false and bit 8 forces dialog false. Bits 2 and 4 alone decide DOIDC and app
     * token, which are true only when set. New auth logic is always false. Example: mask 6 with
     * both arguments true gives true, true, true, true, false.
     */
    public FlagSet(boolean sidWebViewEnabled, boolean app2appDialogEnabled, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? false : sidWebViewEnabled, (defaultsMask & 2) != 0, (defaultsMask & 4) != 0, (defaultsMask & 8) != 0 ? false : app2appDialogEnabled, false);
    }
}
