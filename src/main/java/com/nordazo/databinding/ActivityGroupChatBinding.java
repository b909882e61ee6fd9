/*
 * Binds the single required view, a TabLayout, of the group chat layout, whose root is a
 * CoordinatorLayout. inflate creates R.layout.activity_group_chat and passes it to bind.
 */
package com.nordazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordazo.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityGroupChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout mTabLayout;

  private ActivityGroupChatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout mTabLayout) {
    this.rootView = rootView;
    this.mTabLayout = mTabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the CoordinatorLayout root itself is returned for the cast in
    // bind. Attaching with true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupChatBinding bind(@NonNull View rootView) {
    // With a single lookup, no labeled block is needed; the missing case throws right away and
    // names the id through getResourceName.
    int id = R.id.mTabLayout;
    TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
    if (mTabLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a CoordinatorLayout. Any other root type fails here with
    // ClassCastException, after the tab lookup has already succeeded.
    return new ActivityGroupChatBinding((CoordinatorLayout) rootView, mTabLayout);
  }
}
