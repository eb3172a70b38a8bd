/*
 * Connects a requirement-posting activity's fields to views found under a root view and routes
 * view events to the activity's handler methods. The two-argument constructor looks up each view
 * by id, assigns fields, attaches debounced click listeners, item-selection listeners and
 * checked-change listeners, and groups related radio buttons, check boxes and cards into lists.
 * Each view that gets a listener is also kept in a private field, which unbind uses to detach that
 * listener after nulling the activity's fields. The constructor must run before the activity
 * touches any bound field.
 */
package com.dalnoza.propertybuzz.material.ui.myalerts;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * Binds PostRequirementActivity's fields, view lists and handlers to its layout: clicks,
 * spinner selections (only the position is passed on) and the posted-by check boxes. unbind()
 * undoes both, once.
 */
public class PostRequirementActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as gone.
   */
  private PostRequirementActivity target;

  /**
   * Each view field here keeps a view that got a listener so unbind can remove it; views bound
   * only as fields have no such copy.
   */
  private View viewPropertyType;

  private View viewCity;

  private View viewLocality;

  private View viewBhkBedrooms;

  private View viewRkRooms;

  private View viewBudgetFrom;

  private View viewPostreqPropertySubmit;

  private View viewPostreqPreview;

  private View viewBtnBack;

  private View viewBtnNext;

  private View viewIvHint;

  private View viewBtnBackMenu;

  private View viewPostedByOwners;

  private View viewPostedByAgents;

  private View viewPostedByDevelopers;

  @UiThread
  public PostRequirementActivity_ViewBinding(PostRequirementActivity target) {
    // Lookups start at the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; a missing id or an incompatible view type throws
   * from the constructor, and fields assigned before that point stay set.
   */
  @UiThread
  public PostRequirementActivity_ViewBinding(final PostRequirementActivity target, View source) {
    this.target = target;

    View view;
    // Found first as a plain View and then cast, so one lookup serves both the field and the
    // listener; the message names both so a failure points at either.
    view = Utils.findRequiredView(source, R.id.property_type, "field 'sp_propertyType' and method 'onSelectPropertyType'");
    target.sp_propertyType = Utils.castView(view, R.id.property_type, "field 'sp_propertyType'", Spinner.class);
    viewPropertyType = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // An AdapterView also reports its initial selection after layout, so onSelectPropertyType
        // can run before any user input.
        target.onSelectPropertyType(p2);
      }

      // Clearing the selection is not passed on to the activity.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.city, "field 'tv_city' and method 'onClickCity'");
    target.tv_city = Utils.castView(view, R.id.city, "field 'tv_city'", TextView.class);
    viewCity = view;
    // DebouncingOnClickListener drops clicks on every debounced view until the main thread runs
    // its re-enable post, so a fast double tap calls onClickCity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.locality, "field 'tv_locality' and method 'selectLocality'");
    target.tv_locality = Utils.castView(view, R.id.locality, "field 'tv_locality'", TextView.class);
    viewLocality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLocality();
      }
    });
    view = Utils.findRequiredView(source, R.id.bhk_bedrooms, "field 'tv_bhk' and method 'selectBhk'");
    target.tv_bhk = Utils.castView(view, R.id.bhk_bedrooms, "field 'tv_bhk'", TextView.class);
    viewBhkBedrooms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBhk();
      }
    });
    view = Utils.findRequiredView(source, R.id.rk_rooms, "field 'tv_rk' and method 'selectRk'");
    target.tv_rk = Utils.castView(view, R.id.rk_rooms, "field 'tv_rk'", TextView.class);
    viewRkRooms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRk();
      }
    });
    // Views with no handler use findRequiredViewAsType, which finds and casts in one call.
    target.edit_coveredAreaFrom = Utils.findRequiredViewAsType(source, R.id.editAddReqCoverAreaFrom, "field 'edit_coveredAreaFrom'", EditText.class);
    target.edit_coveredAreaTo = Utils.findRequiredViewAsType(source, R.id.editAddReqCoverAreaTo, "field 'edit_coveredAreaTo'", EditText.class);
    target.sp_coveredAreaUnit = Utils.findRequiredViewAsType(source, R.id.covered_area_unit, "field 'sp_coveredAreaUnit'", Spinner.class);
    target.edit_landAreaFrom = Utils.findRequiredViewAsType(source, R.id.land_plot_area_from, "field 'edit_landAreaFrom'", EditText.class);
    target.edit_landAreaTo = Utils.findRequiredViewAsType(source, R.id.land_plot_area_to, "field 'edit_landAreaTo'", EditText.class);
    target.sp_landAreaUnit = Utils.findRequiredViewAsType(source, R.id.land_plot_area_unit, "field 'sp_landAreaUnit'", Spinner.class);
    target.contactAgent = Utils.findRequiredViewAsType(source, R.id.contactAgent, "field 'contactAgent'", CheckBox.class);
    target.edit_briefDesc = Utils.findRequiredViewAsType(source, R.id.brief_description, "field 'edit_briefDesc'", EditText.class);
    // Only the from-budget spinner reports selections; sp_budgetTo below is bound as a field
    // alone.
    view = Utils.findRequiredView(source, R.id.budget_from, "field 'sp_budgetFrom' and method 'onSelectBudgetFrom'");
    target.sp_budgetFrom = Utils.castView(view, R.id.budget_from, "field 'sp_budgetFrom'", Spinner.class);
    viewBudgetFrom = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onSelectBudgetFrom(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.sp_budgetTo = Utils.findRequiredViewAsType(source, R.id.budget_to, "field 'sp_budgetTo'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.postreq_property_submit, "field 'btn_submit' and method 'onClickSubmit'");
    target.btn_submit = Utils.castView(view, R.id.postreq_property_submit, "field 'btn_submit'", Button.class);
    viewPostreqPropertySubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.postreq_preview, "field 'btn_preview' and method 'onClickPreview'");
    target.btn_preview = Utils.castView(view, R.id.postreq_preview, "field 'btn_preview'", Button.class);
    viewPostreqPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreview();
      }
    });
    // Bound as plain View, so no type check is made for these three.
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressTransparentLayout = Utils.findRequiredView(source, R.id.progress_transparent_layout, "field 'progressTransparentLayout'");
    target.view = Utils.findRequiredView(source, R.id.post_req_view, "field 'view'");
    target.ll_bhk = Utils.findRequiredViewAsType(source, R.id.ll_bhk, "field 'll_bhk'", LinearLayout.class);
    target.ll_rk = Utils.findRequiredViewAsType(source, R.id.ll_rk, "field 'll_rk'", LinearLayout.class);
    target.ll_coveredArea = Utils.findRequiredViewAsType(source, R.id.ll_covered_area, "field 'll_coveredArea'", LinearLayout.class);
    target.ll_landArea = Utils.findRequiredViewAsType(source, R.id.ll_land_area, "field 'll_landArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.layoutEmergencyHelp = Utils.findRequiredViewAsType(source, R.id.layout_emergency_help, "field 'layoutEmergencyHelp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivHint, "field 'ivHint' and method 'onClickHint'");
    target.ivHint = Utils.castView(view, R.id.ivHint, "field 'ivHint'", ImageView.class);
    viewIvHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHint();
      }
    });
    // No field holds this view; it is bound only for onClickMenuBack, so the message names just
    // the method.
    view = Utils.findRequiredView(source, R.id.btn_back_menu, "method 'onClickMenuBack'");
    viewBtnBackMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuBack();
      }
    });
    // The same check box is looked up again for list_postedBy below; this lookup only adds the
    // handler, which receives the new checked state p1.
    view = Utils.findRequiredView(source, R.id.posted_by_owners, "method 'onCheckedChangedPostedByOwners'");
    viewPostedByOwners = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // CompoundButton calls this for setChecked changes made in code as well as for taps.
        target.onCheckedChangedPostedByOwners(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.posted_by_agents, "method 'onCheckedChangedPostedByAgents'");
    viewPostedByAgents = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChangedPostedByAgents(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.posted_by_developers, "method 'onCheckedChangedPostedByDevelopers'");
    viewPostedByDevelopers = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChangedPostedByDevelopers(p1);
      }
    });
    // listFilteringNull keeps argument order, so index 0 is buy and index 1 is rent;
    // findRequiredViewAsType throws instead of returning null, so nothing is dropped here.
    target.list_actionType = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.action_search_type_buy, "field 'list_actionType'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.action_search_type_rent, "field 'list_actionType'", RadioButton.class));
    // Index 0 is under construction, 1 newly constructed and 2 resale.
    target.list_propertyStatus = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.property_status_under_construction, "field 'list_propertyStatus'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.property_status_newly_constructed, "field 'list_propertyStatus'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.property_status_resale, "field 'list_propertyStatus'", CheckBox.class));
    // Holds the same check boxes that carry the posted-by handlers above, in owners, agents,
    // developers order.
    target.list_postedBy = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.posted_by_owners, "field 'list_postedBy'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.posted_by_agents, "field 'list_postedBy'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.posted_by_developers, "field 'list_postedBy'", CheckBox.class));
    // Four cards, cv_step1 at index 0 through cv_step4 at index 3.
    target.cvStepList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.cv_step1, "field 'cvStepList'", CardView.class), Utils.findRequiredViewAsType(source, R.id.cv_step2, "field 'cvStepList'", CardView.class), Utils.findRequiredViewAsType(source, R.id.cv_step3, "field 'cvStepList'", CardView.class), Utils.findRequiredViewAsType(source, R.id.cv_step4, "field 'cvStepList'", CardView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared after this.target is nulled.
    PostRequirementActivity target = this.target;
    // After the first call target is null, so any later call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor assigned, the four lists included, is reset here.
    target.sp_propertyType = null;
    target.tv_city = null;
    target.tv_locality = null;
    target.tv_bhk = null;
    target.tv_rk = null;
    target.edit_coveredAreaFrom = null;
    target.edit_coveredAreaTo = null;
    target.sp_coveredAreaUnit = null;
    target.edit_landAreaFrom = null;
    target.edit_landAreaTo = null;
    target.sp_landAreaUnit = null;
    target.contactAgent = null;
    target.edit_briefDesc = null;
    target.sp_budgetFrom = null;
    target.sp_budgetTo = null;
    target.btn_submit = null;
    target.btn_preview = null;
    target.progressLayout = null;
    target.progressTransparentLayout = null;
    target.view = null;
    target.ll_bhk = null;
    target.ll_rk = null;
    target.ll_coveredArea = null;
    target.ll_landArea = null;
    target.btnBack = null;
    target.btnNext = null;
    target.layoutEmergencyHelp = null;
    target.ivHint = null;
    target.list_actionType = null;
    target.list_propertyStatus = null;
    target.list_postedBy = null;
    target.cvStepList = null;

    ((AdapterView<?>) viewPropertyType).setOnItemSelectedListener(null);
    viewPropertyType = null;
    // Every anonymous listener captured target, so removing it keeps a view from holding the
    // activity reachable through its listener.
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewLocality.setOnClickListener(null);
    viewLocality = null;
    viewBhkBedrooms.setOnClickListener(null);
    viewBhkBedrooms = null;
    viewRkRooms.setOnClickListener(null);
    viewRkRooms = null;
    ((AdapterView<?>) viewBudgetFrom).setOnItemSelectedListener(null);
    viewBudgetFrom = null;
    viewPostreqPropertySubmit.setOnClickListener(null);
    viewPostreqPropertySubmit = null;
    viewPostreqPreview.setOnClickListener(null);
    viewPostreqPreview = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewIvHint.setOnClickListener(null);
    viewIvHint = null;
    viewBtnBackMenu.setOnClickListener(null);
    viewBtnBackMenu = null;
    ((CompoundButton) viewPostedByOwners).setOnCheckedChangeListener(null);
    viewPostedByOwners = null;
    ((CompoundButton) viewPostedByAgents).setOnCheckedChangeListener(null);
    viewPostedByAgents = null;
    ((CompoundButton) viewPostedByDevelopers).setOnCheckedChangeListener(null);
    viewPostedByDevelopers = null;
  }
}
