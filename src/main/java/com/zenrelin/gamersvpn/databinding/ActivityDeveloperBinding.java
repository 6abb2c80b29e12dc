/*
 * Binds the developer screen layout. It inflates a root view or takes one it is given, finds the
 * back image and three LinearLayouts by id, and exposes them as final fields. bind is the only
 * place lookups happen; inflate just builds the view tree and hands it to bind. A missing view
 * aborts with an exception that names its id.
 */
package com.zenrelin.gamersvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.gamersvpn.R;

public final class ActivityDeveloperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView developerBack;

  @NonNull
  public final LinearLayout oneDev;

  @NonNull
  public final LinearLayout threeDev;

  @NonNull
  public final LinearLayout towDev;

  private ActivityDeveloperBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView developerBack, @NonNull LinearLayout oneDev,
      @NonNull LinearLayout threeDev, @NonNull LinearLayout towDev) {
    this.rootView = rootView;
    this.developerBack = developerBack;
    this.oneDev = oneDev;
    this.threeDev = threeDev;
    this.towDev = towDev;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off and adds the view by hand only when asked. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break id names the view that was not found. Lookups
    // run in field order and stop at the first failure.
    int id;
    missingId: {
      id = R.id.developer_back;
      ImageView developerBack = ViewBindings.findChildViewById(rootView, id);
      if (developerBack == null) {
        break missingId;
      }

      id = R.id.one_dev;
      LinearLayout oneDev = ViewBindings.findChildViewById(rootView, id);
      if (oneDev == null) {
        break missingId;
      }

      id = R.id.three_dev;
      LinearLayout threeDev = ViewBindings.findChildViewById(rootView, id);
      if (threeDev == null) {
        break missingId;
      }

      id = R.id.tow_dev;
      LinearLayout towDev = ViewBindings.findChildViewById(rootView, id);
      if (towDev == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDeveloperBinding((RelativeLayout) rootView, developerBack, oneDev,
          threeDev, towDev);
    }
    // The message names the resource, e.g. "com.zenrelin.gamersvpn:id/one_dev".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
