package app.tariff

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dalrodex.today.awaitUntil
import inspection.InspectionImage
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The defect gallery's grid of photos (three columns, as `DefectGalleryFragment` sets it up): a photo removed while the
 * list is scrolled before the adapter's diff has landed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImageAdapterTest {
    private fun image(id: Long) = InspectionImage(id, id, "car-1", "order-1", "/photos/$id.jpg", false)

    @Test
    fun aPhotoRemovedWhileTheGridScrollsLeavesTheOthersShown() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tapped = mutableListOf<Long>()
        val adapter = ImageAdapter { id, _, _ -> tapped += id }
        val grid = RecyclerView(activity).apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(activity, 3)
            itemAnimator = null
            this.adapter = adapter
        }
        activity.setContentView(grid)
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        // a grid two rows high, so the ten photos need scrolling
        fun layOut() {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 200)
        }
        adapter.setImages((1L..10L).map(::image))
        idle()
        layOut()

        adapter.removeImage(1)
        grid.scrollBy(0, 2000)
        awaitUntil(idle) { adapter.currentList.size == 9 }
        grid.scrollToPosition(0)
        layOut()

        // the photo's tap is dropped within a second of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (grid.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        assertEquals(listOf(2L), tapped)
    }

    /** A photo removed from the gallery: tapping the photo after it opens it with its new number, not its old one. */
    @Test
    fun aPhotoAfterARemovedOneIsOpenedWithItsNewNumber() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tapped = mutableListOf<Pair<Long, Int>>()
        val adapter = ImageAdapter { id, _, code -> tapped += id to code }
        val grid = RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, 3)
            itemAnimator = null
            this.adapter = adapter
        }
        activity.setContentView(grid)
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        adapter.setImages((1L..3L).map(::image))
        idle()

        adapter.removeImage(1)
        awaitUntil(idle) { adapter.currentList.size == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val first = grid.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        first.getChildAt(0).performClick()
        assertEquals(listOf(2L to 1), tapped)
    }
}
