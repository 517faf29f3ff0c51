package dalrodex.today

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.time.Duration
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command, not a test (its name keeps it out of `mvn test`):
 *
 *     mvn -B -o test -Dtest=StartApp [-Dactivity=CLASS] [-Dextras=key=value,...] [-Dpng=FILE]
 *
 * Robolectric creates the application named by the manifest; this launches the launcher activity
 * (or CLASS, with the extras as strings), follows the activities it starts, and writes a PNG of the
 * top window (a sheet or dialog it shows, else its own) to target/start.png (or FILE).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val name = System.getProperty("activity").orEmpty()
        var intent: Intent = if (name.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("The manifest names no launcher activity")
        } else {
            Intent().setClassName(app, name)
        }
        System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        var activity: Activity
        var hops = 0
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            println("StartApp: ${type.name} started")
            // the screens load on other threads (stores, the server): run the looper until one starts the next (10 s at most)
            val shown = activity
            val deadline = System.nanoTime() + 10_000_000_000L
            var next: Intent? = null
            while (next == null && System.nanoTime() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                next = shadowOf(shown).nextStartedActivity
                if (next == null) Thread.sleep(20)
            }
            intent = next ?: break
            if (intent.component == null || ++hops > 5) break
        }
        // a sheet or dialog that the screen shows has its own window, above the activity's
        val view = (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: activity.window).decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File(System.getProperty("png") ?: "target/start.png")
        png.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("StartApp: ${activity.javaClass.name} window written to ${png.absolutePath}")
    }
}
