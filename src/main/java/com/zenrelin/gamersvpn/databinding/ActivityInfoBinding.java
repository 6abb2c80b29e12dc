/*
 * Binds the info screen layout. bind finds sixteen child views by id: containers, chart holders,
 * text views for ping, download and upload, images and a start button. The root itself serves as
 * activityMain. inflate builds the tree from the layout resource and passes it to bind, which
 * checks the views in a fixed order and throws on the first one that is absent, naming its
 * resource.
 */
package com.zenrelin.gamersvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.gamersvpn.R;

public final class ActivityInfoBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView. The root carries this id, so it is taken directly rather than
   * searched for.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final LinearLayout adContainerSpeedTest;

  @NonNull
  public final ImageView barImageView;

  @NonNull
  public final CardView buttoncont;

  @NonNull
  public final LinearLayout chartDownload;

  @NonNull
  public final LinearLayout chartPing;

  @NonNull
  public final LinearLayout chartUpload;

  @NonNull
  public final TextView downloadTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout maincont;

  @NonNull
  public final TextView pingTextView;

  @NonNull
  public final ImageView speedBack;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView uploadTextView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull LinearLayout adContainerSpeedTest,
      @NonNull ImageView barImageView, @NonNull CardView buttoncont,
      @NonNull LinearLayout chartDownload, @NonNull LinearLayout chartPing,
      @NonNull LinearLayout chartUpload, @NonNull TextView downloadTextView,
      @NonNull ImageView imageView, @NonNull LinearLayout maincont, @NonNull TextView pingTextView,
      @NonNull ImageView speedBack, @NonNull Button startButton, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView uploadTextView) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.adContainerSpeedTest = adContainerSpeedTest;
    this.barImageView = barImageView;
    this.buttoncont = buttoncont;
    this.chartDownload = chartDownload;
    this.chartPing = chartPing;
    this.chartUpload = chartUpload;
    this.downloadTextView = downloadTextView;
    this.imageView = imageView;
    this.maincont = maincont;
    this.pingTextView = pingTextView;
    this.speedBack = speedBack;
    this.startButton = startButton;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.uploadTextView = uploadTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout params from it.
    // The view is then added by hand when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, the labeled block is left and
    // id still names that view.
    int id;
    missingId: {
      // The root needs no lookup, because ViewBindings.findChildViewById searches only
      // descendants. This cast covers the root's own id and throws ClassCastException if the root
      // is not a RelativeLayout.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      // Checks run in field order starting with the ad container, so if several views are gone the
      // error reports the first of them.
      id = R.id.ad_container_speed_test;
      LinearLayout adContainerSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (adContainerSpeedTest == null) {
        break missingId;
      }

      id = R.id.barImageView;
      ImageView barImageView = ViewBindings.findChildViewById(rootView, id);
      if (barImageView == null) {
        break missingId;
      }

      id = R.id.buttoncont;
      CardView buttoncont = ViewBindings.findChildViewById(rootView, id);
      if (buttoncont == null) {
        break missingId;
      }

      id = R.id.chartDownload;
      LinearLayout chartDownload = ViewBindings.findChildViewById(rootView, id);
      if (chartDownload == null) {
        break missingId;
      }

      id = R.id.chartPing;
      LinearLayout chartPing = ViewBindings.findChildViewById(rootView, id);
      if (chartPing == null) {
        break missingId;
      }

      id = R.id.chartUpload;
      LinearLayout chartUpload = ViewBindings.findChildViewById(rootView, id);
      if (chartUpload == null) {
        break missingId;
      }

      id = R.id.downloadTextView;
      TextView downloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.maincont;
      LinearLayout maincont = ViewBindings.findChildViewById(rootView, id);
      if (maincont == null) {
        break missingId;
      }

      id = R.id.pingTextView;
      TextView pingTextView = ViewBindings.findChildViewById(rootView, id);
      if (pingTextView == null) {
        break missingId;
      }

      id = R.id.speed_back;
      ImageView speedBack = ViewBindings.findChildViewById(rootView, id);
      if (speedBack == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.uploadTextView;
      TextView uploadTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadTextView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as activityMain.
      return new ActivityInfoBinding((RelativeLayout) rootView, activityMain, adContainerSpeedTest,
          barImageView, buttoncont, chartDownload, chartPing, chartUpload, downloadTextView,
          imageView, maincont, pingTextView, speedBack, startButton, textView, textView2, textView3,
          uploadTextView);
    }
    // The error names the missing resource, e.g. "com.zenrelin.gamersvpn:id/chartPing".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
