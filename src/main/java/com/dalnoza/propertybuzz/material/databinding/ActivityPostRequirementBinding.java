/*
 * Holds typed references to the widgets of the activity_post_requirement layout, so callers reach
 * each view through a field instead of looking up ids. It also offers static entry points that
 * either inflate that layout or attach to a view already inflated from it. Every inflate overload
 * ends in DataBindingUtil.inflate with R.layout.activity_post_requirement, and the forms without a
 * component fill in DataBindingUtil's default component. Both bind overloads end in
 * ViewDataBinding.bind and cast the result to this type. The class is abstract: its constructor
 * only stores widgets that a subclass has already pulled out of the inflated view tree.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dalnoza.propertybuzz.material.R;

import org.apmem.tools.layouts.FlowLayout;

public abstract class ActivityPostRequirementBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup actionSearchType;

  @NonNull
  public final RadioButton actionSearchTypeBuy;

  @NonNull
  public final RadioButton actionSearchTypeRent;

  @NonNull
  public final TextView bhkBedrooms;

  @NonNull
  public final EditText briefDescription;

  @NonNull
  public final TextInputLayout briefDescriptionTextinputlayout;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Spinner budgetFrom;

  @NonNull
  public final Spinner budgetTo;

  @NonNull
  public final TextView city;

  @NonNull
  public final CheckBox contactAgent;

  @NonNull
  public final TextInputLayout coveredAreaFromTextinputlayout;

  @NonNull
  public final TextInputLayout coveredAreaToTextinputlayout;

  @NonNull
  public final Spinner coveredAreaUnit;

  @NonNull
  public final CardView cvStep1;

  @NonNull
  public final CardView cvStep2;

  @NonNull
  public final CardView cvStep3;

  @NonNull
  public final CardView cvStep4;

  @NonNull
  public final EditText editAddReqCoverAreaFrom;

  @NonNull
  public final EditText editAddReqCoverAreaTo;

  @NonNull
  public final FrameLayout flNav;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivMenuBack;

  @NonNull
  public final EditText landPlotAreaFrom;

  @NonNull
  public final TextInputLayout landPlotAreaFromTextinputlayout;

  @NonNull
  public final EditText landPlotAreaTo;

  @NonNull
  public final TextInputLayout landPlotAreaToTextinputlayout;

  @NonNull
  public final Spinner landPlotAreaUnit;

  /**
   * Points at the LinearLayout in slot 1 of the implementation's binding array, the view that
   * hosts the included emergency-help layout; the binding for that included layout is held by the
   * implementation class, not here.
   */
  @NonNull
  public final LinearLayout layoutEmergencyHelp;

  @NonNull
  public final LinearLayout llBhk;

  @NonNull
  public final LinearLayout llCoveredArea;

  @NonNull
  public final LinearLayout llLandArea;

  @NonNull
  public final LinearLayout llRk;

  @NonNull
  public final TextView locality;

  /**
   * Receives slot 0 of the binding array, which the implementation treats as the layout's root
   * view.
   */
  @NonNull
  public final FrameLayout postReqView;

  @NonNull
  public final CheckBox postedByAgents;

  @NonNull
  public final CheckBox postedByDevelopers;

  @NonNull
  public final CheckBox postedByOwners;

  @NonNull
  public final Button postreqPreview;

  @NonNull
  public final Button postreqPropertySubmit;

  /**
   * Typed only as View, so callers get the plain View API here (for example visibility) unless
   * they cast.
   */
  @NonNull
  public final View progressLayout;

  @NonNull
  public final View progressTransparentLayout;

  /**
   * Uses FlowLayout from org.apmem.tools.layouts rather than a platform layout, so the layout XML
   * and this field must name the same class or the cast in the implementation fails.
   */
  @NonNull
  public final FlowLayout propertyStatus;

  @NonNull
  public final CheckBox propertyStatusNewlyConstructed;

  @NonNull
  public final CheckBox propertyStatusResale;

  @NonNull
  public final CheckBox propertyStatusUnderConstruction;

  @NonNull
  public final Spinner propertyType;

  @NonNull
  public final TextView rkRooms;

  @NonNull
  public final TextView tvTitle;

  /**
   * Positional constructor: a subclass passes every widget in exactly this order. Many parameters
   * share a type, such as the several CheckBox, Spinner and EditText arguments, so swapping two of
   * them still compiles but wires a field to the wrong view. _localFieldCount tells
   * ViewDataBinding how many observable fields to track; the implementation passes 0.
   */
  protected ActivityPostRequirementBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RadioGroup actionSearchType, RadioButton actionSearchTypeBuy,
      RadioButton actionSearchTypeRent, TextView bhkBedrooms, EditText briefDescription,
      TextInputLayout briefDescriptionTextinputlayout, ImageButton btnBack, Button btnNext,
      Spinner budgetFrom, Spinner budgetTo, TextView city, CheckBox contactAgent,
      TextInputLayout coveredAreaFromTextinputlayout, TextInputLayout coveredAreaToTextinputlayout,
      Spinner coveredAreaUnit, CardView cvStep1, CardView cvStep2, CardView cvStep3,
      CardView cvStep4, EditText editAddReqCoverAreaFrom, EditText editAddReqCoverAreaTo,
      FrameLayout flNav, ImageView ivHint, ImageView ivMenuBack, EditText landPlotAreaFrom,
      TextInputLayout landPlotAreaFromTextinputlayout, EditText landPlotAreaTo,
      TextInputLayout landPlotAreaToTextinputlayout, Spinner landPlotAreaUnit,
      LinearLayout layoutEmergencyHelp, LinearLayout llBhk, LinearLayout llCoveredArea,
      LinearLayout llLandArea, LinearLayout llRk, TextView locality, FrameLayout postReqView,
      CheckBox postedByAgents, CheckBox postedByDevelopers, CheckBox postedByOwners,
      Button postreqPreview, Button postreqPropertySubmit, View progressLayout,
      View progressTransparentLayout, FlowLayout propertyStatus,
      CheckBox propertyStatusNewlyConstructed, CheckBox propertyStatusResale,
      CheckBox propertyStatusUnderConstruction, Spinner propertyType, TextView rkRooms,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSearchType = actionSearchType;
    this.actionSearchTypeBuy = actionSearchTypeBuy;
    this.actionSearchTypeRent = actionSearchTypeRent;
    this.bhkBedrooms = bhkBedrooms;
    this.briefDescription = briefDescription;
    this.briefDescriptionTextinputlayout = briefDescriptionTextinputlayout;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.budgetFrom = budgetFrom;
    this.budgetTo = budgetTo;
    this.city = city;
    this.contactAgent = contactAgent;
    this.coveredAreaFromTextinputlayout = coveredAreaFromTextinputlayout;
    this.coveredAreaToTextinputlayout = coveredAreaToTextinputlayout;
    this.coveredAreaUnit = coveredAreaUnit;
    this.cvStep1 = cvStep1;
    this.cvStep2 = cvStep2;
    this.cvStep3 = cvStep3;
    this.cvStep4 = cvStep4;
    this.editAddReqCoverAreaFrom = editAddReqCoverAreaFrom;
    this.editAddReqCoverAreaTo = editAddReqCoverAreaTo;
    this.flNav = flNav;
    this.ivHint = ivHint;
    this.ivMenuBack = ivMenuBack;
    this.landPlotAreaFrom = landPlotAreaFrom;
    this.landPlotAreaFromTextinputlayout = landPlotAreaFromTextinputlayout;
    this.landPlotAreaTo = landPlotAreaTo;
    this.landPlotAreaToTextinputlayout = landPlotAreaToTextinputlayout;
    this.landPlotAreaUnit = landPlotAreaUnit;
    this.layoutEmergencyHelp = layoutEmergencyHelp;
    this.llBhk = llBhk;
    this.llCoveredArea = llCoveredArea;
    this.llLandArea = llLandArea;
    this.llRk = llRk;
    this.locality = locality;
    this.postReqView = postReqView;
    this.postedByAgents = postedByAgents;
    this.postedByDevelopers = postedByDevelopers;
    this.postedByOwners = postedByOwners;
    this.postreqPreview = postreqPreview;
    this.postreqPropertySubmit = postreqPropertySubmit;
    this.progressLayout = progressLayout;
    this.progressTransparentLayout = progressTransparentLayout;
    this.propertyStatus = propertyStatus;
    this.propertyStatusNewlyConstructed = propertyStatusNewlyConstructed;
    this.propertyStatusResale = propertyStatusResale;
    this.propertyStatusUnderConstruction = propertyStatusUnderConstruction;
    this.propertyType = propertyType;
    this.rkRooms = rkRooms;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityPostRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with DataBindingUtil.getDefaultComponent(), which is null unless the app has
    // installed a default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPostRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and gets no
    // layout params from a parent; the caller must attach getRoot() itself.
    return DataBindingUtil.<ActivityPostRequirementBinding>inflate(inflater, R.layout.activity_post_requirement, null, false, component);
  }

  @NonNull
  public static ActivityPostRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPostRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When root is non-null and attachToRoot is true, the inflated tree is added to root. When
    // root is non-null and attachToRoot is false, root only supplies layout params.
    return DataBindingUtil.<ActivityPostRequirementBinding>inflate(inflater, R.layout.activity_post_requirement, root, attachToRoot, component);
  }

  /**
   * Expects a view that was inflated from activity_post_requirement, and uses the default
   * component.
   */
  public static ActivityPostRequirementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPostRequirementBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // ViewDataBinding.bind resolves the binding class from the layout id; the cast holds because
    // that id maps to this binding type.
    return (ActivityPostRequirementBinding)bind(component, view, R.layout.activity_post_requirement);
  }
}
