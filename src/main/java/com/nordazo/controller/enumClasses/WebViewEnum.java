package com.nordazo.controller.enumClasses;

/**
 * The pages CommonViewActivity shows; webViewType is the key of the page address in the stored
 * configuration.
 */
public enum WebViewEnum {
    ABOUT("about"),
    HELPDESK("helpdesk"),
    PRIVACY("privacy"),
    TERMS_CONDITION("terms_condition"),
    VIP_PARTNERS("vip_partners"),
    VOTING("voting");

    private final String webViewType;

    WebViewEnum(String webViewType) {
        this.webViewType = webViewType;
    }

    public String getWebViewType() {
        return webViewType;
    }
}
