/*
 * Holds typed references to the views of the activity_list_property layout so callers reach each
 * form control through a final field instead of looking it up by id. The static inflate overloads
 * inflate that layout through DataBindingUtil, and the bind overloads attach to a view tree that
 * is already inflated. Both return the binding object typed as this class. Every field is assigned
 * once in the constructor and never reassigned, so references stay valid for the lifetime of the
 * binding. Overloads without a DataBindingComponent argument delegate to the ones that take it,
 * passing DataBindingUtil.getDefaultComponent().
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dalnoza.propertybuzz.material.R;

/**
 * Abstract, so instances come only from the static inflate and bind methods. DataBindingUtil
 * supplies a concrete subclass mapped to R.layout.activity_list_property, which this class's
 * constructor initialises.
 */
public abstract class ActivityListPropertyBinding extends ViewDataBinding {
  /**
   * Radio group whose two choices are exposed separately as radioBhk and radioRk. Read the checked
   * id from this group, or the checked state from those buttons.
   */
  @NonNull
  public final RadioGroup BHKorRK;

  /**
   * Differs from the LinearLayout field facing only by letter case. This one is the Spinner, so
   * code that reads a selection must use the capitalised name.
   */
  @NonNull
  public final Spinner Facing;

  @NonNull
  public final Spinner actionSearchType;

  @NonNull
  public final Button addPropertyPreview;

  @NonNull
  public final Button addPropertyReset;

  @NonNull
  public final Button addPropertySubmit;

  /**
   * Each text entry field here comes with a TextInputLayout field under the same stem plus
   * "Textinputlayout", for example address1 and address1Textinputlayout. The EditText holds the
   * typed value and the wrapper is the separate object.
   */
  @NonNull
  public final EditText address1;

  @NonNull
  public final TextInputLayout address1Textinputlayout;

  @NonNull
  public final EditText address2;

  @NonNull
  public final TextInputLayout address2Textinputlayout;

  @NonNull
  public final Spinner ageOfProperty;

  @NonNull
  public final TextView amenities;

  @NonNull
  public final EditText annualDuesPayable;

  @NonNull
  public final TextInputLayout annualDuesPayableTextinputlayout;

  /**
   * The Spinner is bathroom and the LinearLayout is bathrooms. Several other pairs follow the same
   * singular/plural-style split: furnish and furnished, floorNumber and floorNo, totalFloors and
   * totalFloor.
   */
  @NonNull
  public final Spinner bathroom;

  @NonNull
  public final LinearLayout bathrooms;

  @NonNull
  public final LinearLayout bedrooms;

  @NonNull
  public final Spinner bhkBedrooms;

  @NonNull
  public final EditText briefDescription;

  @NonNull
  public final TextInputLayout briefDescriptionTextinputlayout;

  @NonNull
  public final Button btnAddLocation;

  @NonNull
  public final TextView city;

  @NonNull
  public final LinearLayout coveredArea;

  /**
   * The EditText takes the suffix 1 because the plain name coveredArea is already the LinearLayout
   * field. coveredAreaUnit is the Spinner declared next to it.
   */
  @NonNull
  public final EditText coveredArea1;

  @NonNull
  public final TextInputLayout coveredAreaTextinputlayout;

  @NonNull
  public final Spinner coveredAreaUnit;

  @NonNull
  public final LinearLayout facing;

  @NonNull
  public final LinearLayout floorNo;

  @NonNull
  public final Spinner floorNumber;

  @NonNull
  public final Spinner furnish;

  @NonNull
  public final LinearLayout furnished;

  @NonNull
  public final TextView header360photos;

  @NonNull
  public final TextView headerAdditionalDetails;

  @NonNull
  public final TextView headerAmenity;

  @NonNull
  public final TextView headerBasicDetails;

  @NonNull
  public final TextView headerOtherDetails;

  @NonNull
  public final TextView headerPackage;

  @NonNull
  public final TextView headerPhotos;

  @NonNull
  public final TextView headerPriceAndArea;

  /**
   * The seven image3601 to image3607 views match the seven imagetitle3601 to imagetitle3607 text
   * views by their numeric suffix. Code that loops over them has to keep the two sequences aligned
   * by that suffix.
   */
  @NonNull
  public final ImageView image3601;

  @NonNull
  public final ImageView image3602;

  @NonNull
  public final ImageView image3603;

  @NonNull
  public final ImageView image3604;

  @NonNull
  public final ImageView image3605;

  @NonNull
  public final ImageView image3606;

  @NonNull
  public final ImageView image3607;

  @NonNull
  public final TextView imagetitle3601;

  @NonNull
  public final TextView imagetitle3602;

  @NonNull
  public final TextView imagetitle3603;

  @NonNull
  public final TextView imagetitle3604;

  @NonNull
  public final TextView imagetitle3605;

  @NonNull
  public final TextView imagetitle3606;

  @NonNull
  public final TextView imagetitle3607;

  /**
   * Parent group of priceNegotiable and priceNotNegotiable. Its name reads like a boolean, but its
   * type is RadioGroup, not a flag.
   */
  @NonNull
  public final RadioGroup isPriceNegotiable;

  @NonNull
  public final LinearLayout landArea;

  @NonNull
  public final EditText landPlotArea;

  @NonNull
  public final TextInputLayout landPlotAreaTextinputlayout;

  @NonNull
  public final Spinner landPlotAreaUnit;

  /**
   * Typed as FrameLayout, unlike the LinearLayout listPropertyLayout. Code that adds or positions
   * children here works with frame stacking, not linear ordering.
   */
  @NonNull
  public final FrameLayout listPropertyContentview;

  @NonNull
  public final LinearLayout listPropertyLayout;

  @NonNull
  public final LinearLayout llMonthYear;

  @NonNull
  public final Spinner locality;

  @NonNull
  public final Spinner month;

  @NonNull
  public final RadioButton priceNegotiable;

  @NonNull
  public final RadioButton priceNotNegotiable;

  /**
   * Both progress fields are typed only as View. Without a cast, callers get just View operations
   * such as setVisibility, whatever the layout declares them as.
   */
  @NonNull
  public final View progressLayout;

  @NonNull
  public final View progressTransparentLayout;

  @NonNull
  public final LinearLayout propertyAge;

  /**
   * Parent group of propertyAvailabilityImmediate and propertyAvailabilityMonth.
   */
  @NonNull
  public final RadioGroup propertyAvailability;

  @NonNull
  public final RadioButton propertyAvailabilityImmediate;

  @NonNull
  public final RadioButton propertyAvailabilityMonth;

  /**
   * Declared in string order, so propertyImage10 and propertyImage11 sit between 1 and 2.
   * Index-based code must map numbers to fields explicitly rather than follow declaration order.
   */
  @NonNull
  public final ImageView propertyImage1;

  @NonNull
  public final ImageView propertyImage10;

  @NonNull
  public final ImageView propertyImage11;

  @NonNull
  public final ImageView propertyImage2;

  @NonNull
  public final ImageView propertyImage3;

  @NonNull
  public final ImageView propertyImage4;

  @NonNull
  public final ImageView propertyImage5;

  @NonNull
  public final ImageView propertyImage6;

  @NonNull
  public final ImageView propertyImage7;

  @NonNull
  public final ImageView propertyImage8;

  @NonNull
  public final ImageView propertyImage9;

  @NonNull
  public final Spinner propertyListingPackage;

  @NonNull
  public final Spinner propertyOwnwership;

  @NonNull
  public final Spinner propertyPrice;

  @NonNull
  public final Spinner propertyType;

  @NonNull
  public final RadioButton radioBhk;

  @NonNull
  public final RadioButton radioRk;

  /**
   * Parent group of sendAlertsYes and sendAlertsNo.
   */
  @NonNull
  public final RadioGroup sendAlerts;

  @NonNull
  public final RadioButton sendAlertsNo;

  @NonNull
  public final RadioButton sendAlertsYes;

  /**
   * The only AutoCompleteTextView in this binding. Suggestions reach it through an adapter set on
   * this field.
   */
  @NonNull
  public final AutoCompleteTextView society;

  /**
   * LinearLayout counterpart of the totalFloors Spinner below.
   */
  @NonNull
  public final LinearLayout totalFloor;

  @NonNull
  public final Spinner totalFloors;

  /**
   * The amount typed here is one value, and totalPriceUnit is the separate Spinner for its unit.
   * totalPriceLayout and totalPriceTextinputlayout are two distinct containers around it.
   */
  @NonNull
  public final EditText totalPrice;

  @NonNull
  public final LinearLayout totalPriceLayout;

  @NonNull
  public final TextInputLayout totalPriceTextinputlayout;

  @NonNull
  public final Spinner totalPriceUnit;

  @NonNull
  public final Spinner transactionType;

  @NonNull
  public final Spinner year;

  /**
   * Parameters are positional and follow the same order as the fields. Many share a type (Spinner,
   * TextView, ImageView), so swapping two same-typed arguments still compiles but silently binds
   * the wrong view. _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected ActivityListPropertyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RadioGroup BHKorRK, Spinner Facing, Spinner actionSearchType, Button addPropertyPreview,
      Button addPropertyReset, Button addPropertySubmit, EditText address1,
      TextInputLayout address1Textinputlayout, EditText address2,
      TextInputLayout address2Textinputlayout, Spinner ageOfProperty, TextView amenities,
      EditText annualDuesPayable, TextInputLayout annualDuesPayableTextinputlayout, Spinner bathroom,
      LinearLayout bathrooms, LinearLayout bedrooms, Spinner bhkBedrooms, EditText briefDescription,
      TextInputLayout briefDescriptionTextinputlayout, Button btnAddLocation, TextView city,
      LinearLayout coveredArea, EditText coveredArea1, TextInputLayout coveredAreaTextinputlayout,
      Spinner coveredAreaUnit, LinearLayout facing, LinearLayout floorNo, Spinner floorNumber,
      Spinner furnish, LinearLayout furnished, TextView header360photos,
      TextView headerAdditionalDetails, TextView headerAmenity, TextView headerBasicDetails,
      TextView headerOtherDetails, TextView headerPackage, TextView headerPhotos,
      TextView headerPriceAndArea, ImageView image3601, ImageView image3602, ImageView image3603,
      ImageView image3604, ImageView image3605, ImageView image3606, ImageView image3607,
      TextView imagetitle3601, TextView imagetitle3602, TextView imagetitle3603,
      TextView imagetitle3604, TextView imagetitle3605, TextView imagetitle3606,
      TextView imagetitle3607, RadioGroup isPriceNegotiable, LinearLayout landArea,
      EditText landPlotArea, TextInputLayout landPlotAreaTextinputlayout, Spinner landPlotAreaUnit,
      FrameLayout listPropertyContentview, LinearLayout listPropertyLayout, LinearLayout llMonthYear,
      Spinner locality, Spinner month, RadioButton priceNegotiable, RadioButton priceNotNegotiable,
      View progressLayout, View progressTransparentLayout, LinearLayout propertyAge,
      RadioGroup propertyAvailability, RadioButton propertyAvailabilityImmediate,
      RadioButton propertyAvailabilityMonth, ImageView propertyImage1, ImageView propertyImage10,
      ImageView propertyImage11, ImageView propertyImage2, ImageView propertyImage3,
      ImageView propertyImage4, ImageView propertyImage5, ImageView propertyImage6,
      ImageView propertyImage7, ImageView propertyImage8, ImageView propertyImage9,
      Spinner propertyListingPackage, Spinner propertyOwnwership, Spinner propertyPrice,
      Spinner propertyType, RadioButton radioBhk, RadioButton radioRk, RadioGroup sendAlerts,
      RadioButton sendAlertsNo, RadioButton sendAlertsYes, AutoCompleteTextView society,
      LinearLayout totalFloor, Spinner totalFloors, EditText totalPrice,
      LinearLayout totalPriceLayout, TextInputLayout totalPriceTextinputlayout,
      Spinner totalPriceUnit, Spinner transactionType, Spinner year) {
    // Must run before any field assignment, as Java requires. It registers the root view and
    // component with the ViewDataBinding base.
    super(_bindingComponent, _root, _localFieldCount);
    // All of the assignments below are plain reference copies. Because the fields are final,
    // adding or renaming a view means updating the declaration, parameter and assignment together.
    this.BHKorRK = BHKorRK;
    this.Facing = Facing;
    this.actionSearchType = actionSearchType;
    this.addPropertyPreview = addPropertyPreview;
    this.addPropertyReset = addPropertyReset;
    this.addPropertySubmit = addPropertySubmit;
    this.address1 = address1;
    this.address1Textinputlayout = address1Textinputlayout;
    this.address2 = address2;
    this.address2Textinputlayout = address2Textinputlayout;
    this.ageOfProperty = ageOfProperty;
    this.amenities = amenities;
    this.annualDuesPayable = annualDuesPayable;
    this.annualDuesPayableTextinputlayout = annualDuesPayableTextinputlayout;
    this.bathroom = bathroom;
    this.bathrooms = bathrooms;
    this.bedrooms = bedrooms;
    this.bhkBedrooms = bhkBedrooms;
    this.briefDescription = briefDescription;
    this.briefDescriptionTextinputlayout = briefDescriptionTextinputlayout;
    this.btnAddLocation = btnAddLocation;
    this.city = city;
    this.coveredArea = coveredArea;
    this.coveredArea1 = coveredArea1;
    this.coveredAreaTextinputlayout = coveredAreaTextinputlayout;
    this.coveredAreaUnit = coveredAreaUnit;
    this.facing = facing;
    this.floorNo = floorNo;
    this.floorNumber = floorNumber;
    this.furnish = furnish;
    this.furnished = furnished;
    this.header360photos = header360photos;
    this.headerAdditionalDetails = headerAdditionalDetails;
    this.headerAmenity = headerAmenity;
    this.headerBasicDetails = headerBasicDetails;
    this.headerOtherDetails = headerOtherDetails;
    this.headerPackage = headerPackage;
    this.headerPhotos = headerPhotos;
    this.headerPriceAndArea = headerPriceAndArea;
    this.image3601 = image3601;
    this.image3602 = image3602;
    this.image3603 = image3603;
    this.image3604 = image3604;
    this.image3605 = image3605;
    this.image3606 = image3606;
    this.image3607 = image3607;
    this.imagetitle3601 = imagetitle3601;
    this.imagetitle3602 = imagetitle3602;
    this.imagetitle3603 = imagetitle3603;
    this.imagetitle3604 = imagetitle3604;
    this.imagetitle3605 = imagetitle3605;
    this.imagetitle3606 = imagetitle3606;
    this.imagetitle3607 = imagetitle3607;
    this.isPriceNegotiable = isPriceNegotiable;
    this.landArea = landArea;
    this.landPlotArea = landPlotArea;
    this.landPlotAreaTextinputlayout = landPlotAreaTextinputlayout;
    this.landPlotAreaUnit = landPlotAreaUnit;
    this.listPropertyContentview = listPropertyContentview;
    this.listPropertyLayout = listPropertyLayout;
    this.llMonthYear = llMonthYear;
    this.locality = locality;
    this.month = month;
    this.priceNegotiable = priceNegotiable;
    this.priceNotNegotiable = priceNotNegotiable;
    this.progressLayout = progressLayout;
    this.progressTransparentLayout = progressTransparentLayout;
    this.propertyAge = propertyAge;
    this.propertyAvailability = propertyAvailability;
    this.propertyAvailabilityImmediate = propertyAvailabilityImmediate;
    this.propertyAvailabilityMonth = propertyAvailabilityMonth;
    this.propertyImage1 = propertyImage1;
    this.propertyImage10 = propertyImage10;
    this.propertyImage11 = propertyImage11;
    this.propertyImage2 = propertyImage2;
    this.propertyImage3 = propertyImage3;
    this.propertyImage4 = propertyImage4;
    this.propertyImage5 = propertyImage5;
    this.propertyImage6 = propertyImage6;
    this.propertyImage7 = propertyImage7;
    this.propertyImage8 = propertyImage8;
    this.propertyImage9 = propertyImage9;
    this.propertyListingPackage = propertyListingPackage;
    this.propertyOwnwership = propertyOwnwership;
    this.propertyPrice = propertyPrice;
    this.propertyType = propertyType;
    this.radioBhk = radioBhk;
    this.radioRk = radioRk;
    this.sendAlerts = sendAlerts;
    this.sendAlertsNo = sendAlertsNo;
    this.sendAlertsYes = sendAlertsYes;
    this.society = society;
    this.totalFloor = totalFloor;
    this.totalFloors = totalFloors;
    this.totalPrice = totalPrice;
    this.totalPriceLayout = totalPriceLayout;
    this.totalPriceTextinputlayout = totalPriceTextinputlayout;
    this.totalPriceUnit = totalPriceUnit;
    this.transactionType = transactionType;
    this.year = year;
  }

  /**
   * Inflates with the default binding component. root supplies layout parameters, and attachToRoot
   * decides whether the inflated tree is added to root, matching LayoutInflater semantics.
   */
  @NonNull
  public static ActivityListPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever was set through DataBindingUtil.setDefaultComponent,
    // and may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityListPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil.inflate selects the binding for R.layout.activity_list_property, and the
    // cast narrows its result to this type. Passing a different layout id here would break that
    // cast.
    return (ActivityListPropertyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_list_property, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates detached: no parent and attachToRoot false. The caller must add the root view to a
   * hierarchy, for example through setContentView.
   */
  @NonNull
  public static ActivityListPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityListPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With root null, the layout's own root layout parameters have no parent to be resolved
    // against. They apply once the view is added somewhere.
    return (ActivityListPropertyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_list_property, null, false, bindingComponent);
  }

  /**
   * Attaches to an already-inflated view instead of inflating a new one, using the default
   * component.
   */
  public static ActivityListPropertyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityListPropertyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Calls the protected static ViewDataBinding.bind with this layout's id. The view must be the
    // root of an inflated activity_list_property tree for the mapping to produce this binding
    // type.
    return (ActivityListPropertyBinding)bind(bindingComponent, view, R.layout.activity_list_property);
  }
}
