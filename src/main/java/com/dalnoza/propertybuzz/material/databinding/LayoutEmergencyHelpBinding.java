/*
 * Exposes the help image of layout_emergency_help as a final field and offers the static ways to
 * obtain a binding for it. The inflate overloads that take no component use DataBindingUtil's
 * default and end in DataBindingUtil.inflate with this layout id. bind wraps a view that is
 * already inflated. The concrete subclass finds the image and hands it to the constructor.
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
 * Binding for layout_emergency_help, the help strip shown on the listing and login forms.
 */
public abstract class LayoutEmergencyHelpBinding extends ViewDataBinding {
  /**
   * The concrete binding finds this view by its id in slot 1, under a LinearLayout root kept in
   * slot 0.
   */
  @NonNull
  public final ImageView imageEmergencyHelp;

  /**
   * The views come in alphabetical field order.
   */
  protected LayoutEmergencyHelpBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imageEmergencyHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageEmergencyHelp = imageEmergencyHelp;
  }

  @NonNull
  public static LayoutEmergencyHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEmergencyHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the root is returned unattached and the caller
    // must add it to a parent.
    return DataBindingUtil.<LayoutEmergencyHelpBinding>inflate(inflater, R.layout.layout_emergency_help, null, false, component);
  }

  @NonNull
  public static LayoutEmergencyHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEmergencyHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutEmergencyHelpBinding>inflate(inflater, R.layout.layout_emergency_help, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated layout_emergency_help.
   */
  public static LayoutEmergencyHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutEmergencyHelpBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id picks the binding class; the cast assumes the mapper builds this one for it.
    return (LayoutEmergencyHelpBinding)bind(component, view, R.layout.layout_emergency_help);
  }
}
