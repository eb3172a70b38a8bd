/*
 * Connects the project filter screen's views to fields of a ProjectFilterActivity and routes
 * clicks on some of them to the activity's handler methods. The constructor looks up each view
 * under the source view and stores it in the activity. For each clickable view it also keeps its
 * own reference and sets a debouncing listener that calls the matching activity method. unbind
 * reverses this by clearing the activity fields and detaching each of those listeners, and it may
 * run only once per binding.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.view.TextViewSegmentFilter;

public class ProjectFilterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private ProjectFilterActivity target;

  /**
   * Each of these six fields keeps one view that got a click listener, so unbind can remove that
   * listener; views that only fill activity fields are not kept here.
   */
  private View view7f0900d9;

  private View view7f090231;

  private View view7f0902a2;

  private View view7f0902a3;

  private View view7f09008d;

  private View view7f0900b8;

  @UiThread
  public ProjectFilterActivity_ViewBinding(ProjectFilterActivity target) {
    // Searches the window's decor view, so each id must be found somewhere in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectFilterActivity_ViewBinding(final ProjectFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing, and the quoted text
    // names the field in that message, so a layout without project_filter_layout fails here
    // instead of leaving a null field.
    target.mContentView = Utils.findRequiredView(source, R.id.project_filter_layout, "field 'mContentView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The city view is looked up once and then used three ways: cast into tvCity, kept in
    // view7f0900d9 for listener removal, and wired to onSelectCity.
    view = Utils.findRequiredView(source, R.id.city, "field 'tvCity' and method 'onSelectCity'");
    target.tvCity = Utils.castView(view, R.id.city, "field 'tvCity'", TextView.class);
    view7f0900d9 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a burst of taps calls onSelectCity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCity();
      }
    });
    target.projectTypeSpinner = Utils.findRequiredViewAsType(source, R.id.project_type, "field 'projectTypeSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.locality, "field 'tvLocality' and method 'onClickLocality'");
    target.tvLocality = Utils.castView(view, R.id.locality, "field 'tvLocality'", TextView.class);
    view7f090231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocality();
      }
    });
    // The twelve BHK and RK segment views are bound as fields only; this class sets no click
    // listener on them.
    target.tv_bhk1 = Utils.findRequiredViewAsType(source, R.id.bhk_1, "field 'tv_bhk1'", TextViewSegmentFilter.class);
    target.tv_bhk2 = Utils.findRequiredViewAsType(source, R.id.bhk_2, "field 'tv_bhk2'", TextViewSegmentFilter.class);
    target.tv_bhk3 = Utils.findRequiredViewAsType(source, R.id.bhk_3, "field 'tv_bhk3'", TextViewSegmentFilter.class);
    target.tv_bhk4 = Utils.findRequiredViewAsType(source, R.id.bhk_4, "field 'tv_bhk4'", TextViewSegmentFilter.class);
    target.tv_bhk5 = Utils.findRequiredViewAsType(source, R.id.bhk_5, "field 'tv_bhk5'", TextViewSegmentFilter.class);
    target.tv_bhk5plus = Utils.findRequiredViewAsType(source, R.id.bhk_5plus, "field 'tv_bhk5plus'", TextViewSegmentFilter.class);
    target.tv_rk1 = Utils.findRequiredViewAsType(source, R.id.rk_1, "field 'tv_rk1'", TextViewSegmentFilter.class);
    target.tv_rk2 = Utils.findRequiredViewAsType(source, R.id.rk_2, "field 'tv_rk2'", TextViewSegmentFilter.class);
    target.tv_rk3 = Utils.findRequiredViewAsType(source, R.id.rk_3, "field 'tv_rk3'", TextViewSegmentFilter.class);
    target.tv_rk4 = Utils.findRequiredViewAsType(source, R.id.rk_4, "field 'tv_rk4'", TextViewSegmentFilter.class);
    target.tv_rk5 = Utils.findRequiredViewAsType(source, R.id.rk_5, "field 'tv_rk5'", TextViewSegmentFilter.class);
    target.tv_rk5plus = Utils.findRequiredViewAsType(source, R.id.rk_5plus, "field 'tv_rk5plus'", TextViewSegmentFilter.class);
    view = Utils.findRequiredView(source, R.id.possession_immediate, "field 'immediate' and method 'onClickImmediate'");
    target.immediate = Utils.castView(view, R.id.possession_immediate, "field 'immediate'", TextViewSegmentFilter.class);
    view7f0902a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImmediate();
      }
    });
    view = Utils.findRequiredView(source, R.id.possession_in, "field 'possessionIn' and method 'onClickPossessionIn'");
    target.possessionIn = Utils.castView(view, R.id.possession_in, "field 'possessionIn'", TextViewSegmentFilter.class);
    view7f0902a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPossessionIn();
      }
    });
    // The apply and cancel buttons get no activity field, only a listener; their views are kept
    // solely so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onClickApplyFilter'");
    view7f09008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApplyFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_filter, "method 'cancelFilter'");
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelFilter();
      }
    });
    // Both radio buttons go into one list, yes first and then no; findRequiredViewAsType throws
    // rather than returning null, so the filtered list always holds two entries.
    target.list_offer = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.offer_yes, "field 'list_offer'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.offer_no, "field 'list_offer'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFilterActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references; activity code that reads them
    // after unbinding sees null.
    target.mContentView = null;
    target.toolbar = null;
    target.tvCity = null;
    target.projectTypeSpinner = null;
    target.tvLocality = null;
    target.tv_bhk1 = null;
    target.tv_bhk2 = null;
    target.tv_bhk3 = null;
    target.tv_bhk4 = null;
    target.tv_bhk5 = null;
    target.tv_bhk5plus = null;
    target.tv_rk1 = null;
    target.tv_rk2 = null;
    target.tv_rk3 = null;
    target.tv_rk4 = null;
    target.tv_rk5 = null;
    target.tv_rk5plus = null;
    target.immediate = null;
    target.possessionIn = null;
    target.list_offer = null;

    // Each listener captured target and would still call its handler on a click, so removing it
    // breaks the link from the view back to the activity.
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f090231.setOnClickListener(null);
    view7f090231 = null;
    view7f0902a2.setOnClickListener(null);
    view7f0902a2 = null;
    view7f0902a3.setOnClickListener(null);
    view7f0902a3 = null;
    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
  }
}
