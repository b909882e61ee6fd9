/*
 * Notified by UserDetailServices.getLogoutApi after a successful logout, once the progress dialog
 * is closed.
 */
package com.nordazo.controller.interfaces.homeListeners.setting

interface OnLogoutSuccessListener {
    fun getOnLogout()
}
