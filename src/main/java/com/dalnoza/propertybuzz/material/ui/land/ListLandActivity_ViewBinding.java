/*
 * Binds the views of the land-listing screen to fields of a ListLandActivity and routes their
 * spinner selections, radio checks and clicks to its handler methods, using ButterKnife's helper
 * calls. The constructor looks up each view by resource id in one pass and stores it on the
 * activity. For each view that carries a handler, it also keeps the view in a field of this class.
 * unbind reverses that: it clears the activity's fields, then detaches every listener it attached
 * and drops the kept views. Construction must happen after the layout is in place, and unbind may
 * run only once per binding.
 */
package com.dalnoza.propertybuzz.material.ui.land;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.view.TextViewSegmentWithBorder;

/**
 * Implements Unbinder so the owner can release every binding with one unbind call; each instance
 * is tied to the single activity passed to its constructor.
 */
public class ListLandActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind, which uses a null value here to reject a
   * second call.
   */
  private ListLandActivity target;

  /**
   * This field and the other View fields below each hold a view that received a listener, typed
   * only as View; they exist so unbind can reach those views again and remove the listeners.
   */
  private View spDistrictView;

  private View spTalukaView;

  private View tvAddLocationView;

  private View spLandPriceView;

  private View tpAreaYesView;

  private View landImage1View;

  private View landImage2View;

  private View landImage3View;

  private View landImage4View;

  private View landImage5View;

  private View btnBackView;

  private View btnNextView;

  private View resetView;

  private View previewView;

  private View submitView;

  private View langEnglishView;

  private View langGujaratiView;

  private View menuBackView;

  private View hintView;

  @UiThread
  public ListLandActivity_ViewBinding(ListLandActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; the layout must already be set on the activity, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListLandActivity_ViewBinding(final ListLandActivity target, View source) {
    this.target = target;

    // The description string passed to each lookup only appears in the exception message when a
    // view with that id is missing, so a layout change that drops an id fails here at bind time
    // rather than later.
    target.contentView = Utils.findRequiredView(source, R.id.list_land_layout, "field 'contentView'");
    View view;
    // The lookup and the type check are split so one found view can both be cast into the field
    // and kept untyped for unbinding; castView throws if the view is not a Spinner.
    view = Utils.findRequiredView(source, R.id.sp_district, "field 'spDistrict' and method 'onSelectDistrict'");
    target.spDistrict = Utils.castView(view, R.id.sp_district, "field 'spDistrict'", Spinner.class);
    spDistrictView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Forwards the position in the adapter (p2), not the row id p3, so onSelectDistrict works
        // with indices into whatever list backs the spinner.
        target.onSelectDistrict(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_taluka, "field 'spTaluka' and method 'onSelectTaluka'");
    target.spTaluka = Utils.castView(view, R.id.sp_taluka, "field 'spTaluka'", Spinner.class);
    spTalukaView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Like the district handler, this passes the adapter position; the taluka spinner is bound
        // independently, so any ordering between the two selections is up to the activity.
        target.onSelectTaluka(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The village spinner gets no listener here, so its selection is only read by the activity
    // when it asks for it.
    target.spVillage = Utils.findRequiredViewAsType(source, R.id.sp_village, "field 'spVillage'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tv_add_location, "field 'tvAddLocation' and method 'onClickAddLocation'");
    target.tvAddLocation = Utils.castView(view, R.id.tv_add_location, "field 'tvAddLocation'", TextView.class);
    tvAddLocationView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onClickAddLocation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddLocation();
      }
    });
    target.editSurveyNo = Utils.findRequiredViewAsType(source, R.id.edit_survey_no, "field 'editSurveyNo'", EditText.class);
    target.editLandArea = Utils.findRequiredViewAsType(source, R.id.edit_land_area, "field 'editLandArea'", EditText.class);
    target.spLandAreaUnit = Utils.findRequiredViewAsType(source, R.id.sp_land_area_unit, "field 'spLandAreaUnit'", Spinner.class);
    // Attaching the listener does not invoke it; the handler runs only on later selections, by
    // which time this constructor has also bound llTotalPrice and the other price fields below it.
    view = Utils.findRequiredView(source, R.id.sp_land_price, "field 'spLandPrice' and method 'setTotalPriceLayout'");
    target.spLandPrice = Utils.castView(view, R.id.sp_land_price, "field 'spLandPrice'", Spinner.class);
    spLandPriceView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // The price spinner's position, for example 0 for its first entry, is passed as is to
        // setTotalPriceLayout.
        target.setTotalPriceLayout(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'llTotalPrice'", LinearLayout.class);
    target.editTotalPrice = Utils.findRequiredViewAsType(source, R.id.edit_total_price, "field 'editTotalPrice'", EditText.class);
    target.spTotalPriceUnit = Utils.findRequiredViewAsType(source, R.id.sp_total_price_unit, "field 'spTotalPriceUnit'", Spinner.class);
    target.spTenure = Utils.findRequiredViewAsType(source, R.id.sp_tenure, "field 'spTenure'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tp_area_yes, "field 'radioTpAreaYes' and method 'setTpAreaDetailsVisibility'");
    target.radioTpAreaYes = Utils.castView(view, R.id.tp_area_yes, "field 'radioTpAreaYes'", RadioButton.class);
    tpAreaYesView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setTpAreaDetailsVisibility(p1);
      }
    });
    // The No buttons and the NA status pair are bound as fields only, without handlers.
    target.radioTpAreaNo = Utils.findRequiredViewAsType(source, R.id.tp_area_no, "field 'radioTpAreaNo'", RadioButton.class);
    target.radioNaStatusYes = Utils.findRequiredViewAsType(source, R.id.na_status_yes, "field 'radioNaStatusYes'", RadioButton.class);
    target.radioNaStatusNo = Utils.findRequiredViewAsType(source, R.id.na_status_no, "field 'radioNaStatusNo'", RadioButton.class);
    target.editBriefDesc = Utils.findRequiredViewAsType(source, R.id.edit_brief_desc, "field 'editBriefDesc'", EditText.class);
    target.llTpAreaDetails = Utils.findRequiredViewAsType(source, R.id.ll_tp_area_details, "field 'llTpAreaDetails'", LinearLayout.class);
    target.editTpName = Utils.findRequiredViewAsType(source, R.id.edit_tp_name, "field 'editTpName'", EditText.class);
    target.spZone = Utils.findRequiredViewAsType(source, R.id.sp_zone, "field 'spZone'", Spinner.class);
    target.editOpNo = Utils.findRequiredViewAsType(source, R.id.edit_op_no, "field 'editOpNo'", EditText.class);
    target.editFpNo = Utils.findRequiredViewAsType(source, R.id.edit_fp_no, "field 'editFpNo'", EditText.class);
    // Each of the five image slots gets its own handler, onClickImage1 to onClickImage5, so the
    // slot number is fixed by which view was tapped rather than passed as an argument.
    view = Utils.findRequiredView(source, R.id.land_image1, "field 'imageView1' and method 'onClickImage1'");
    target.imageView1 = Utils.castView(view, R.id.land_image1, "field 'imageView1'", ImageView.class);
    landImage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage1();
      }
    });
    view = Utils.findRequiredView(source, R.id.land_image2, "field 'imageView2' and method 'onClickImage2'");
    target.imageView2 = Utils.castView(view, R.id.land_image2, "field 'imageView2'", ImageView.class);
    landImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage2();
      }
    });
    view = Utils.findRequiredView(source, R.id.land_image3, "field 'imageView3' and method 'onClickImage3'");
    target.imageView3 = Utils.castView(view, R.id.land_image3, "field 'imageView3'", ImageView.class);
    landImage3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage3();
      }
    });
    view = Utils.findRequiredView(source, R.id.land_image4, "field 'imageView4' and method 'onClickImage4'");
    target.imageView4 = Utils.castView(view, R.id.land_image4, "field 'imageView4'", ImageView.class);
    landImage4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage4();
      }
    });
    view = Utils.findRequiredView(source, R.id.land_image5, "field 'imageView5' and method 'onClickImage5'");
    target.imageView5 = Utils.castView(view, R.id.land_image5, "field 'imageView5'", ImageView.class);
    landImage5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage5();
      }
    });
    // The two progress layouts are stored as plain View with no cast, so any view type in the
    // layout is accepted for them.
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressTransparentLayout = Utils.findRequiredView(source, R.id.progress_transparent_layout, "field 'progressTransparentLayout'");
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    // The field name btn_reset and the id add_land_reset differ in form; the string here only
    // names the field in the exception message.
    view = Utils.findRequiredView(source, R.id.add_land_reset, "field 'btn_reset' and method 'onClickReset'");
    target.btn_reset = Utils.castView(view, R.id.add_land_reset, "field 'btn_reset'", Button.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_land_preview, "field 'btnPreview' and method 'onClickPreview'");
    target.btnPreview = Utils.castView(view, R.id.add_land_preview, "field 'btnPreview'", Button.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreview();
      }
    });
    // llSubmit is bound without a handler; the submit button inside it is bound separately below.
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_land_submit, "field 'btn_submit' and method 'onClickSubmit'");
    target.btn_submit = Utils.castView(view, R.id.add_land_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.langEnglish, "field 'tvLangEnglish' and method 'onClickLangEng'");
    // castView requires these views to be the project's TextViewSegmentWithBorder type, so
    // replacing them with a plain TextView in the layout makes binding throw.
    target.tvLangEnglish = Utils.castView(view, R.id.langEnglish, "field 'tvLangEnglish'", TextViewSegmentWithBorder.class);
    langEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLangEng();
      }
    });
    view = Utils.findRequiredView(source, R.id.langGujarati, "field 'tvLangGujarati' and method 'onClickLangGuj'");
    target.tvLangGujarati = Utils.castView(view, R.id.langGujarati, "field 'tvLangGujarati'", TextViewSegmentWithBorder.class);
    langGujaratiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLangGuj();
      }
    });
    // This view has a handler but no field on the activity; menuBackView is the only reference
    // kept, and it is used for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_menu_back, "method 'onClickMenuBack'");
    menuBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuBack();
      }
    });
    // Like the menu back view, the hint view is looked up only to attach onClickHint and is
    // remembered solely for unbind.
    view = Utils.findRequiredView(source, R.id.ivHint, "method 'onClickHint'");
    hintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHint();
      }
    });
    // findRequiredViewAsType never returns null, so the filtered list always holds the four cards
    // in order, step 1 at index 0 through step 4 at index 3.
    target.cvStepList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.cv_step1, "field 'cvStepList'", CardView.class), Utils.findRequiredViewAsType(source, R.id.cv_step2, "field 'cvStepList'", CardView.class), Utils.findRequiredViewAsType(source, R.id.cv_step3, "field 'cvStepList'", CardView.class), Utils.findRequiredViewAsType(source, R.id.cv_step4, "field 'cvStepList'", CardView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field nulled before any clearing, so a repeated unbind
    // hits the exception instead of clearing again.
    ListLandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so activity code that touches them
    // after unbind gets a NullPointerException.
    target.contentView = null;
    target.spDistrict = null;
    target.spTaluka = null;
    target.spVillage = null;
    target.tvAddLocation = null;
    target.editSurveyNo = null;
    target.editLandArea = null;
    target.spLandAreaUnit = null;
    target.spLandPrice = null;
    target.llTotalPrice = null;
    target.editTotalPrice = null;
    target.spTotalPriceUnit = null;
    target.spTenure = null;
    target.radioTpAreaYes = null;
    target.radioTpAreaNo = null;
    target.radioNaStatusYes = null;
    target.radioNaStatusNo = null;
    target.editBriefDesc = null;
    target.llTpAreaDetails = null;
    target.editTpName = null;
    target.spZone = null;
    target.editOpNo = null;
    target.editFpNo = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.imageView5 = null;
    target.progressLayout = null;
    target.progressTransparentLayout = null;
    target.btnBack = null;
    target.btnNext = null;
    target.btn_reset = null;
    target.btnPreview = null;
    target.llSubmit = null;
    target.btn_submit = null;
    target.tvLangEnglish = null;
    target.tvLangGujarati = null;
    target.cvStepList = null;

    ((AdapterView<?>) spDistrictView).setOnItemSelectedListener(null);
    // The listener was just detached before this reference is dropped, and every kept view below
    // follows the same two steps; the anonymous listeners capture target, so leaving them attached
    // would keep the activity reachable from its views.
    spDistrictView = null;
    ((AdapterView<?>) spTalukaView).setOnItemSelectedListener(null);
    spTalukaView = null;
    tvAddLocationView.setOnClickListener(null);
    tvAddLocationView = null;
    ((AdapterView<?>) spLandPriceView).setOnItemSelectedListener(null);
    spLandPriceView = null;
    ((CompoundButton) tpAreaYesView).setOnCheckedChangeListener(null);
    tpAreaYesView = null;
    landImage1View.setOnClickListener(null);
    landImage1View = null;
    landImage2View.setOnClickListener(null);
    landImage2View = null;
    landImage3View.setOnClickListener(null);
    landImage3View = null;
    landImage4View.setOnClickListener(null);
    landImage4View = null;
    landImage5View.setOnClickListener(null);
    landImage5View = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    previewView.setOnClickListener(null);
    previewView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    langEnglishView.setOnClickListener(null);
    langEnglishView = null;
    langGujaratiView.setOnClickListener(null);
    langGujaratiView = null;
    menuBackView.setOnClickListener(null);
    menuBackView = null;
    // The hint view is the last of the views that received a listener; once cleared, this binding
    // holds no view or activity references.
    hintView.setOnClickListener(null);
    hintView = null;
  }
}
