/*
 * Holds typed references to the views of fragment_main for data binding. The constructor looks up
 * every view once with find, which fails at once with the view's resource name if the layout lacks
 * it, then tags the root and marks the binding dirty. No variables are bound, so executeBindings
 * only clears the dirty flag, and setVariable and onFieldChange report nothing handled.
 */
package com.zenrelin.gamersvpn.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.zenrelin.gamersvpn.R;

/**
 * Typed references to the views of fragment_main, made by DataBindingUtil through
 * androidx.databinding.DataBinderMapperImpl. The layout binds no variables.
 */
public final class FragmentMainBinding extends ViewDataBinding {
  @NonNull public final Button btnPing;
  @NonNull public final FrameLayout btnConnect;
  @NonNull public final Button browser;
  @NonNull public final TextView byteInTv;
  @NonNull public final TextView byteOutTv;
  @NonNull public final Button category;
  @NonNull public final TextView city;
  @NonNull public final TextView countryName;
  @NonNull public final LinearLayout currentConnectionLayout;
  @NonNull public final Button developerPage;
  @NonNull public final TextView durationTv;
  @NonNull public final ImageView imageOp1;
  @NonNull public final TextView logTvDown;
  @NonNull public final TemplateView nativeHome;
  @NonNull public final TextView pingShow;
  @NonNull public final LinearLayout purchaseLayout;
  @NonNull public final ImageView selectedServerIcon;
  @NonNull public final Button speedInfo;
  @NonNull public final Button speedtest;
  @NonNull public final TextView textStatus;
  @NonNull public final Button tutorial;

  /**
   * Starts at -1, with all bits set, so the binding counts as pending even before invalidateAll
   * sets it to 1. A value of 0 means bound.
   */
  private long mDirtyFlags = -1;

  public FragmentMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 is the number of observable fields this binding tracks; there are none.
    super(bindingComponent, root, 0);
    btnPing = find(root, R.id.btnPing);
    btnConnect = find(root, R.id.btnConnect);
    browser = find(root, R.id.browser);
    byteInTv = find(root, R.id.byteInTv);
    byteOutTv = find(root, R.id.byteOutTv);
    category = find(root, R.id.category);
    city = find(root, R.id.city);
    countryName = find(root, R.id.countryName);
    currentConnectionLayout = find(root, R.id.currentConnectionLayout);
    developerPage = find(root, R.id.developerPage);
    durationTv = find(root, R.id.durationTv);
    imageOp1 = find(root, R.id.imageOp1);
    logTvDown = find(root, R.id.logTvDown);
    nativeHome = find(root, R.id.nativeHome);
    pingShow = find(root, R.id.pingShow);
    purchaseLayout = find(root, R.id.purchaseLayout);
    selectedServerIcon = find(root, R.id.selectedServerIcon);
    speedInfo = find(root, R.id.speedInfo);
    speedtest = find(root, R.id.speedtest);
    textStatus = find(root, R.id.textStatus);
    tutorial = find(root, R.id.tutorial);
    // Tags the root so the binding can later be found from its root view.
    setRootTag(root);
    // Requests the first binding pass. With nothing to bind, that pass only clears mDirtyFlags.
    invalidateAll();
  }

  private static <T extends View> T find(View root, int id) {
    // Searches the views below the root, not the root itself.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // The message names the resource, e.g. "com.zenrelin.gamersvpn:id/btnPing".
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The cast holds only while fragment_main's root is a ScrollView. Any other root type throws
    // ClassCastException here.
    return (ScrollView) super.getRoot();
  }

  @Override
  public void invalidateAll() {
    // Every read and write of mDirtyFlags takes this object's lock, so hasPendingBindings sees a
    // consistent value.
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // false tells the caller this layout declares no variable with that id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to write into the views. Clearing the flags ends the pending state that
    // hasPendingBindings reports.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
