package org.koin.generated.DefaultKy;

/**
 * Singleton destination; all instances compare equal and share a fixed hash code.
 */
public final class WebviewDestination extends ScreenDestination {
    public static final WebviewDestination INSTANCE = new WebviewDestination();

    public WebviewDestination() {
        super(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof WebviewDestination;
    }

    @Override
    public final int hashCode() {
        return 1902383940;
    }

    @Override
    public final String toString() {
        return "Webview";
    }
}
