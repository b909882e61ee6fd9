// Stand-in for the im.delight AdvancedWebView library (no registry serves it), written from the
// app's calls: only the members the app uses are here.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that reports page and download events to one {@link Listener}. Its own WebViewClient
 * stays installed; a client passed to {@link #setWebViewClient} is kept beside it and consulted.
 */
public class AdvancedWebView extends WebView {

    /** Sent instead of the default (mobile) user agent while desktop mode is on. */
    static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36"
            + " (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType,
                long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    private Listener mListener;
    private WebViewClient mCustomClient;
    private String mMobileUserAgent;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setWebViewClient(new OwnClient());
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (mListener != null) {
                mListener.onDownloadRequested(url,
                        URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType,
                        contentLength, contentDisposition, userAgent);
            }
        });
    }

    /**
     * The activity is accepted for the library's call form only; events go to the listener.
     */
    public void setListener(Activity activity, Listener listener) {
        mListener = listener;
    }

    /**
     * Keeps the client for URL-loading decisions and page callbacks instead of replacing the
     * view's own client, which goes on feeding the Listener.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        mCustomClient = client;
    }

    public void setDesktopMode(boolean enabled) {
        WebSettings settings = getSettings();
        if (mMobileUserAgent == null) {
            mMobileUserAgent = settings.getUserAgentString();
        }
        settings.setUserAgentString(enabled ? DESKTOP_USER_AGENT : mMobileUserAgent);
        settings.setUseWideViewPort(enabled);
        settings.setLoadWithOverviewMode(enabled);
    }

    public void setMixedContentAllowed(boolean allowed) {
        getSettings().setMixedContentMode(allowed
                ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void setCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    public void setThirdPartyCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
    }

    public void loadHtml(String html) {
        loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }

    private final class OwnClient extends WebViewClient {

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return mCustomClient != null && mCustomClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The custom client's default for this form calls its String form.
            return mCustomClient != null && mCustomClient.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (mListener != null) {
                mListener.onPageStarted(url, favicon);
            }
            if (mCustomClient != null) {
                mCustomClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mListener != null) {
                mListener.onPageFinished(url);
            }
            if (mCustomClient != null) {
                mCustomClient.onPageFinished(view, url);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            if (mListener != null) {
                mListener.onPageError(errorCode, description, failingUrl);
            }
            if (mCustomClient != null) {
                mCustomClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                WebResourceError error) {
            // Like the framework's default: only main-frame errors count as page errors.
            if (mListener != null && request.isForMainFrame()) {
                mListener.onPageError(error.getErrorCode(),
                        String.valueOf(error.getDescription()), request.getUrl().toString());
            }
            if (mCustomClient != null) {
                mCustomClient.onReceivedError(view, request, error);
            }
        }
    }
}
