/*
 * Chooses where an auth flow goes from a ConsentResult. It first settles a launch mode from the
 * url and what is available, then maps the flow type and that mode to a destination singleton. A
 * null result gives null.
 */
package org.koin.generated.DefaultKy;

import android.content.Context;
import android.net.Uri;

public abstract class WebAuthResolver {
    public static final AuthDestination resolveDestination(ConsentResult consentResult) {
        if (consentResult == null) {
            return null;
        }
        LaunchMode launchMode = consentResult.launchMode;
        yk.m_2 contextLazy = AppResolver.contextLazy;
        String url = consentResult.url;
        Uri uri;
        // A missing url or launch mode clears the mode, so a destination can then come only from
        // the re-login check.
        if (url != null && (uri = Uri.parse(url)) != null && launchMode != null) {
            // Keep the requested mode only while it can still be used, otherwise pick the best available one
            if (!(launchMode instanceof AppLaunchMode)
                    || AppResolver.resolveApp((Context) AppResolver.contextLazy.getValue(), uri) == null) {
                // A requested internal mode is kept while InternalFlowCheck.isAvailable() is true.
                // A requested app mode that reaches here had no app resolving the uri.
                boolean internalAvailable = InternalFlowCheck.isAvailable();
                if (!(launchMode instanceof InternalLaunchMode) || !internalAvailable) {
                    // The fallback order is internal, then app, then web. For example, with app
                    // requested, no app resolving the uri and the internal flow unavailable, the
                    // mode becomes WebLaunchMode.
                    boolean internalAvailableNow = InternalFlowCheck.isAvailable();
                    int appResolved = AppResolver.resolveApp((Context) AppResolver.contextLazy.getValue(), uri) != null ? 1 : 0;
                    if (internalAvailableNow) {
                        launchMode = InternalLaunchMode.INSTANCE;
                    } else if (appResolved != 0) {
                        launchMode = AppLaunchMode.INSTANCE;
                    } else {
                        launchMode = WebLaunchMode.INSTANCE;
                    }
                }
            }
        } else {
            launchMode = null;
        }
        // Re-login takes priority over every launch mode, including a cleared one, so a RE_LOGIN
        // result with no url still returns ReLoginDestination.
        if (consentResult.flowType == AuthFlowType.RE_LOGIN) {
            return ReLoginDestination.INSTANCE;
        }
        if (launchMode instanceof AppLaunchMode) {
            return AppDestination.INSTANCE;
        }
        if (launchMode instanceof InternalLaunchMode) {
            return InternalDestination.INSTANCE;
        }
        if (launchMode instanceof WebLaunchMode) {
            return WebDestination.INSTANCE;
        }
        // Reached for a null mode outside re-login, or for a mode that is none of the three
        // handled ones.
        return null;
    }
}
