/*
 * Single-method callback that hands over one AlphaLinkModel.
 */
package com.nordazo.controller.interfaces.homeListeners.alphaLinks

import com.nordazo.model.homeModel.alphaLinkModel.AlphaLinkModel

interface AlphaViewClickListener {
    fun getAlphaClick(mAlphaLinkModel: AlphaLinkModel)
}
