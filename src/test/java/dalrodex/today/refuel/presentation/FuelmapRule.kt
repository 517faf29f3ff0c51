package dalrodex.today.refuel.presentation

import android.os.Looper
import dalrodex.today.MainScreenRule
import dalrodex.today.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The refuel screen as the main screen's "fuelmap" link opens it (J32, J33), for the rider's car and order that the
 * server on this machine gives. After the test the refuel screen closes, even when the test fails (its page's status
 * polling would else outlive the test), then the [main] screen.
 */
class FuelmapRule : ExternalResource() {
    val main = MainScreenRule()
    private var screen: ActivityController<RefuelActivity>? = null

    override fun apply(base: Statement, description: Description): Statement = main.apply(super.apply(base, description), description)

    /** Starts the main screen with the server's [answer] (as [MainScreenRule.start]), then opens the link. */
    fun open(answer: (path: String, body: String) -> String?): RefuelActivity {
        val activity = main.start(answer)
        // The refuel screen reads the session's car and order once, as it opens: the session holds them (the
        // status request alone is no sign: its answer may still be on the way).
        awaitUntil { activity.findMapFragment()?.driverSession?.let { it.getProvider() != null && it.getLocationTracker() != null } == true }

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://fuelmap")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RefuelActivity::class.java.name, next?.component?.className)
        screen = Robolectric.buildActivity(RefuelActivity::class.java, next).setup()
        return screen!!.get()
    }

    override fun after() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
