/*
 * Runs the two photo upload services as Robolectric services against the rule's server and checks
 * what they send and what they leave behind. Each test sets the server's answers and statuses,
 * stores photos as files with rows in the inspection image table, then starts one service and
 * waits until it stops itself. The assertions compare each upload's method and path in order, the
 * rows still pending by order id, and whether the files still exist.
 */
package dalrodex.today.inspection.data.foregroundservice

import android.app.Service
import android.content.Intent
import dalrodex.today.MainScreenRule
import dalrodex.today.awaitUntil
import dalrodex.today.inspection.data.db.InspectionImageEntity
import db.di.DatabaseModule
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The inspection's photo uploads in the background (J36), through the services the manifest names: the stored
 * photos go to the server (on this machine through the debug settings) oldest first and leave the queue, a 429 or
 * a missing file drops a photo, other failures keep it for a later run; selfies more than a day old are dropped unsent.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoUploadServicesTest {
    /**
     * The rule answers with what start is given, uses the statuses map's code for a path, and
     * records every request as text in requests.
     */
    @get:Rule val main = MainScreenRule()

    private val app get() = RuntimeEnvironment.getApplication()
    private val dao by lazy { DatabaseModule.provideDatabase(app).inspectionImageDao() }

    /**
     * Writes a three-byte file named after the order and timestamp, inserts its row, and returns
     * the file so a test can delete it or check that the service removed it.
     */
    private fun stored(orderId: String, timestamp: Long, isSelfie: Boolean = false): File {
        val file = File(app.filesDir, "$orderId-$timestamp.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        runBlocking { dao.insertImage(InspectionImageEntity(timestamp = timestamp, carId = "car-1", orderId = orderId, imagePath = file.path, isSelfie = isSelfie)) }
        return file
    }

    /**
     * Sorted, so the assertions do not depend on the order in which the DAO returns rows.
     */
    private fun pendingOrders(selfies: Boolean) = runBlocking { if (selfies) dao.getSelfieImages() else dao.getNonSelfieImages() }.map { it.orderId }.sorted()

    /**
     * Starts with no flags and start id 1; the wait ends only once the service has stopped itself,
     * and destroy runs after that.
     */
    private fun <T : Service> run(service: Class<T>) {
        val controller = Robolectric.buildService(service, Intent(app, service)).create().startCommand(0, 1)
        awaitUntil { shadowOf(controller.get()).isStoppedBySelf }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        controller.destroy()
    }

    /**
     * Cuts each recorded request at the multipart boundary or the first line break, leaving the
     * method and path.
     */
    private fun uploads() = main.requests.filter { it.startsWith("POST /defects/") || it.startsWith("POST /selfie") }
        .map { it.substringBefore(" --").substringBefore("\n") }

    @Test
    fun damagePhotosGoUpOldestFirstAndLeaveTheQueue() {
        main.start { path, _ -> if (path.startsWith("/defects/")) """{"success":true,"code":200}""" else null }
        // The newer photo is stored first, so the oldest-first order asserted below comes from the
        // timestamps, not from insertion order.
        val newer = stored("order-new", 2_000)
        val older = stored("order-old", 1_000)
        // A fresh selfie, which the damage service leaves in its own queue.
        stored("order-selfie", System.currentTimeMillis(), isSelfie = true)

        run(DamagePhotosUploaderForegroundService::class.java)

        assertEquals(listOf("POST /defects/order-old/photos/order", "POST /defects/order-new/photos/order"), uploads())
        assertTrue(main.requests.first { it.startsWith("POST /defects/") }.contains("name=\"attachments\""))
        assertEquals(emptyList<String>(), pendingOrders(selfies = false))
        assertFalse(newer.exists() || older.exists())
        assertEquals(listOf("order-selfie"), pendingOrders(selfies = true))
    }

    @Test
    fun failedUploadsKeepThePhotoUnlessItsFileIsGone() {
        main.statuses["/defects/order-429/photos/order"] = 429
        main.statuses["/defects/order-500/photos/order"] = 500
        main.start { path, _ ->
            when (path) {
                "/defects/order-refused/photos/order" -> """{"success":false,"code":7}"""
                "/defects/order-429/photos/order" -> """{"code":429,"text":"Too many requests"}""" // the server's error JSON
                else -> null
            }
        }
        val limited = stored("order-429", 1_000)
        val kept = stored("order-500", 2_000)
        stored("order-refused", 3_000)
        // The file is deleted right after its row is stored, so the row points at a missing path.
        stored("order-nofile", 4_000).delete()

        run(DamagePhotosUploaderForegroundService::class.java)

        // Of the four rows only order-nofile is gone: the 429, the 500 and the answer with success
        // false all stay pending.
        assertEquals(listOf("order-429", "order-500", "order-refused"), pendingOrders(selfies = false))
        assertTrue(limited.exists() && kept.exists())
    }

    @Test
    fun selfiesOlderThanADayAreDroppedUnsent() {
        main.start { path, _ -> if (path == "/selfie") """{"success":true,"code":200}""" else null }
        // Two days old: 2 × 86,400,000 ms.
        val stale = stored("order-stale", System.currentTimeMillis() - 2 * 86_400_000L, isSelfie = true)
        stored("order-fresh", System.currentTimeMillis() - 60_000L, isSelfie = true)
        // Damage photos timestamped 1_000 ms are still uploaded in the first test, so the age
        // limit shows here for selfies only, and this row stays untouched.
        stored("order-damage", 1_000)

        run(SelfieUploaderForegroundService::class.java)

        assertEquals(listOf("POST /selfie"), uploads())
        // The single selfie upload carries the fresh row's order id in its body.
        assertTrue(main.requests.single { it.startsWith("POST /selfie") }.contains("order-fresh"))
        assertEquals(emptyList<String>(), pendingOrders(selfies = true))
        assertFalse(stale.exists())
        assertEquals(listOf("order-damage"), pendingOrders(selfies = false))
    }
}
