/*
 * Exposes the help image of layout_emergency_help_dark as a final field, with the same static
 * entry points as the light variant. The inflate overloads without a component fall back to
 * DataBindingUtil's default and end in DataBindingUtil.inflate with this layout id. bind wraps a
 * view that is already inflated. The concrete subclass supplies the image, which the constructor
 * stores once.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnoza.propertybuzz.material.R;

/**
 * Binding for layout_emergency_help_dark, the help strip for dark backgrounds.
 */
public abstract class LayoutEmergencyHelpDarkBinding extends ViewDataBinding {
  /**
   * This has the same field name as the light variant, but the two bindings are separate types, so
   * one cannot be cast to the other.
   */
  @NonNull
  public final ImageView imageEmergencyHelp;

  /**
   * The views come in alphabetical field order.
   */
  protected LayoutEmergencyHelpDarkBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imageEmergencyHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageEmergencyHelp = imageEmergencyHelp;
  }

  @NonNull
  public static LayoutEmergencyHelpDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, which is null unless the app has set
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEmergencyHelpDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Nothing is attached here, so the caller must add the returned root to a parent.
    return DataBindingUtil.<LayoutEmergencyHelpDarkBinding>inflate(inflater, R.layout.layout_emergency_help_dark, null, false, component);
  }

  @NonNull
  public static LayoutEmergencyHelpDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEmergencyHelpDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutEmergencyHelpDarkBinding>inflate(inflater, R.layout.layout_emergency_help_dark, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated layout_emergency_help_dark.
   */
  public static LayoutEmergencyHelpDarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutEmergencyHelpDarkBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id tells the mapper which binding to build; the cast expects this class.
    return (LayoutEmergencyHelpDarkBinding)bind(component, view, R.layout.layout_emergency_help_dark);
  }
}
