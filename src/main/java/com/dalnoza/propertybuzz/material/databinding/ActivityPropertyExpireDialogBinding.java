/*
 * Holds typed references to the fourteen widgets of the activity_property_expire_dialog layout and
 * provides static entry points to inflate that layout or bind to a view already inflated from it.
 * The inflate overloads all end in DataBindingUtil.inflate with that layout id, filling in the
 * default component when the caller gives none. The bind overloads end in ViewDataBinding.bind
 * followed by a cast to this type. The constructor only stores the views it receives, so a
 * subclass must locate them and pass them in the declared order.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public abstract class ActivityPropertyExpireDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView area;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout layoutDialog;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView price;

  /**
   * This is a FrameLayout here, while the post-requirement binding types its field of the same
   * name as a plain View; each binding takes the type from its own layout.
   */
  @NonNull
  public final FrameLayout progressTransparentLayout;

  @NonNull
  public final ImageView propertyImage;

  @NonNull
  public final TextView propertyType;

  @NonNull
  public final RadioButton radioAvailable;

  @NonNull
  public final RadioGroup radioGroupPropertyStatus;

  @NonNull
  public final RadioButton radioSold;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView title;

  /**
   * Positional: the three TextView arguments (location, price, propertyType) and the two Button
   * and two RadioButton pairs can be swapped without a compile error, so a subclass must keep this
   * exact order.
   */
  protected ActivityPropertyExpireDialogBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView area, Button btnCancel, Button btnNext,
      FrameLayout layoutDialog, TextView location, TextView price,
      FrameLayout progressTransparentLayout, ImageView propertyImage, TextView propertyType,
      RadioButton radioAvailable, RadioGroup radioGroupPropertyStatus, RadioButton radioSold,
      LinearLayout rootLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.area = area;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.layoutDialog = layoutDialog;
    this.location = location;
    this.price = price;
    this.progressTransparentLayout = progressTransparentLayout;
    this.propertyImage = propertyImage;
    this.propertyType = propertyType;
    this.radioAvailable = radioAvailable;
    this.radioGroupPropertyStatus = radioGroupPropertyStatus;
    this.radioSold = radioSold;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @NonNull
  public static ActivityPropertyExpireDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPropertyExpireDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller attaches getRoot(),
    // for example to a dialog.
    return DataBindingUtil.<ActivityPropertyExpireDialogBinding>inflate(inflater, R.layout.activity_property_expire_dialog, null, false, component);
  }

  @NonNull
  public static ActivityPropertyExpireDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPropertyExpireDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With a non-null root, attachToRoot decides whether the tree is added to root or only takes
    // its layout params.
    return DataBindingUtil.<ActivityPropertyExpireDialogBinding>inflate(inflater, R.layout.activity_property_expire_dialog, root, attachToRoot, component);
  }

  public static ActivityPropertyExpireDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPropertyExpireDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // ViewDataBinding.bind resolves the binding class from the activity_property_expire_dialog id,
    // and the cast relies on that id mapping to this binding type.
    return (ActivityPropertyExpireDialogBinding)bind(component, view, R.layout.activity_property_expire_dialog);
  }
}
