/*
 * Binds the four required views of the events layout: a FrameLayout, a RecyclerView, a TabLayout
 * and a ViewPager. inflate builds R.layout.activity_events and passes the tree to bind. bind
 * resolves each id in order and either returns a binding or throws for the first id it cannot
 * find. The root must be a LinearLayout, since bind casts it.
 */
package com.nordazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nordazo.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mFrameLay;

  @NonNull
  public final RecyclerView mRecyclerview;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  private ActivityEventsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mFrameLay,
      @NonNull RecyclerView mRecyclerview, @NonNull TabLayout mTabLayout,
      @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.mFrameLay = mFrameLay;
    this.mRecyclerview = mRecyclerview;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToParent false keeps the returned view as the inflated root, which bind casts to
    // LinearLayout. Attaching, when asked for, happens on the next line and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventsBinding bind(@NonNull View rootView) {
    int id;
    // Any break here skips to the throw with id still set to the lookup that failed. For example,
    // a layout lacking mTabLayout reports that id even if mViewPager is missing too.
    missingId: {
      id = R.id.mFrameLay;
      FrameLayout mFrameLay = ViewBindings.findChildViewById(rootView, id);
      if (mFrameLay == null) {
        break missingId;
      }

      id = R.id.mRecyclerview;
      RecyclerView mRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerview == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // Runs only after all four lookups have succeeded.
      return new ActivityEventsBinding((LinearLayout) rootView, mFrameLay, mRecyclerview, mTabLayout,
          mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
