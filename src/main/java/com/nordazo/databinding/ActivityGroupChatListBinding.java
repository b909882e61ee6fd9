/*
 * Holds typed references to the eight required views of the group chat list layout: an ImageView,
 * a ProgressBar, a RecyclerView, a SwipeRefreshLayout, a Toolbar and three TextViews. inflate
 * builds R.layout.activity_group_chat_list and passes it to bind. bind resolves the ids in order
 * and constructs the binding only when all are present. A missing id ends in a
 * NullPointerException naming that id, and the root must be a LinearLayout because bind casts it.
 */
package com.nordazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordazo.R;

/**
 * Built only through bind, because the constructor is private; its fields point into one inflated
 * tree.
 */
public final class ActivityGroupChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mBackImg;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final RecyclerView mRecyclerview;

  @NonNull
  public final SwipeRefreshLayout mRefreshLayout;

  /**
   * mToolbarText and mToolbarTextView are separate TextViews with distinct ids, and each is looked
   * up and checked on its own.
   */
  @NonNull
  public final TextView mToolbarText;

  @NonNull
  public final TextView mToolbarTextView;

  @NonNull
  public final TextView noDataFoundText;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGroupChatListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mBackImg, @NonNull ProgressBar mProgressBar,
      @NonNull RecyclerView mRecyclerview, @NonNull SwipeRefreshLayout mRefreshLayout,
      @NonNull TextView mToolbarText, @NonNull TextView mToolbarTextView,
      @NonNull TextView noDataFoundText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mBackImg = mBackImg;
    this.mProgressBar = mProgressBar;
    this.mRecyclerview = mRecyclerview;
    this.mRefreshLayout = mRefreshLayout;
    this.mToolbarText = mToolbarText;
    this.mToolbarTextView = mToolbarTextView;
    this.noDataFoundText = noDataFoundText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root returned by getRoot starts out detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the returned view is the LinearLayout root that bind casts. A true
    // attachToParent then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupChatListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves the failing id for the message. With
    // mBackImg and mProgressBar found but mRecyclerview absent, the error names mRecyclerview and
    // the later ids go unchecked.
    missingId: {
      id = R.id.mBackImg;
      ImageView mBackImg = ViewBindings.findChildViewById(rootView, id);
      if (mBackImg == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mRecyclerview;
      RecyclerView mRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerview == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SwipeRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mToolbarText;
      TextView mToolbarText = ViewBindings.findChildViewById(rootView, id);
      if (mToolbarText == null) {
        break missingId;
      }

      id = R.id.mToolbarTextView;
      TextView mToolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (mToolbarTextView == null) {
        break missingId;
      }

      id = R.id.noDataFoundText;
      TextView noDataFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noDataFoundText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityGroupChatListBinding((LinearLayout) rootView, mBackImg, mProgressBar,
          mRecyclerview, mRefreshLayout, mToolbarText, mToolbarTextView, noDataFoundText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
