/*
 * Static accessor returning the shared customTabs value held by CustomTabsDefaults.
 */
package org.koin.generated.DefaultKy;

public abstract class CustomTabsProvider {
    public static androidx.browser.customtabs.f_2 getCustomTabsBuilder() {
        return CustomTabsDefaults.customTabs;
    }
}
