/*
 * Exposes the six views of the sold-status dialog as final public fields and offers the static
 * ways to obtain them. Each inflate overload without a component passes DataBindingUtil's default
 * one and ends in a DataBindingUtil.inflate call for dialog_property_status_sold, which builds the
 * concrete subclass through the app's mapper. bind does the same for a view that is already
 * inflated. The subclass supplies the views to the constructor, which stores them once.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnoza.propertybuzz.material.R;

/**
 * Binding for dialog_property_status_sold: the "sold through" choices and the remarks field.
 */
public abstract class DialogPropertyStatusSoldBinding extends ViewDataBinding {
  @NonNull
  public final EditText feedback;

  @NonNull
  public final RadioGroup radioGroupSoldThrough;

  @NonNull
  public final RadioButton soldThroughAgent;

  @NonNull
  public final RadioButton soldThroughMyEstatePoint;

  @NonNull
  public final RadioButton soldThroughOtherPortal;

  @NonNull
  public final RadioButton soldThroughYourNetwork;

  /**
   * The views come in alphabetical field order.
   */
  protected DialogPropertyStatusSoldBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText feedback, RadioGroup radioGroupSoldThrough, RadioButton soldThroughAgent, RadioButton soldThroughMyEstatePoint, RadioButton soldThroughOtherPortal, RadioButton soldThroughYourNetwork) {
    // _localFieldCount sizes the parent's table of observed fields; the subclass passes 0 because
    // the layout observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.feedback = feedback;
    this.radioGroupSoldThrough = radioGroupSoldThrough;
    this.soldThroughAgent = soldThroughAgent;
    this.soldThroughMyEstatePoint = soldThroughMyEstatePoint;
    this.soldThroughOtherPortal = soldThroughOtherPortal;
    this.soldThroughYourNetwork = soldThroughYourNetwork;
  }

  @NonNull
  public static DialogPropertyStatusSoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPropertyStatusSoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the returned binding's root is not attached
    // anywhere, so the caller must add it to a parent or window itself.
    return DataBindingUtil.<DialogPropertyStatusSoldBinding>inflate(inflater, R.layout.dialog_property_status_sold, null, false, component);
  }

  @NonNull
  public static DialogPropertyStatusSoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPropertyStatusSoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the root is added to the given parent, yet the binding of the
    // inflated layout is still what comes back, not the parent.
    return DataBindingUtil.<DialogPropertyStatusSoldBinding>inflate(inflater, R.layout.dialog_property_status_sold, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated dialog_property_status_sold.
   */
  public static DialogPropertyStatusSoldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPropertyStatusSoldBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id tells the mapper which binding class to build; the cast assumes it builds this
    // one.
    return (DialogPropertyStatusSoldBinding)bind(component, view, R.layout.dialog_property_status_sold);
  }
}
