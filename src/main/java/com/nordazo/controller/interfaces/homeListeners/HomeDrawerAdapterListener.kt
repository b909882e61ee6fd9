/*
 * Single-method callback that receives a list position together with a name string.
 */
package com.nordazo.controller.interfaces.homeListeners

interface HomeDrawerAdapterListener {
    fun homeDrawerAdapterListener(position: Int, name: String)
}
