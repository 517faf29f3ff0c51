package dalrodex.today

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, not a test (its name keeps it out of `mvn test`):
 *
 *     mvn -B -o test -Dtest=StartApp [-Dactivity=CLASS] [-Dextras=key=value,...] [-Dpng=FILE]
 *
 * Robolectric creates the application named by the manifest; this launches the launcher activity
 * (or CLASS, with the extras as strings), follows the activities it starts, and writes a PNG of the
 * last one's window to target/start.png (or FILE).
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
            shadowOf(Looper.getMainLooper()).idle()
            println("StartApp: ${type.name} started")
            intent = shadowOf(activity).nextStartedActivity ?: break
            if (intent.component == null || ++hops > 5) break
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File(System.getProperty("png") ?: "target/start.png")
        png.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("StartApp: ${activity.javaClass.name} window written to ${png.absolutePath}")
    }
}
