/*
 * Gives typed access to the two required views of the forgot-password layout, a LinearLayout and
 * an EditText, under a LinearLayout root. inflate builds R.layout.activity_forgot_password and
 * hands it to bind, which checks both ids and throws naming whichever is missing first.
 */
package com.nordazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordazo.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mDoneLay;

  @NonNull
  public final EditText mEmailEdit;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mDoneLay, @NonNull EditText mEmailEdit) {
    this.rootView = rootView;
    this.mDoneLay = mDoneLay;
    this.mEmailEdit = mEmailEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself, as bind needs. A true attachToParent
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // mDoneLay is checked before mEmailEdit, so when both are absent the error names mDoneLay.
    missingId: {
      id = R.id.mDoneLay;
      LinearLayout mDoneLay = ViewBindings.findChildViewById(rootView, id);
      if (mDoneLay == null) {
        break missingId;
      }

      id = R.id.mEmailEdit;
      EditText mEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (mEmailEdit == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((LinearLayout) rootView, mDoneLay, mEmailEdit);
    }
    // Converts the failing id to its resource name for the message. The exception reaches whoever
    // called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
