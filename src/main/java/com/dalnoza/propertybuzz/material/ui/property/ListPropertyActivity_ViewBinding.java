/*
 * Wires the property-listing form of ListPropertyActivity to its layout. The constructor looks up
 * each view by resource id and stores it in the matching activity field. For forty-one of those
 * views it also attaches a listener that forwards a selection, a check change or a click to a
 * method on the activity, and it keeps each of those views in a private field here. Construct this
 * once the activity's content is set, then call unbind at most once, because a second call throws.
 * Between the two calls the activity's fields hold live views, and user input can reach its
 * handler methods.
 */
package com.dalnoza.propertybuzz.material.ui.property;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dalnoza.propertybuzz.material.R;

/**
 * Implements ButterKnife's Unbinder so the activity can release every field and listener with one
 * call. An instance serves exactly one activity and has no way to bind again after unbind.
 */
public class ListPropertyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind nulls it first and checks it on entry, which
   * is how a repeated unbind is detected.
   */
  private ListPropertyActivity target;

  /**
   * Each of these fields holds the exact view that received a listener in the constructor, typed
   * only as View. Unbind casts it back to AdapterView or CompoundButton where needed to clear that
   * listener, so the listener type set in the constructor and the cast used in unbind must stay in
   * step for every field.
   */
  private View actionSearchTypeView;
  private View propertyTypeView;
  private View cityView;
  private View localityView;
  private View addLocationView;
  private View bhkBedroomsView;
  private View propertyPriceView;
  private View immediateAvailabilityView;
  private View monthAvailabilityView;
  private View monthView;
  private View yearView;
  private View amenitiesView;
  private View packageView;
  private View resetView;
  private View submitView;
  private View previewView;
  /**
   * The eleven photo slots, the seven image360 slots and the seven imagetitle360 views each keep
   * their own reference. Their click listeners are then cleared one by one rather than by walking
   * the layout.
   */
  private View image1View;
  private View image2View;
  private View image3View;
  private View image4View;
  private View image5View;
  private View image6View;
  private View image7View;
  private View image8View;
  private View image9View;
  private View image10View;
  private View image11View;
  private View image360_1View;
  private View image360_2View;
  private View image360_3View;
  private View image360_4View;
  private View image360_5View;
  private View image360_6View;
  private View image360_7View;
  private View imagetitle360_1View;
  private View imagetitle360_2View;
  private View imagetitle360_3View;
  private View imagetitle360_4View;
  private View imagetitle360_5View;
  private View imagetitle360_6View;
  private View imagetitle360_7View;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window. The
   * activity's layout must already be inflated into the window, or the first required lookup
   * throws.
   */
  @UiThread
  public ListPropertyActivity_ViewBinding(ListPropertyActivity target) {
    // Delegates to the two-argument constructor so both entry points share one binding path.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source, assigns it to the activity and attaches listeners. If an id
   * is absent, or its view has the wrong type, ButterKnife throws IllegalStateException naming the
   * field from the description string, and any activity fields assigned before that point stay
   * set.
   */
  @UiThread
  public ListPropertyActivity_ViewBinding(final ListPropertyActivity target, View source) {
    // Stored only for unbind. The listeners below do not read this field; they capture the final
    // target parameter, so they keep reaching the activity until unbind removes them from the
    // views.
    this.target = target;

    // Scratch reference reused for each view that also gets a listener. It carries the raw view
    // from the lookup to the typed cast into the activity field and then to the listener call.
    View view;
    // These three are assigned with no type cast, so a view of any class with this id is accepted.
    target.contentView = Utils.findRequiredView(source, R.id.list_property_contentview, "field 'contentView'");
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressTransparentLayout = Utils.findRequiredView(source, R.id.progress_transparent_layout, "field 'progressTransparentLayout'");
    // findRequiredViewAsType combines the lookup and a checked cast. No raw reference is kept for
    // lookup-only views like this one, because unbind only has to null the activity field.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.list_property_layout, "field 'linearLayout'", LinearLayout.class);
    target.totalPriceLinearLayout = Utils.findRequiredViewAsType(source, R.id.total_price_layout, "field 'totalPriceLinearLayout'", LinearLayout.class);
    // The description names both the field and the handler, so a missing view reports which
    // handler could not be wired.
    view = Utils.findRequiredView(source, R.id.action_search_type, "field 'actionSearchTypeSpinner' and method 'setPropertyPriceSpinner'");
    target.actionSearchTypeSpinner = Utils.castView(view, R.id.action_search_type, "field 'actionSearchTypeSpinner'", Spinner.class);
    actionSearchTypeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        target.setPropertyPriceSpinner(position);
      }

      // Left empty, so the activity gets no call when the selection is cleared.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // The property type position drives updateUI. As with the other position-forwarding spinners
    // here, only the integer index reaches the activity.
    view = Utils.findRequiredView(source, R.id.property_type, "field 'propertyTypeSpinner' and method 'updateUI'");
    target.propertyTypeSpinner = Utils.castView(view, R.id.property_type, "field 'propertyTypeSpinner'", Spinner.class);
    propertyTypeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        // For example, selecting the first entry calls updateUI(0).
        target.updateUI(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // The city is a clickable TextView, not a spinner. DebouncingOnClickListener ignores further
    // clicks until its posted re-enable runs on the main thread, so a fast double tap reaches
    // onSelectCity once.
    view = Utils.findRequiredView(source, R.id.city, "field 'tvCity' and method 'onSelectCity'");
    target.tvCity = Utils.castView(view, R.id.city, "field 'tvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // No argument is passed; the handler works from activity state alone.
        target.onSelectCity();
      }
    });
    // Locality selection forwards its position the same way as the property type spinner.
    view = Utils.findRequiredView(source, R.id.locality, "field 'localitySpinner' and method 'onSelectLocality'");
    target.localitySpinner = Utils.castView(view, R.id.locality, "field 'localitySpinner'", Spinner.class);
    localityView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        // Runs again each time the activity changes the adapter selection, since the listener does
        // not tell user picks from programmatic ones.
        target.onSelectLocality(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // No listener is attached, so this class never reacts to typing in this field.
    target.society = Utils.findRequiredViewAsType(source, R.id.society, "field 'society'", AutoCompleteTextView.class);
    // The add-location button is debounced like the city view, and its handler also takes no
    // argument.
    view = Utils.findRequiredView(source, R.id.btn_add_location, "field 'btnAddLocation' and method 'onClickAddLocation'");
    target.btnAddLocation = Utils.castView(view, R.id.btn_add_location, "field 'btnAddLocation'", Button.class);
    addLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAddLocation();
      }
    });
    // Each text input is bound twice: the TextInputLayout wrapper and the EditText inside it are
    // separate fields, so the activity can address the wrapper and the text on their own.
    target.address1Layout = Utils.findRequiredViewAsType(source, R.id.address1_textinputlayout, "field 'address1Layout'", TextInputLayout.class);
    target.address1EditText = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1EditText'", EditText.class);
    target.address2Layout = Utils.findRequiredViewAsType(source, R.id.address2_textinputlayout, "field 'address2Layout'", TextInputLayout.class);
    target.address2EditText = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2EditText'", EditText.class);
    // These two radio buttons are bound without listeners, so this class forwards no change events
    // for them.
    target.bhkRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_bhk, "field 'bhkRadioButton'", RadioButton.class);
    target.rkRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_rk, "field 'rkRadioButton'", RadioButton.class);
    // The handler is bound by its exact name, including the leading upper-case letter. Renaming it
    // in the activity needs the same change here.
    view = Utils.findRequiredView(source, R.id.bhk_bedrooms, "field 'bhkBedroomsSpinner' and method 'OnItemBHKSelected'");
    target.bhkBedroomsSpinner = Utils.castView(view, R.id.bhk_bedrooms, "field 'bhkBedroomsSpinner'", Spinner.class);
    bhkBedroomsView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        // A zero-based position, as with the other spinners.
        target.OnItemBHKSelected(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Unlike the bedrooms spinner just above, the bathroom spinner gets no selection listener.
    target.bathroomSpinner = Utils.findRequiredViewAsType(source, R.id.bathroom, "field 'bathroomSpinner'", Spinner.class);
    target.coveredAreaLayout = Utils.findRequiredViewAsType(source, R.id.covered_Area_textinputlayout, "field 'coveredAreaLayout'", TextInputLayout.class);
    target.coveredAreaEditText = Utils.findRequiredViewAsType(source, R.id.covered_area, "field 'coveredAreaEditText'", EditText.class);
    target.coveredAreaUnitSpinner = Utils.findRequiredViewAsType(source, R.id.covered_area_unit, "field 'coveredAreaUnitSpinner'", Spinner.class);
    target.landPlotAreaLayout = Utils.findRequiredViewAsType(source, R.id.land_plot_Area_textinputlayout, "field 'landPlotAreaLayout'", TextInputLayout.class);
    target.landPlotAreaEditText = Utils.findRequiredViewAsType(source, R.id.land_plot_area, "field 'landPlotAreaEditText'", EditText.class);
    target.landPlotAreaUnitSpinner = Utils.findRequiredViewAsType(source, R.id.land_plot_area_unit, "field 'landPlotAreaUnitSpinner'", Spinner.class);
    // Price selection forwards its position to setTotalPriceLayout.
    view = Utils.findRequiredView(source, R.id.property_price, "field 'propertyPriceSpinner' and method 'setTotalPriceLayout'");
    target.propertyPriceSpinner = Utils.castView(view, R.id.property_price, "field 'propertyPriceSpinner'", Spinner.class);
    propertyPriceView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        // Also fires once for the initial selection when the spinner is first laid out.
        target.setTotalPriceLayout(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // The total price wrapper, text and unit spinner are lookup-only.
    target.totalPriceLayout = Utils.findRequiredViewAsType(source, R.id.total_price_textinputlayout, "field 'totalPriceLayout'", TextInputLayout.class);
    target.totalPriceEditText = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPriceEditText'", EditText.class);
    target.totalPriceUnitSpinner = Utils.findRequiredViewAsType(source, R.id.total_price_unit, "field 'totalPriceUnitSpinner'", Spinner.class);
    // The price radio group and its two buttons are bound without listeners.
    target.priceRadioGroup = Utils.findRequiredViewAsType(source, R.id.is_price_negotiable, "field 'priceRadioGroup'", RadioGroup.class);
    target.priceNegotiableRadioButton = Utils.findRequiredViewAsType(source, R.id.price_negotiable, "field 'priceNegotiableRadioButton'", RadioButton.class);
    target.priceNotNegotiableRadioButton = Utils.findRequiredViewAsType(source, R.id.price_not_negotiable, "field 'priceNotNegotiableRadioButton'", RadioButton.class);
    // These spinners are lookup-only, with no forwarded events.
    target.furnishedSpinner = Utils.findRequiredViewAsType(source, R.id.furnish, "field 'furnishedSpinner'", Spinner.class);
    target.agePropertySpinner = Utils.findRequiredViewAsType(source, R.id.age_of_property, "field 'agePropertySpinner'", Spinner.class);
    target.facingSpinner = Utils.findRequiredViewAsType(source, R.id.Facing, "field 'facingSpinner'", Spinner.class);
    target.floorNumberSpinner = Utils.findRequiredViewAsType(source, R.id.floor_number, "field 'floorNumberSpinner'", Spinner.class);
    target.totalFloorsSpinner = Utils.findRequiredViewAsType(source, R.id.total_floors, "field 'totalFloorsSpinner'", Spinner.class);
    target.transactionTypeSpinner = Utils.findRequiredViewAsType(source, R.id.transaction_type, "field 'transactionTypeSpinner'", Spinner.class);
    // The resource id is used exactly as spelled and must match the layout's id, or the lookup
    // throws.
    target.propertyOwnershipSpinner = Utils.findRequiredViewAsType(source, R.id.property_ownwership, "field 'propertyOwnershipSpinner'", Spinner.class);
    // The availability group itself gets no listener; its two buttons below are wired individually
    // instead.
    target.propertyAvailabilityRadioGroup = Utils.findRequiredViewAsType(source, R.id.property_availability, "field 'propertyAvailabilityRadioGroup'", RadioGroup.class);
    // The handler receives isChecked, so it runs on unchecking as well as checking. If both
    // availability buttons sit in the same RadioGroup, selecting month calls this handler with
    // false and the month handler with true.
    view = Utils.findRequiredView(source, R.id.property_availability_immediate, "field 'immediateRadioButton' and method 'onCheckedChangeAvailabilityImmediate'");
    target.immediateRadioButton = Utils.castView(view, R.id.property_availability_immediate, "field 'immediateRadioButton'", RadioButton.class);
    immediateAvailabilityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Passes the new checked state through unchanged.
        target.onCheckedChangeAvailabilityImmediate(isChecked);
      }
    });
    // Same per-button wiring as the immediate option, routed to its own handler.
    view = Utils.findRequiredView(source, R.id.property_availability_month, "field 'monthRadioButton' and method 'onCheckedChangeAvailabilityMonth'");
    target.monthRadioButton = Utils.castView(view, R.id.property_availability_month, "field 'monthRadioButton'", RadioButton.class);
    monthAvailabilityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Receives false when this button loses its check.
        target.onCheckedChangeAvailabilityMonth(isChecked);
      }
    });
    // The month and year container is lookup-only.
    target.linearLayoutMonthYear = Utils.findRequiredViewAsType(source, R.id.ll_month_year, "field 'linearLayoutMonthYear'", LinearLayout.class);
    // Unlike the other listening spinners, the month and year handlers take no arguments, so the
    // position is discarded and the activity must read the selection from monthSpinner itself.
    view = Utils.findRequiredView(source, R.id.month, "field 'monthSpinner' and method 'onSelectMonth'");
    target.monthSpinner = Utils.castView(view, R.id.month, "field 'monthSpinner'", Spinner.class);
    monthView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        // Also triggered once by the spinner's initial layout selection.
        target.onSelectMonth();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Same pattern as month: the position is ignored and onSelectYear is called with no arguments.
    view = Utils.findRequiredView(source, R.id.year, "field 'yearSpinner' and method 'onSelectYear'");
    target.yearSpinner = Utils.castView(view, R.id.year, "field 'yearSpinner'", Spinner.class);
    yearView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        target.onSelectYear();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // The annual dues wrapper and text are lookup-only.
    target.annualDuesLayout = Utils.findRequiredViewAsType(source, R.id.annual_dues_payable_textinputlayout, "field 'annualDuesLayout'", TextInputLayout.class);
    target.annualDuesEditText = Utils.findRequiredViewAsType(source, R.id.annual_dues_payable, "field 'annualDuesEditText'", EditText.class);
    // Bound as a TextView and given a click listener rather than a selection listener, so taps go
    // to onAmenityClick with no position.
    view = Utils.findRequiredView(source, R.id.amenities, "field 'amenitiesSpinner' and method 'onAmenityClick'");
    target.amenitiesSpinner = Utils.castView(view, R.id.amenities, "field 'amenitiesSpinner'", TextView.class);
    amenitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAmenityClick();
      }
    });
    // The send-alerts group and its two buttons are lookup-only. The field names are used exactly
    // as the activity declares them.
    target.sendAlertsRadioGroup = Utils.findRequiredViewAsType(source, R.id.send_alerts, "field 'sendAlertsRadioGroup'", RadioGroup.class);
    target.sendAlertsYesRadioButoon = Utils.findRequiredViewAsType(source, R.id.send_alerts_yes, "field 'sendAlertsYesRadioButoon'", RadioButton.class);
    target.sendAlertsNoRadioButoon = Utils.findRequiredViewAsType(source, R.id.send_alerts_no, "field 'sendAlertsNoRadioButoon'", RadioButton.class);
    // The brief description wrapper and text are lookup-only.
    target.briefDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.brief_description_textinputlayout, "field 'briefDescriptionLayout'", TextInputLayout.class);
    target.briefDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.brief_description, "field 'briefDescriptionEditText'", EditText.class);
    // The package handler, like the bedrooms one, starts with an upper-case letter and receives
    // the zero-based position.
    view = Utils.findRequiredView(source, R.id.property_listing_package, "field 'packageSpinner' and method 'OnItemPackageSelected'");
    target.packageSpinner = Utils.castView(view, R.id.property_listing_package, "field 'packageSpinner'", Spinner.class);
    packageView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        target.OnItemPackageSelected(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // The reset, submit and preview buttons each get their own debounced click handler with no
    // arguments.
    view = Utils.findRequiredView(source, R.id.add_property_reset, "field 'resetButton' and method 'onClickReset'");
    target.resetButton = Utils.castView(view, R.id.add_property_reset, "field 'resetButton'", Button.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickReset();
      }
    });
    // Debouncing keeps a rapid double tap from invoking onSubmit twice before the re-enable runs.
    view = Utils.findRequiredView(source, R.id.add_property_submit, "field 'submitButton' and method 'onSubmit'");
    target.submitButton = Utils.castView(view, R.id.add_property_submit, "field 'submitButton'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmit();
      }
    });
    // Preview is wired the same way and does not depend on submit having run.
    view = Utils.findRequiredView(source, R.id.add_property_preview, "field 'previewButton' and method 'onClickPreview'");
    target.previewButton = Utils.castView(view, R.id.add_property_preview, "field 'previewButton'", Button.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPreview();
      }
    });
    // These nine section containers are lookup-only.
    target.bedroomsLinearLayout = Utils.findRequiredViewAsType(source, R.id.bedrooms, "field 'bedroomsLinearLayout'", LinearLayout.class);
    target.bathroomsLinearLayout = Utils.findRequiredViewAsType(source, R.id.bathrooms, "field 'bathroomsLinearLayout'", LinearLayout.class);
    target.coveredAreaLinearLayout = Utils.findRequiredViewAsType(source, R.id.coveredArea, "field 'coveredAreaLinearLayout'", LinearLayout.class);
    target.landAreaLinearLayout = Utils.findRequiredViewAsType(source, R.id.landArea, "field 'landAreaLinearLayout'", LinearLayout.class);
    target.furnishedLinearLayout = Utils.findRequiredViewAsType(source, R.id.furnished, "field 'furnishedLinearLayout'", LinearLayout.class);
    target.propertyAgeLinearLayout = Utils.findRequiredViewAsType(source, R.id.propertyAge, "field 'propertyAgeLinearLayout'", LinearLayout.class);
    target.facingLinearLayout = Utils.findRequiredViewAsType(source, R.id.facing, "field 'facingLinearLayout'", LinearLayout.class);
    target.floorNoLinearLayout = Utils.findRequiredViewAsType(source, R.id.floorNo, "field 'floorNoLinearLayout'", LinearLayout.class);
    target.totalFloorLinearLayout = Utils.findRequiredViewAsType(source, R.id.totalFloor, "field 'totalFloorLinearLayout'", LinearLayout.class);
    // Each photo slot binds the same way and calls its own numbered handler. The slot number lives
    // in the method name rather than an argument, so adding a slot takes a new activity field and
    // handler, a new reference field here, a new block here and a new clearing line in unbind.
    view = Utils.findRequiredView(source, R.id.property_image1, "field 'imageView1' and method 'onClickImage1'");
    target.imageView1 = Utils.castView(view, R.id.property_image1, "field 'imageView1'", ImageView.class);
    image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage1();
      }
    });
    // Slot 2 follows the slot 1 pattern.
    view = Utils.findRequiredView(source, R.id.property_image2, "field 'imageView2' and method 'onClickImage2'");
    target.imageView2 = Utils.castView(view, R.id.property_image2, "field 'imageView2'", ImageView.class);
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage2();
      }
    });
    view = Utils.findRequiredView(source, R.id.property_image3, "field 'imageView3' and method 'onClickImage3'");
    target.imageView3 = Utils.castView(view, R.id.property_image3, "field 'imageView3'", ImageView.class);
    image3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage3();
      }
    });
    // Slots 4 through 11 repeat that pattern; only the id, field, reference field and handler
    // number change.
    view = Utils.findRequiredView(source, R.id.property_image4, "field 'imageView4' and method 'onClickImage4'");
    target.imageView4 = Utils.castView(view, R.id.property_image4, "field 'imageView4'", ImageView.class);
    image4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage4();
      }
    });
    view = Utils.findRequiredView(source, R.id.property_image5, "field 'imageView5' and method 'onClickImage5'");
    target.imageView5 = Utils.castView(view, R.id.property_image5, "field 'imageView5'", ImageView.class);
    image5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage5();
      }
    });
    view = Utils.findRequiredView(source, R.id.property_image6, "field 'imageView6' and method 'onClickImage6'");
    target.imageView6 = Utils.castView(view, R.id.property_image6, "field 'imageView6'", ImageView.class);
    image6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage6();
      }
    });
    view = Utils.findRequiredView(source, R.id.property_image7, "field 'imageView7' and method 'onClickImage7'");
    target.imageView7 = Utils.castView(view, R.id.property_image7, "field 'imageView7'", ImageView.class);
    image7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage7();
      }
    });
    view = Utils.findRequiredView(source, R.id.property_image8, "field 'imageView8' and method 'onClickImage8'");
    target.imageView8 = Utils.castView(view, R.id.property_image8, "field 'imageView8'", ImageView.class);
    image8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage8();
      }
    });
    view = Utils.findRequiredView(source, R.id.property_image9, "field 'imageView9' and method 'onClickImage9'");
    target.imageView9 = Utils.castView(view, R.id.property_image9, "field 'imageView9'", ImageView.class);
    image9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage9();
      }
    });
    view = Utils.findRequiredView(source, R.id.property_image10, "field 'imageView10' and method 'onClickImage10'");
    target.imageView10 = Utils.castView(view, R.id.property_image10, "field 'imageView10'", ImageView.class);
    image10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage10();
      }
    });
    // Last photo slot. Any slot id missing from the layout fails construction at its own block.
    view = Utils.findRequiredView(source, R.id.property_image11, "field 'imageView11' and method 'onClickImage11'");
    target.imageView11 = Utils.castView(view, R.id.property_image11, "field 'imageView11'", ImageView.class);
    image11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage11();
      }
    });
    // The seven image360 slots follow the photo-slot pattern, using ids image_360_1 through
    // image_360_7 and handlers onClickImage360_1 through onClickImage360_7.
    view = Utils.findRequiredView(source, R.id.image_360_1, "field 'imageView360_1' and method 'onClickImage360_1'");
    target.imageView360_1 = Utils.castView(view, R.id.image_360_1, "field 'imageView360_1'", ImageView.class);
    image360_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage360_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_360_2, "field 'imageView360_2' and method 'onClickImage360_2'");
    target.imageView360_2 = Utils.castView(view, R.id.image_360_2, "field 'imageView360_2'", ImageView.class);
    image360_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage360_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_360_3, "field 'imageView360_3' and method 'onClickImage360_3'");
    target.imageView360_3 = Utils.castView(view, R.id.image_360_3, "field 'imageView360_3'", ImageView.class);
    image360_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage360_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_360_4, "field 'imageView360_4' and method 'onClickImage360_4'");
    target.imageView360_4 = Utils.castView(view, R.id.image_360_4, "field 'imageView360_4'", ImageView.class);
    image360_4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage360_4();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_360_5, "field 'imageView360_5' and method 'onClickImage360_5'");
    target.imageView360_5 = Utils.castView(view, R.id.image_360_5, "field 'imageView360_5'", ImageView.class);
    image360_5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage360_5();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_360_6, "field 'imageView360_6' and method 'onClickImage360_6'");
    target.imageView360_6 = Utils.castView(view, R.id.image_360_6, "field 'imageView360_6'", ImageView.class);
    image360_6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage360_6();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_360_7, "field 'imageView360_7' and method 'onClickImage360_7'");
    target.imageView360_7 = Utils.castView(view, R.id.image_360_7, "field 'imageView360_7'", ImageView.class);
    image360_7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImage360_7();
      }
    });
    // Each image360 slot has a matching clickable TextView. Its handlers are named
    // onClickImageTitle1 to onClickImageTitle7, without the 360 that appears in the field and id
    // names.
    view = Utils.findRequiredView(source, R.id.imagetitle_360_1, "field 'imagetitle360_1' and method 'onClickImageTitle1'");
    target.imagetitle360_1 = Utils.castView(view, R.id.imagetitle_360_1, "field 'imagetitle360_1'", TextView.class);
    imagetitle360_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImageTitle1();
      }
    });
    view = Utils.findRequiredView(source, R.id.imagetitle_360_2, "field 'imagetitle360_2' and method 'onClickImageTitle2'");
    target.imagetitle360_2 = Utils.castView(view, R.id.imagetitle_360_2, "field 'imagetitle360_2'", TextView.class);
    imagetitle360_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImageTitle2();
      }
    });
    view = Utils.findRequiredView(source, R.id.imagetitle_360_3, "field 'imagetitle360_3' and method 'onClickImageTitle3'");
    target.imagetitle360_3 = Utils.castView(view, R.id.imagetitle_360_3, "field 'imagetitle360_3'", TextView.class);
    imagetitle360_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImageTitle3();
      }
    });
    view = Utils.findRequiredView(source, R.id.imagetitle_360_4, "field 'imagetitle360_4' and method 'onClickImageTitle4'");
    target.imagetitle360_4 = Utils.castView(view, R.id.imagetitle_360_4, "field 'imagetitle360_4'", TextView.class);
    imagetitle360_4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImageTitle4();
      }
    });
    view = Utils.findRequiredView(source, R.id.imagetitle_360_5, "field 'imagetitle360_5' and method 'onClickImageTitle5'");
    target.imagetitle360_5 = Utils.castView(view, R.id.imagetitle_360_5, "field 'imagetitle360_5'", TextView.class);
    imagetitle360_5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImageTitle5();
      }
    });
    view = Utils.findRequiredView(source, R.id.imagetitle_360_6, "field 'imagetitle360_6' and method 'onClickImageTitle6'");
    target.imagetitle360_6 = Utils.castView(view, R.id.imagetitle_360_6, "field 'imagetitle360_6'", TextView.class);
    imagetitle360_6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImageTitle6();
      }
    });
    // Last title view; its reference is the last one cleared in unbind.
    view = Utils.findRequiredView(source, R.id.imagetitle_360_7, "field 'imagetitle360_7' and method 'onClickImageTitle7'");
    target.imagetitle360_7 = Utils.castView(view, R.id.imagetitle_360_7, "field 'imagetitle360_7'", TextView.class);
    imagetitle360_7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImageTitle7();
      }
    });
    // The eight section header TextViews are lookup-only, with no listeners.
    target.header_photos = Utils.findRequiredViewAsType(source, R.id.header_photos, "field 'header_photos'", TextView.class);
    target.header_basic_details = Utils.findRequiredViewAsType(source, R.id.header_basic_details, "field 'header_basic_details'", TextView.class);
    target.header_amenity = Utils.findRequiredViewAsType(source, R.id.header_amenity, "field 'header_amenity'", TextView.class);
    target.header_package = Utils.findRequiredViewAsType(source, R.id.header_package, "field 'header_package'", TextView.class);
    target.header_other_details = Utils.findRequiredViewAsType(source, R.id.header_other_details, "field 'header_other_details'", TextView.class);
    target.header_price_and_area = Utils.findRequiredViewAsType(source, R.id.header_price_and_area, "field 'header_price_and_area'", TextView.class);
    target.header_additional_details = Utils.findRequiredViewAsType(source, R.id.header_additional_details, "field 'header_additional_details'", TextView.class);
    target.header_360photos = Utils.findRequiredViewAsType(source, R.id.header_360photos, "field 'header_360photos'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the rest of the work.
    ListPropertyActivity target = this.target;
    // A second call finds the field already null and throws here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later call reports the bindings as cleared even if a step
    // below threw.
    this.target = null;

    // Nulls the activity fields in the order they were assigned. Activity code that reads any of
    // them after this point sees null.
    target.contentView = null;
    target.progressLayout = null;
    target.progressTransparentLayout = null;
    target.linearLayout = null;
    target.totalPriceLinearLayout = null;
    target.actionSearchTypeSpinner = null;
    target.propertyTypeSpinner = null;
    target.tvCity = null;
    target.localitySpinner = null;
    target.society = null;
    target.btnAddLocation = null;
    target.address1Layout = null;
    target.address1EditText = null;
    target.address2Layout = null;
    target.address2EditText = null;
    target.bhkRadioButton = null;
    target.rkRadioButton = null;
    target.bhkBedroomsSpinner = null;
    target.bathroomSpinner = null;
    target.coveredAreaLayout = null;
    target.coveredAreaEditText = null;
    target.coveredAreaUnitSpinner = null;
    target.landPlotAreaLayout = null;
    target.landPlotAreaEditText = null;
    target.landPlotAreaUnitSpinner = null;
    target.propertyPriceSpinner = null;
    target.totalPriceLayout = null;
    target.totalPriceEditText = null;
    target.totalPriceUnitSpinner = null;
    target.priceRadioGroup = null;
    target.priceNegotiableRadioButton = null;
    target.priceNotNegotiableRadioButton = null;
    target.furnishedSpinner = null;
    target.agePropertySpinner = null;
    target.facingSpinner = null;
    target.floorNumberSpinner = null;
    target.totalFloorsSpinner = null;
    target.transactionTypeSpinner = null;
    target.propertyOwnershipSpinner = null;
    target.propertyAvailabilityRadioGroup = null;
    target.immediateRadioButton = null;
    target.monthRadioButton = null;
    target.linearLayoutMonthYear = null;
    target.monthSpinner = null;
    target.yearSpinner = null;
    target.annualDuesLayout = null;
    target.annualDuesEditText = null;
    target.amenitiesSpinner = null;
    target.sendAlertsRadioGroup = null;
    target.sendAlertsYesRadioButoon = null;
    target.sendAlertsNoRadioButoon = null;
    target.briefDescriptionLayout = null;
    target.briefDescriptionEditText = null;
    target.packageSpinner = null;
    target.resetButton = null;
    target.submitButton = null;
    target.previewButton = null;
    target.bedroomsLinearLayout = null;
    target.bathroomsLinearLayout = null;
    target.coveredAreaLinearLayout = null;
    target.landAreaLinearLayout = null;
    target.furnishedLinearLayout = null;
    target.propertyAgeLinearLayout = null;
    target.facingLinearLayout = null;
    target.floorNoLinearLayout = null;
    target.totalFloorLinearLayout = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.imageView5 = null;
    target.imageView6 = null;
    target.imageView7 = null;
    target.imageView8 = null;
    target.imageView9 = null;
    target.imageView10 = null;
    target.imageView11 = null;
    target.imageView360_1 = null;
    target.imageView360_2 = null;
    target.imageView360_3 = null;
    target.imageView360_4 = null;
    target.imageView360_5 = null;
    target.imageView360_6 = null;
    target.imageView360_7 = null;
    target.imagetitle360_1 = null;
    target.imagetitle360_2 = null;
    target.imagetitle360_3 = null;
    target.imagetitle360_4 = null;
    target.imagetitle360_5 = null;
    target.imagetitle360_6 = null;
    target.imagetitle360_7 = null;
    target.header_photos = null;
    target.header_basic_details = null;
    target.header_amenity = null;
    target.header_package = null;
    target.header_other_details = null;
    target.header_price_and_area = null;
    target.header_additional_details = null;
    target.header_360photos = null;

    ((AdapterView<?>) actionSearchTypeView).setOnItemSelectedListener(null);
    // Each reference is dropped only after its listener is removed. The removal needs the same
    // cast used when the listener was set, and those casts hold because the constructor's typed
    // casts already checked these views.
    actionSearchTypeView = null;
    ((AdapterView<?>) propertyTypeView).setOnItemSelectedListener(null);
    propertyTypeView = null;
    // Click listeners need no cast because setOnClickListener is defined on View itself.
    cityView.setOnClickListener(null);
    cityView = null;
    ((AdapterView<?>) localityView).setOnItemSelectedListener(null);
    localityView = null;
    addLocationView.setOnClickListener(null);
    addLocationView = null;
    ((AdapterView<?>) bhkBedroomsView).setOnItemSelectedListener(null);
    bhkBedroomsView = null;
    ((AdapterView<?>) propertyPriceView).setOnItemSelectedListener(null);
    propertyPriceView = null;
    ((CompoundButton) immediateAvailabilityView).setOnCheckedChangeListener(null);
    // The two availability buttons are cleared through CompoundButton, matching how their
    // checked-change listeners were attached.
    immediateAvailabilityView = null;
    ((CompoundButton) monthAvailabilityView).setOnCheckedChangeListener(null);
    monthAvailabilityView = null;
    ((AdapterView<?>) monthView).setOnItemSelectedListener(null);
    monthView = null;
    ((AdapterView<?>) yearView).setOnItemSelectedListener(null);
    yearView = null;
    // Cleared as a click listener, matching how the amenities view was wired.
    amenitiesView.setOnClickListener(null);
    amenitiesView = null;
    ((AdapterView<?>) packageView).setOnItemSelectedListener(null);
    packageView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    previewView.setOnClickListener(null);
    previewView = null;
    // Every remaining reference holds a click listener: the photo slots, then the image360 slots,
    // then their title views, in the order they were bound.
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    image3View.setOnClickListener(null);
    image3View = null;
    image4View.setOnClickListener(null);
    image4View = null;
    image5View.setOnClickListener(null);
    image5View = null;
    image6View.setOnClickListener(null);
    image6View = null;
    image7View.setOnClickListener(null);
    image7View = null;
    image8View.setOnClickListener(null);
    image8View = null;
    image9View.setOnClickListener(null);
    image9View = null;
    image10View.setOnClickListener(null);
    image10View = null;
    image11View.setOnClickListener(null);
    image11View = null;
    image360_1View.setOnClickListener(null);
    image360_1View = null;
    image360_2View.setOnClickListener(null);
    image360_2View = null;
    image360_3View.setOnClickListener(null);
    image360_3View = null;
    image360_4View.setOnClickListener(null);
    image360_4View = null;
    image360_5View.setOnClickListener(null);
    image360_5View = null;
    image360_6View.setOnClickListener(null);
    image360_6View = null;
    image360_7View.setOnClickListener(null);
    image360_7View = null;
    imagetitle360_1View.setOnClickListener(null);
    imagetitle360_1View = null;
    imagetitle360_2View.setOnClickListener(null);
    imagetitle360_2View = null;
    imagetitle360_3View.setOnClickListener(null);
    imagetitle360_3View = null;
    imagetitle360_4View.setOnClickListener(null);
    imagetitle360_4View = null;
    imagetitle360_5View.setOnClickListener(null);
    imagetitle360_5View = null;
    imagetitle360_6View.setOnClickListener(null);
    imagetitle360_6View = null;
    imagetitle360_7View.setOnClickListener(null);
    // After this line all forty-one listener references and the target are null, so the instance
    // holds nothing and cannot be bound again.
    imagetitle360_7View = null;
  }
}
