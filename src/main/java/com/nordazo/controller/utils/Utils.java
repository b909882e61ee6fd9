package com.nordazo.controller.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;

import com.nordazo.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared helpers. The image loader and its display options are read both as static fields and
 * through their getters; both stay null until initImageLoader runs (the Application does it).
 */
public class Utils {
    public static ImageLoader imageLoader;
    public static DisplayImageOptions imgDisplayOptions;
    private static ProgressDialog progressDialog;

    public static void initImageLoader(Context context) {
        if (imageLoader != null) {
            return;
        }
        imgDisplayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader loader = ImageLoader.getInstance();
        loader.init(new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(imgDisplayOptions)
                .build());
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static DisplayImageOptions getImgDisplayOptions() {
        return imgDisplayOptions;
    }

    /**
     * One progress dialog at a time: a new one replaces the one still showing.
     */
    public static void showProgressDialog(Activity activity) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with its activity
            }
        }
        progressDialog = null;
    }

    /**
     * "18:30:00" becomes "06:30 PM"; text in another form comes back unchanged.
     */
    public static String timeConversion(String time) {
        try {
            return new SimpleDateFormat("hh:mm a", Locale.US)
                    .format(new SimpleDateFormat("HH:mm:ss", Locale.US).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    public static CharSequence convertHtmlToString(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static void sendEmail(String email, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    public static void openUrl(String url, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * A link tapped inside shown HTML opens in the browser.
     */
    public static void openInWeb(String url, Activity activity) {
        openUrl(url, activity);
    }

    public static void intentPhone(String phone, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
