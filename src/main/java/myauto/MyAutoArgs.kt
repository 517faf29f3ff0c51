package myauto

/** The My Auto page's route: its address, and whether it opens full screen with its own top bar. */
typealias MyAutoArgs = app.dorveria.WebViewRoute
