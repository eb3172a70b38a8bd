/*
 * Abstract binding for the activity_land_requirement_detail layout. It exposes eleven views as
 * final fields set once by the protected constructor: info and additional-details cards, a
 * more-details button, an edit/submit row, a share button and a progress overlay. Its static
 * inflate and bind overloads call DataBindingUtil with this layout id and a default or given
 * DataBindingComponent, then cast the result to this type.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalnoza.propertybuzz.material.R;

public abstract class ActivityLandRequirementDetailBinding extends ViewDataBinding {
  /**
   * Part of the llEditRequirement row, next to btnSubmit.
   */
  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnMoreDetails;

  @NonNull
  public final Button btnSubmit;

  /**
   * Card that holds tvAdditionalDetails and btnMoreDetails.
   */
  @NonNull
  public final CardView cvAdditionalDetails;

  @NonNull
  public final CardView cvInfo;

  /**
   * Floating share button from the Material components library.
   */
  @NonNull
  public final FloatingActionButton fabShare;

  @NonNull
  public final LinearLayout llEditRequirement;

  /**
   * Container inside cvInfo for the requirement's information.
   */
  @NonNull
  public final LinearLayout llInfo;

  /**
   * Overlay frame for showing progress.
   */
  @NonNull
  public final FrameLayout progressTransparentLayout;

  /**
   * CoordinatorLayout that the floating action button sits in; it is not the binding root.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView tvAdditionalDetails;

  /**
   * Only the Impl calls this. Argument order must match its casts from the bindings array, for
   * example btnEdit from slot 9.
   */
  protected ActivityLandRequirementDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnEdit, Button btnMoreDetails, Button btnSubmit,
      CardView cvAdditionalDetails, CardView cvInfo, FloatingActionButton fabShare,
      LinearLayout llEditRequirement, LinearLayout llInfo, FrameLayout progressTransparentLayout,
      CoordinatorLayout rootLayout, TextView tvAdditionalDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.btnMoreDetails = btnMoreDetails;
    this.btnSubmit = btnSubmit;
    this.cvAdditionalDetails = cvAdditionalDetails;
    this.cvInfo = cvInfo;
    this.fabShare = fabShare;
    this.llEditRequirement = llEditRequirement;
    this.llInfo = llInfo;
    this.progressTransparentLayout = progressTransparentLayout;
    this.rootLayout = rootLayout;
    this.tvAdditionalDetails = tvAdditionalDetails;
  }

  @NonNull
  public static ActivityLandRequirementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLandRequirementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast is valid only when DataBindingUtil resolves this layout id to a subclass of this
    // type.
    return (ActivityLandRequirementDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_land_requirement_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLandRequirementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLandRequirementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityLandRequirementDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_land_requirement_detail, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout through the default component.
   */
  public static ActivityLandRequirementDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLandRequirementDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id lets the base class check that the view was inflated from this layout.
    return (ActivityLandRequirementDetailBinding)bind(component, view, R.layout.activity_land_requirement_detail);
  }
}
