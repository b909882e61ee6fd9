/*
 * Holds typed references to the views of the event detail layout, so callers reach them through
 * fields instead of repeated id lookups. Callers either use inflate, which builds
 * R.layout.activity_event_detail and hands the new tree to bind, or call bind directly on a tree
 * inflated elsewhere. bind looks up each required child by id in a fixed order and wraps the
 * included toolbar in its own binding. It builds the object only when every lookup succeeds;
 * otherwise it throws, naming the first id it could not find. All fields are final and set once in
 * the private constructor.
 */
package com.nordazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordazo.R;

import im.delight.android.webview.AdvancedWebView;

/**
 * Instances exist only through bind, since the constructor is private. Each one pins the views of
 * a single inflated tree, so a new tree needs a new binding.
 */
public final class ActivityEventDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the passed view to RelativeLayout, so a layout whose root
   * has another type fails there with ClassCastException rather than with the missing-id error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chapterImg;

  @NonNull
  public final LinearLayout chapterNameLay;

  @NonNull
  public final ImageView contactImg;

  @NonNull
  public final LinearLayout contactLay;

  @NonNull
  public final FrameLayout imageLay;

  @NonNull
  public final ImageView locationImg;

  @NonNull
  public final LinearLayout locationLay;

  @NonNull
  public final TextView mChapterName;

  @NonNull
  public final TextView mContact;

  @NonNull
  public final TextView mDate;

  @NonNull
  public final ImageView mDateImg;

  @NonNull
  public final TextView mDescriptionText;

  @NonNull
  public final ImageView mEventImage;

  @NonNull
  public final TextView mGoing;

  @NonNull
  public final LinearLayout mLayDetail;

  @NonNull
  public final TextView mPrice;

  @NonNull
  public final LinearLayout mProgressBarUserLay;

  @NonNull
  public final RecyclerView mRecyclerview;

  @NonNull
  public final TextView mTicket;

  @NonNull
  public final CardView mTicketCD;

  @NonNull
  public final LinearLayout mTicketLay;

  @NonNull
  public final TextView mTime;

  @NonNull
  public final ImageView mTimeImg;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final TextView mViewAll;

  @NonNull
  public final TextView mlocation;

  @NonNull
  public final TextView noOfPeople;

  @NonNull
  public final ImageView paidImg;

  @NonNull
  public final LinearLayout paidLay;

  /**
   * Not a view but the binding of the included toolbar layout, made by
   * CustomToolbarBrownishBinding.bind from the view found under R.id.toolLay.
   */
  @NonNull
  public final CustomToolbarBrownishBinding toolLay;

  @NonNull
  public final AdvancedWebView webView;

  @NonNull
  public final LinearLayout webViewProgressBar;

  /**
   * Takes every view already resolved by bind and does no checks itself, so the non-null promise
   * of the fields rests on bind having rejected any missing view.
   */
  private ActivityEventDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chapterImg,
      @NonNull LinearLayout chapterNameLay, @NonNull ImageView contactImg,
      @NonNull LinearLayout contactLay, @NonNull FrameLayout imageLay,
      @NonNull ImageView locationImg, @NonNull LinearLayout locationLay,
      @NonNull TextView mChapterName, @NonNull TextView mContact, @NonNull TextView mDate,
      @NonNull ImageView mDateImg, @NonNull TextView mDescriptionText,
      @NonNull ImageView mEventImage, @NonNull TextView mGoing, @NonNull LinearLayout mLayDetail,
      @NonNull TextView mPrice, @NonNull LinearLayout mProgressBarUserLay,
      @NonNull RecyclerView mRecyclerview, @NonNull TextView mTicket, @NonNull CardView mTicketCD,
      @NonNull LinearLayout mTicketLay, @NonNull TextView mTime, @NonNull ImageView mTimeImg,
      @NonNull TextView mTitle, @NonNull TextView mViewAll, @NonNull TextView mlocation,
      @NonNull TextView noOfPeople, @NonNull ImageView paidImg, @NonNull LinearLayout paidLay,
      @NonNull CustomToolbarBrownishBinding toolLay, @NonNull AdvancedWebView webView,
      @NonNull LinearLayout webViewProgressBar) {
    this.rootView = rootView;
    this.chapterImg = chapterImg;
    this.chapterNameLay = chapterNameLay;
    this.contactImg = contactImg;
    this.contactLay = contactLay;
    this.imageLay = imageLay;
    this.locationImg = locationImg;
    this.locationLay = locationLay;
    this.mChapterName = mChapterName;
    this.mContact = mContact;
    this.mDate = mDate;
    this.mDateImg = mDateImg;
    this.mDescriptionText = mDescriptionText;
    this.mEventImage = mEventImage;
    this.mGoing = mGoing;
    this.mLayDetail = mLayDetail;
    this.mPrice = mPrice;
    this.mProgressBarUserLay = mProgressBarUserLay;
    this.mRecyclerview = mRecyclerview;
    this.mTicket = mTicket;
    this.mTicketCD = mTicketCD;
    this.mTicketLay = mTicketLay;
    this.mTime = mTime;
    this.mTimeImg = mTimeImg;
    this.mTitle = mTitle;
    this.mViewAll = mViewAll;
    this.mlocation = mlocation;
    this.noOfPeople = noOfPeople;
    this.paidImg = paidImg;
    this.paidLay = paidLay;
    this.toolLay = toolLay;
    this.webView = webView;
    this.webViewProgressBar = webViewProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type narrows the View declared by ViewBinding to RelativeLayout, so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the returned root has no parent until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params for
    // the root. It also returns the root itself rather than the parent, which bind needs because
    // it casts the returned view to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_event_detail, parent, false);
    // Attaching is done by hand after inflating. Passing true requires a non-null parent, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when a lookup fails and control leaves the block, it still
    // holds the id that was missing.
    int id;
    // Labeled block used as a forward jump. Each break skips the remaining lookups and the
    // constructor call and lands on the throw below, giving a single error path for all required
    // views.
    missingId: {
      id = R.id.chapterImg;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when no
      // view carries the id. The result is assigned to the declared widget type unchecked, so a
      // view of another class under this id fails with ClassCastException.
      ImageView chapterImg = ViewBindings.findChildViewById(rootView, id);
      if (chapterImg == null) {
        break missingId;
      }

      id = R.id.chapterNameLay;
      LinearLayout chapterNameLay = ViewBindings.findChildViewById(rootView, id);
      if (chapterNameLay == null) {
        break missingId;
      }

      // Lookups run in field order. If chapterImg and chapterNameLay are found but contactImg is
      // absent, id equals R.id.contactImg at the break, and the error names that resource even if
      // later views are missing too.
      id = R.id.contactImg;
      ImageView contactImg = ViewBindings.findChildViewById(rootView, id);
      if (contactImg == null) {
        break missingId;
      }

      id = R.id.contactLay;
      LinearLayout contactLay = ViewBindings.findChildViewById(rootView, id);
      if (contactLay == null) {
        break missingId;
      }

      id = R.id.imageLay;
      FrameLayout imageLay = ViewBindings.findChildViewById(rootView, id);
      if (imageLay == null) {
        break missingId;
      }

      id = R.id.locationImg;
      ImageView locationImg = ViewBindings.findChildViewById(rootView, id);
      if (locationImg == null) {
        break missingId;
      }

      id = R.id.locationLay;
      LinearLayout locationLay = ViewBindings.findChildViewById(rootView, id);
      if (locationLay == null) {
        break missingId;
      }

      id = R.id.mChapterName;
      TextView mChapterName = ViewBindings.findChildViewById(rootView, id);
      if (mChapterName == null) {
        break missingId;
      }

      id = R.id.mContact;
      TextView mContact = ViewBindings.findChildViewById(rootView, id);
      if (mContact == null) {
        break missingId;
      }

      id = R.id.mDate;
      TextView mDate = ViewBindings.findChildViewById(rootView, id);
      if (mDate == null) {
        break missingId;
      }

      id = R.id.mDateImg;
      ImageView mDateImg = ViewBindings.findChildViewById(rootView, id);
      if (mDateImg == null) {
        break missingId;
      }

      id = R.id.mDescriptionText;
      TextView mDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (mDescriptionText == null) {
        break missingId;
      }

      id = R.id.mEventImage;
      ImageView mEventImage = ViewBindings.findChildViewById(rootView, id);
      if (mEventImage == null) {
        break missingId;
      }

      id = R.id.mGoing;
      TextView mGoing = ViewBindings.findChildViewById(rootView, id);
      if (mGoing == null) {
        break missingId;
      }

      id = R.id.mLayDetail;
      LinearLayout mLayDetail = ViewBindings.findChildViewById(rootView, id);
      if (mLayDetail == null) {
        break missingId;
      }

      id = R.id.mPrice;
      TextView mPrice = ViewBindings.findChildViewById(rootView, id);
      if (mPrice == null) {
        break missingId;
      }

      id = R.id.mProgressBarUserLay;
      LinearLayout mProgressBarUserLay = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBarUserLay == null) {
        break missingId;
      }

      id = R.id.mRecyclerview;
      RecyclerView mRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerview == null) {
        break missingId;
      }

      id = R.id.mTicket;
      TextView mTicket = ViewBindings.findChildViewById(rootView, id);
      if (mTicket == null) {
        break missingId;
      }

      id = R.id.mTicketCD;
      CardView mTicketCD = ViewBindings.findChildViewById(rootView, id);
      if (mTicketCD == null) {
        break missingId;
      }

      id = R.id.mTicketLay;
      LinearLayout mTicketLay = ViewBindings.findChildViewById(rootView, id);
      if (mTicketLay == null) {
        break missingId;
      }

      id = R.id.mTime;
      TextView mTime = ViewBindings.findChildViewById(rootView, id);
      if (mTime == null) {
        break missingId;
      }

      id = R.id.mTimeImg;
      ImageView mTimeImg = ViewBindings.findChildViewById(rootView, id);
      if (mTimeImg == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.mViewAll;
      TextView mViewAll = ViewBindings.findChildViewById(rootView, id);
      if (mViewAll == null) {
        break missingId;
      }

      id = R.id.mlocation;
      TextView mlocation = ViewBindings.findChildViewById(rootView, id);
      if (mlocation == null) {
        break missingId;
      }

      id = R.id.noOfPeople;
      TextView noOfPeople = ViewBindings.findChildViewById(rootView, id);
      if (noOfPeople == null) {
        break missingId;
      }

      id = R.id.paidImg;
      ImageView paidImg = ViewBindings.findChildViewById(rootView, id);
      if (paidImg == null) {
        break missingId;
      }

      id = R.id.paidLay;
      LinearLayout paidLay = ViewBindings.findChildViewById(rootView, id);
      if (paidLay == null) {
        break missingId;
      }

      id = R.id.toolLay;
      // Found as a plain View because it is the root of an included layout; this null check covers
      // only the include itself.
      View toolLay = ViewBindings.findChildViewById(rootView, id);
      if (toolLay == null) {
        break missingId;
      }
      // Wraps the included view in the toolbar layout's own binding, which is passed to the
      // constructor in place of the raw view.
      CustomToolbarBrownishBinding binding_toolLay = CustomToolbarBrownishBinding.bind(toolLay);

      id = R.id.webView;
      AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewProgressBar;
      LinearLayout webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast assumes the root of
      // activity_event_detail is a RelativeLayout.
      return new ActivityEventDetailBinding((RelativeLayout) rootView, chapterImg, chapterNameLay,
          contactImg, contactLay, imageLay, locationImg, locationLay, mChapterName, mContact,
          mDate, mDateImg, mDescriptionText, mEventImage, mGoing, mLayDetail, mPrice,
          mProgressBarUserLay, mRecyclerview, mTicket, mTicketCD, mTicketLay, mTime, mTimeImg,
          mTitle, mViewAll, mlocation, noOfPeople, paidImg, paidLay, binding_toolLay, webView,
          webViewProgressBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
