package com.nordazo.controller.utils.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.nordazo.controller.interfaces.OnCameraPermissionListener

/**
 * Asks for the CAMERA permission on behalf of an activity and reports the outcome to the
 * listener. The activity forwards its permission and activity results here.
 */
class CameraPermission(
    private val activity: Activity,
    private val listener: OnCameraPermissionListener?
) {
    /**
     * Before the first denial the rationale flag is also false, so a permanent denial can only
     * be told apart after this helper has seen one.
     */
    private var sawDenial = false

    fun hasPermissions(): Boolean =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED

    fun requestPermission() {
        when {
            hasPermissions() -> listener?.onGranted()
            sawDenial && !shouldShowRationale() -> listener?.onPermissionPermanentlyDenied()
            else -> {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CODE)
                listener?.onRequest()
            }
        }
    }

    /** An interrupted request (empty arrays) or one without CAMERA reports nothing. */
    fun onRequestPermissionsResult(permissions: Array<out String>, grantResults: IntArray) {
        val index = permissions.indexOf(Manifest.permission.CAMERA)
        if (index < 0 || index >= grantResults.size) return
        if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
            listener?.onGranted()
            return
        }
        sawDenial = true
        if (shouldShowRationale()) listener?.onRequest() else listener?.onPermissionPermanentlyDenied()
    }

    /**
     * Called when the activity gets a result, e.g. back from the app settings page: reports the
     * permission if it is granted now. Request and result codes are not needed for that.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (hasPermissions()) listener?.onGranted()
    }

    private fun shouldShowRationale(): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)

    companion object {
        const val REQUEST_CODE = 101
    }
}
