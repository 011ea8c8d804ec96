/*
 * View binding for the big banner notification item layout, holding its LinearLayout root and the
 * tvBannerBig text view. The inflate methods create the layout and pass it to bind, which looks up
 * the text view by id. When the view is found, bind wraps both views. When it is missing, bind
 * reports the missing resource name and returns null.
 */
package com.obsalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.obsalio.R;

import unnamed.BindingErrorReporter;

public final class ObsalioBannerNotificationItemBigBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBannerBig;

  private ObsalioBannerNotificationItemBigBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBannerBig) {
    this.rootView = rootView;
    this.tvBannerBig = tvBannerBig;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObsalioBannerNotificationItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    // This variant has no parent, so the view is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObsalioBannerNotificationItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind needs; attaching happens below instead.
    View root = inflater.inflate(R.layout.obsalio_banner_notification_item_big, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObsalioBannerNotificationItemBigBinding bind(@NonNull View rootView) {
    int id = R.id.tvBannerBig;
    // The search covers rootView and its descendants for this id.
    TextView tvBannerBig = ViewBindings.findChildViewById(rootView, id);
    if (tvBannerBig != null) {
      // The cast assumes the layout's root element is a LinearLayout.
      return new ObsalioBannerNotificationItemBigBinding((LinearLayout) rootView, tvBannerBig);
    }
    // The report names the missing id by its resource name, and the method then returns null to
    // its caller.
    BindingErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
