/*
 * Abstract binding for the activity_land_expire_dialog layout. Each view with an id is exposed as
 * a final non-null field, set once by the protected constructor. The static inflate and bind
 * methods pass the layout id and an optional DataBindingComponent to DataBindingUtil, then cast
 * the result to this type. The dialog shows a property's title, taluka, district, survey number,
 * tenure and price, a sold/available radio choice, cancel/next buttons and a transparent progress
 * overlay.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnoza.propertybuzz.material.R;

public abstract class ActivityLandExpireDialogBinding extends ViewDataBinding {
  /**
   * Dismiss action of the dialog.
   */
  @NonNull
  public final Button btnCancel;

  /**
   * Confirm action; the chosen status is read from radioGroupPropertyStatus.
   */
  @NonNull
  public final Button btnNext;

  /**
   * The layout root; the Impl fills this from slot 0 of the mapped views.
   */
  @NonNull
  public final FrameLayout layoutDialog;

  /**
   * Overlay frame stacked over the dialog content, for showing progress.
   */
  @NonNull
  public final FrameLayout progressTransparentLayout;

  @NonNull
  public final RadioButton radioAvailable;

  /**
   * Holds radioSold and radioAvailable; its checked id tells which status was picked.
   */
  @NonNull
  public final RadioGroup radioGroupPropertyStatus;

  @NonNull
  public final RadioButton radioSold;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Heading text view of the dialog.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvLandTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSurveyNo;

  @NonNull
  public final TextView tvTaluka;

  @NonNull
  public final TextView tvTenure;

  /**
   * Called only by the Impl subclass. The parameter order must match the order of its casts from
   * the bindings array, or views land in the wrong fields. _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected ActivityLandExpireDialogBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, Button btnNext, FrameLayout layoutDialog,
      FrameLayout progressTransparentLayout, RadioButton radioAvailable,
      RadioGroup radioGroupPropertyStatus, RadioButton radioSold, LinearLayout rootLayout,
      TextView title, TextView tvDistrict, TextView tvLandTitle, TextView tvPrice,
      TextView tvSurveyNo, TextView tvTaluka, TextView tvTenure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.layoutDialog = layoutDialog;
    this.progressTransparentLayout = progressTransparentLayout;
    this.radioAvailable = radioAvailable;
    this.radioGroupPropertyStatus = radioGroupPropertyStatus;
    this.radioSold = radioSold;
    this.rootLayout = rootLayout;
    this.title = title;
    this.tvDistrict = tvDistrict;
    this.tvLandTitle = tvLandTitle;
    this.tvPrice = tvPrice;
    this.tvSurveyNo = tvSurveyNo;
    this.tvTaluka = tvTaluka;
    this.tvTenure = tvTenure;
  }

  @NonNull
  public static ActivityLandExpireDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLandExpireDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only when DataBindingUtil maps this layout id to a subclass of this type.
    return (ActivityLandExpireDialogBinding)DataBindingUtil.inflate(inflater, R.layout.activity_land_expire_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLandExpireDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLandExpireDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityLandExpireDialogBinding)DataBindingUtil.inflate(inflater, R.layout.activity_land_expire_dialog, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_land_expire_dialog, using the default
   * component.
   */
  public static ActivityLandExpireDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLandExpireDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id is passed so the base class can check the view's tag against this layout.
    return (ActivityLandExpireDialogBinding)bind(component, view, R.layout.activity_land_expire_dialog);
  }
}
