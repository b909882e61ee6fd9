/*
 * Scans a QR code with the camera, sends its text to HomeServiceClass to check event attendance,
 * and then closes with the outcome. onCreate wires the service callbacks and a CameraPermission
 * helper. That helper's listener updates permissionStatus and the permission button. onResume
 * either starts the camera or asks for permission, and onPause stops it. Permission dialog results
 * and activity results are forwarded to CameraPermission. A decoded code shows a progress dialog
 * and sends the request, and isEventAttended or error then ends the activity.
 */
package com.nordazo.view.activities.home.scan

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.nordazo.R
import com.nordazo.controller.interfaces.OnCameraPermissionListener
import com.nordazo.controller.interfaces.homeListeners.eventListener.IsEventAttendedListener
import com.nordazo.controller.retrofit.apiServicesClass.homeServices.HomeServiceClass
import com.nordazo.controller.utils.CommonUtils
import com.nordazo.controller.utils.Utils
import com.nordazo.controller.utils.permissions.CameraPermission
import com.google.zxing.Result

import me.dm7.barcodescanner.zxing.ZXingScannerView

class ScannerActivity : AppCompatActivity(), ZXingScannerView.ResultHandler, IsEventAttendedListener {

    private lateinit var mScannerView: ZXingScannerView
    private var mHomeServiceClass: HomeServiceClass? = null
    private var cameraPermission: CameraPermission? = null
    private var mBack: ImageView? = null
    private var mToolbarText: TextView? = null
    private var buttonPermission: Button? = null
    /**
     * 0 until CameraPermission reports; only then does a resume ask. The value decides whether the
     * permission button asks again or opens the app settings.
     */
    private var permissionStatus = 0 // 1->request, 2->always denied

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scanbarcode)

        // Exceptions while wiring views and helpers are printed and swallowed, and the activity
        // stays open.
        try {

            mHomeServiceClass = HomeServiceClass(this)
            // Registers this activity, so the service's answers come back through isEventAttended
            // and error.
            mHomeServiceClass?.getEventAttendListener(this)
            // The listener property is declared further down but is initialized during
            // construction, before onCreate runs, so it is already set when passed here.
            cameraPermission = CameraPermission(this@ScannerActivity, onPermissionRequestListener)
            mScannerView = findViewById(R.id.scanner)
            mBack = findViewById(R.id.mBackImg)
            mToolbarText = findViewById(R.id.mToolbarText)
            mToolbarText?.text = this.resources.getString(R.string.scan_qr)
            buttonPermission = findViewById(R.id.buttonPermission)
            mBack?.setOnClickListener {
                onBackPressed()
            }
            // Status 2 means the system will no longer show the request dialog, so the button
            // sends the user to the app settings instead; status 0 or 1 asks again.
            buttonPermission?.setOnClickListener {
                if (permissionStatus == 2)  // alawys denied
                    openSetting()
                else
                    cameraPermission?.requestPermission()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // When permission is already held, scanning starts at once and the button is hidden.
        if (cameraPermission?.hasPermissions()!!) {
            mScannerView.setResultHandler(this)
            mScannerView.startCamera()
            buttonPermission?.visibility = View.GONE
        } else {
            // Later resumes (the request dialog closing is one) leave asking to the button, so a
            // denial does not bring the dialog straight back.
            if (permissionStatus == 0) cameraPermission?.requestPermission()
            buttonPermission?.visibility = View.VISIBLE
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // CameraPermission works out the outcome and reports it through
        // onPermissionRequestListener.
        cameraPermission?.onRequestPermissionsResult(permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Activity results are handed to CameraPermission with their request and result codes
        // before the default handling.
        cameraPermission?.onActivityResult(requestCode, resultCode)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        // The camera is released whenever the activity leaves the foreground; onResume starts it
        // again if permission is held.
        mScannerView.stopCamera()
    }

    override fun handleResult(rawResult: Result) {
        // The progress dialog is hidden again in isEventAttended.
        Utils.showProgressDialog(this@ScannerActivity)
        mHomeServiceClass?.getIsEventAttended(rawResult.text.toString())
        // ZXingScannerView stops the preview after handing over a result. This restarts it while
        // the request runs, with no handler, so the same code is not sent again.
        mScannerView.resumeCameraPreview(null)
    }

    /**
     * Opens this app's system details page, where a permanently denied camera permission can be
     * turned on; onResume checks again when the user comes back.
     */
    private fun openSetting() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Shows the server message, then returns result code 400 with type "eventAttended" and the
     * returned id to the caller.
     */
    override fun isEventAttended(message: String, id: String) {
        Utils.hideProgressDialog()
        Toast.makeText(this@ScannerActivity, message, Toast.LENGTH_LONG).show()
        val resultIntent = Intent()
        resultIntent.putExtra("type", "eventAttended")
        resultIntent.putExtra("id", id)
        setResult(400, resultIntent)
        finish()
    }

    override fun error(error: String) {
        Toast.makeText(this@ScannerActivity, error, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onBackPressed() {
        // Back also reports 400, but with no data intent, unlike isEventAttended.
        setResult(400)
        CommonUtils.backPress(this)
    }

    /**
     * Callbacks from CameraPermission: onRequest and onPermissionPermanentlyDenied set
     * permissionStatus for the button and for onResume, and onGranted starts scanning the same way
     * onResume does.
     */
    private val onPermissionRequestListener: OnCameraPermissionListener? = object : OnCameraPermissionListener {
        override fun onRequest() {
            permissionStatus = 1
            buttonPermission?.visibility = View.VISIBLE
        }

        override fun onGranted() {
            mScannerView.setResultHandler(this@ScannerActivity)
            mScannerView.startCamera()
            buttonPermission?.visibility = View.GONE
        }

        override fun onPermissionPermanentlyDenied() {
            permissionStatus = 2
            buttonPermission?.visibility = View.VISIBLE
        }
    }
}
