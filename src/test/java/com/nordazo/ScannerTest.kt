/*
 * Robolectric tests of ScannerActivity: a known QR code marks attendance in BackendStub and
 * returns a result that home turns into a member dialog, an unknown code only shows a toast, a
 * code left in view while its check runs is sent once, and the camera permission request, denial
 * and settings paths work. The scan helper grants the camera, builds the scanner, hands a decoded
 * Result straight to handleResult and waits until the activity finishes. scans copies each
 * recorded scan as a user_id to scanned_by pair for comparison.
 */
package com.nordazo

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.qrcode.QRCodeWriter
import com.nordazo.backend.BackendStub
import com.nordazo.view.activities.home.HomeActivity
import com.nordazo.view.activities.home.scan.ScannerActivity
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScannerTest {

    /**
     * The optional intent lets a test pass on the exact intent home started.
     */
    private fun scan(text: String, intent: Intent? = null): ScannerActivity {
        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, intent).setup().get()
        scanner.handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
        // The scanner finishes only after the backend answers, so this waits out the request.
        TestSupport.waitUntil("the attendance answer") { scanner.isFinishing }
        return scanner
    }

    /**
     * Copied under the backend lock so the list cannot change while it is compared.
     */
    private fun scans() = BackendStub.locked { scans.map { it.user_id to it.scanned_by } }

    @Test
    fun knownCodeMarksAttendanceAndHomeShowsTheMember() {
        TestSupport.signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val grid = home.findViewById<RecyclerView>(R.id.mRecyclerview)
        // Scan is only tappable once the tiles have arrived from the backend.
        TestSupport.waitUntil("the home tiles") { (grid.adapter?.itemCount ?: 0) > 0 }
        TestSupport.rows(grid).first { it.itemView.findViewById<TextView>(R.id.mText).text == "Scan" }
            .itemView.findViewById<View>(R.id.mCardViewClick).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(400, started.requestCode)

        // Scans code "2" through the very intent home started for its result.
        val scanner = scan("2", started.intent)
        // One scan recorded: user "2", scanned by the signed-in user "1".
        assertEquals(listOf("2" to "1"), scans())
        assertEquals("Attendance marked for Noah Brooks", ShadowToast.getTextOfLatestToast())
        val result = shadowOf(scanner).resultIntent
        // The result code is 400, the same number as the request code.
        assertEquals(400, shadowOf(scanner).resultCode)
        assertEquals("eventAttended", result.getStringExtra("type"))
        assertEquals("2", result.getStringExtra("id"))

        // Hands the result back to home as if the scanner had returned it.
        shadowOf(home).receiveResult(started.intent, 400, result)
        TestSupport.waitUntil("the scan dialog") {
            // ProgressDialog is an AlertDialog subclass and may be the latest one, so the wait
            // skips it.
            ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !is ProgressDialog && it.isShowing }
        }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // The dialog's title and message are the scanned member's name and email.
        assertEquals("Noah Brooks", dialog.title.toString())
        assertEquals("noah.brooks@chapter.example", dialog.message.toString())
    }

    @Test
    fun unknownCodeToastsTheErrorAndFinishesWithoutAResult() {
        TestSupport.signIn()
        // "9999" is a code that no user in the backend has.
        val scanner = scan("9999")
        assertEquals("Invalid QR code", ShadowToast.getTextOfLatestToast())
        // RESULT_CANCELED with no intent is what an activity reports when it never set a result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).resultCode)
        assertNull(shadowOf(scanner).resultIntent)
        assertEquals(emptyList<Pair<String, String>>(), scans())
        assertTrue("progress dialog closed", !ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    /** A preview frame (luminance, then chroma) with the QR code of text centred on (x, y). */
    private fun frameOf(text: String, width: Int, height: Int, x: Int, y: Int): ByteArray {
        // A 120 by 120 module bitmap for the text.
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120)
        // NV21 size: a full luminance plane plus half as much chroma, so 640 by 480 gives 307200 +
        // 153600 = 460800 bytes; -1 is 0xFF, a white pixel.
        val frame = ByteArray(width * height * 3 / 2) { -1 }
        for (j in 0 until code.height) for (i in 0 until code.width)
            // Dark modules become 0, with the code's top-left corner at (x - 60, y - 60) in the
            // 120-pixel case; a centre too near an edge would run past the frame.
            if (code[i, j]) frame[(y - code.height / 2 + j) * width + x - code.width / 2 + i] = 0
        return frame
    }

    @Test
    fun aCodeLeftInViewWhileItsCheckRunsIsSentOnce() {
        TestSupport.signIn()
        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java).setup().get()
        val view = scanner.findViewById<ZXingScannerView>(R.id.scanner)
        // Robolectric's cameras share one set of parameters, and the preview's restart after a
        // scan sets its own size there; a device's frames keep theirs, so each frame resets it.
        val camera = Camera.open()
        // Resets the preview size before each frame is delivered.
        fun at640x480() = camera.apply { parameters = parameters.apply { setPreviewSize(640, 480) } }
        // A portrait screen turns the frame a quarter, so the view reads it as 480 x 640.
        TestSupport.waitUntil("the camera preview") { view.getFramingRectInPreview(480, 640) != null }
        // The scanner's box in the rotated 480 by 640 view coordinates.
        val box = view.getFramingRectInPreview(480, 640)!!
        // Undoes the quarter turn: a box centred at (240, 320) would give the frame point (320,
        // 239).
        val frame = frameOf("2", 640, 480, box.centerY(), 479 - box.centerX())
        // The stand-in answers only when the lock is released: the code stays in view meanwhile.
        BackendStub.locked {
            // The first frame decodes the code and sends its check.
            view.onPreviewFrame(frame, at640x480())
            // Waits until the request has reached the backend, while its answer is still held
            // back.
            TestSupport.waitUntil("the scanned code's check") { "chapter/event/attended" in BackendStub.served }
            // The same frame again while the first check is pending must not send a second
            // request.
            view.onPreviewFrame(frame, at640x480())
            TestSupport.idleFor(10)
        }
        // After the lock is released, only the one check is answered and the scanner finishes.
        TestSupport.awaitCalls("chapter/event/attended")
        assertTrue(scanner.isFinishing)
        assertEquals(listOf("2" to "1"), scans())
    }

    @Test
    fun aDenialIsNotAskedAgainWhenTheRequestDialogCloses() {
        TestSupport.signIn()
        shadowOf(TestSupport.app).denyPermissions(Manifest.permission.CAMERA)
        // With a rationale allowed, the denial is one the app may ask about again.
        shadowOf(TestSupport.app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val controller = Robolectric.buildActivity(ScannerActivity::class.java).setup()
        val shadow = shadowOf(controller.get())
        val request = shadow.lastRequestedPermission
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Pausing and resuming must not ask again: the last request stays the same object.
        controller.pause().resume()
        assertSame(request, shadow.lastRequestedPermission)
        // Only the button asks again, which creates a new request.
        controller.get().findViewById<Button>(R.id.buttonPermission).performClick()
        assertNotSame(request, shadow.lastRequestedPermission)
    }

    @Test
    fun cameraPermissionRequestGrantPermanentDenialAndBack() {
        TestSupport.signIn()
        val app = shadowOf(TestSupport.app)
        app.denyPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java).setup().get()
        val shadow = shadowOf(scanner)
        val button = scanner.findViewById<Button>(R.id.buttonPermission)
        // The scanner asks for the camera as soon as it starts.
        val request = shadow.lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The button shows while the camera is denied.
        assertEquals(View.VISIBLE, button.visibility)

        app.grantPermissions(Manifest.permission.CAMERA)
        scanner.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // A grant hides the button.
        assertEquals(View.GONE, button.visibility)

        app.denyPermissions(Manifest.permission.CAMERA)
        // This denial comes with no rationale set, so the test treats it as permanent.
        scanner.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(View.VISIBLE, button.visibility)
        // After a permanent denial the button opens the app details settings page instead of
        // asking again.
        button.performClick()
        val settings = shadow.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.parse("package:com.nordazo"), settings.data)
        assertSame("no second request after a permanent denial", request, shadow.lastRequestedPermission)

        scanner.findViewById<View>(R.id.mBackImg).performClick()
        assertTrue(scanner.isFinishing)
        // Back finishes with result code 400 and no data.
        assertEquals(400, shadow.resultCode)
        assertNull(shadow.resultIntent)
    }
}
