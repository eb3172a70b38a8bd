/*
 * Connects ProjectPlanDetailsFragment's annotated fields and click handlers to views inside a
 * given source view, and undoes that in unbind. The constructor looks up each required view,
 * stores it in the target's field, and attaches listeners that call the fragment's click methods.
 * It keeps its own references to the clickable views so unbind can detach their listeners.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class ProjectPlanDetailsFragment_ViewBinding implements Unbinder {
  private ProjectPlanDetailsFragment target;

  private View ivPlanView;
  private View ivPlan2View;

  @UiThread
  public ProjectPlanDetailsFragment_ViewBinding(final ProjectPlanDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_project_plan, "field 'ivPlan' and method 'onClickImage'");
    target.ivPlan = Utils.castView(view, R.id.iv_project_plan, "field 'ivPlan'", ImageView.class);
    ivPlanView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_project_plan2, "field 'ivPlan2' and method 'onClickImage2'");
    target.ivPlan2 = Utils.castView(view, R.id.iv_project_plan2, "field 'ivPlan2'", ImageView.class);
    ivPlan2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage2();
      }
    });
    target.llPlanDetails = Utils.findRequiredViewAsType(source, R.id.ll_plan_details, "field 'llPlanDetails'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectPlanDetailsFragment target = this.target;
    // Clearing the target first makes a second unbind call fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlan = null;
    target.ivPlan2 = null;
    target.llPlanDetails = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous classes.
    ivPlanView.setOnClickListener(null);
    ivPlanView = null;
    ivPlan2View.setOnClickListener(null);
    ivPlan2View = null;
  }
}
