package com.nordazo

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.nordazo.backend.BackendStub
import com.nordazo.view.activities.home.HomeActivity
import com.nordazo.view.activities.home.scan.ScannerActivity
import org.junit.Assert.assertEquals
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

    private fun scan(text: String, intent: Intent? = null): ScannerActivity {
        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, intent).setup().get()
        scanner.handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
        TestSupport.waitUntil("the attendance answer") { scanner.isFinishing }
        return scanner
    }

    private fun scans() = BackendStub.locked { scans.map { it.user_id to it.scanned_by } }

    @Test
    fun knownCodeMarksAttendanceAndHomeShowsTheMember() {
        TestSupport.signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val grid = home.findViewById<RecyclerView>(R.id.mRecyclerview)
        TestSupport.waitUntil("the home tiles") { (grid.adapter?.itemCount ?: 0) > 0 }
        TestSupport.rows(grid).first { it.itemView.findViewById<TextView>(R.id.mText).text == "Scan" }
            .itemView.findViewById<View>(R.id.mCardViewClick).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(400, started.requestCode)

        val scanner = scan("2", started.intent)
        assertEquals(listOf("2" to "1"), scans())
        assertEquals("Attendance marked for Noah Brooks", ShadowToast.getTextOfLatestToast())
        val result = shadowOf(scanner).resultIntent
        assertEquals(400, shadowOf(scanner).resultCode)
        assertEquals("eventAttended", result.getStringExtra("type"))
        assertEquals("2", result.getStringExtra("id"))

        shadowOf(home).receiveResult(started.intent, 400, result)
        TestSupport.waitUntil("the scan dialog") {
            ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !is ProgressDialog && it.isShowing }
        }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Noah Brooks", dialog.title.toString())
        assertEquals("noah.brooks@chapter.example", dialog.message.toString())
    }

    @Test
    fun unknownCodeToastsTheErrorAndFinishesWithoutAResult() {
        TestSupport.signIn()
        val scanner = scan("9999")
        assertEquals("Invalid QR code", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).resultCode)
        assertNull(shadowOf(scanner).resultIntent)
        assertEquals(emptyList<Pair<String, String>>(), scans())
        assertTrue("progress dialog closed", !ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun cameraPermissionRequestGrantPermanentDenialAndBack() {
        TestSupport.signIn()
        val app = shadowOf(TestSupport.app)
        app.denyPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java).setup().get()
        val shadow = shadowOf(scanner)
        val button = scanner.findViewById<Button>(R.id.buttonPermission)
        val request = shadow.lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        assertEquals(View.VISIBLE, button.visibility)

        app.grantPermissions(Manifest.permission.CAMERA)
        scanner.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(View.GONE, button.visibility)

        app.denyPermissions(Manifest.permission.CAMERA)
        scanner.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        val settings = shadow.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.parse("package:com.nordazo"), settings.data)
        assertSame("no second request after a permanent denial", request, shadow.lastRequestedPermission)

        scanner.findViewById<View>(R.id.mBackImg).performClick()
        assertTrue(scanner.isFinishing)
        assertEquals(400, shadow.resultCode)
        assertNull(shadow.resultIntent)
    }
}
