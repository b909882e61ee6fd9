/*
 * Notified by UserDetailServices.getNotificationApi after the server accepts a notification flag
 * change.
 */
package com.nordazo.controller.interfaces.homeListeners.setting

interface OnNotificationChangeListener {
    fun getOnNotificationChangeListener()
}
