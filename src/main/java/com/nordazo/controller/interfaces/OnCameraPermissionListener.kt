package com.nordazo.controller.interfaces

/**
 * Outcome of a CameraPermission request.
 */
interface OnCameraPermissionListener {
    /** The system dialog was (or will again be) shown; the permission is not granted yet. */
    fun onRequest()

    fun onGranted()

    /** Denied with "don't ask again": only the app settings page can grant it now. */
    fun onPermissionPermanentlyDenied()
}
