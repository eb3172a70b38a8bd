/*
 * Binds the plan screen's toolbar, unit type spinner, tab layout and pager to
 * ProjectPlanDetailsActivity fields, and forwards spinner selections to onSelectPlan. The spinner
 * is also kept in this class's own field, so unbind can remove the selection listener after
 * clearing the activity fields. unbind throws if the binding was already cleared.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalnoza.propertybuzz.material.R;

public class ProjectPlanDetailsActivity_ViewBinding implements Unbinder {
  private ProjectPlanDetailsActivity target;

  private View view7f0902cd;

  @UiThread
  public ProjectPlanDetailsActivity_ViewBinding(ProjectPlanDetailsActivity target) {
    // Searches the activity's whole decor view for each required id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectPlanDetailsActivity_ViewBinding(final ProjectPlanDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.project_plan_spinner, "field 'planSpinner' and method 'onSelectPlan'");
    target.planSpinner = Utils.castView(view, R.id.project_plan_spinner, "field 'planSpinner'", Spinner.class);
    view7f0902cd = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the selected position is passed on; the activity uses it as an index into its
        // unitTypes list.
        target.onSelectPlan(p2);
      }

      // A cleared selection is ignored, so the pages keep the last chosen type.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.plan_tabs, "field 'tabLayout'", TabLayout.class);
    target.planViewPager = Utils.findRequiredViewAsType(source, R.id.plan_viewpager, "field 'planViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectPlanDetailsActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.planSpinner = null;
    target.tabLayout = null;
    target.planViewPager = null;

    ((AdapterView<?>) view7f0902cd).setOnItemSelectedListener(null);
    view7f0902cd = null;
  }
}
