package com.nordazo.model.homeModel.socialLinkModel

/**
 * The element type of SocialLinksResponse.data; nothing in the app reads its content.
 */
class SocialLinksModel
