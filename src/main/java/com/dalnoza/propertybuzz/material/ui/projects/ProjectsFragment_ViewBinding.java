/*
 * Looks up the projects screen's views inside the inflated layout, stores six of them in the
 * fragment's fields and attaches debounced click listeners to three buttons that call the
 * fragment's handlers. The constructor must run on the UI thread once per inflation. unbind then
 * reverses it, nulling the fragment's fields and detaching the listeners, and it may run only
 * once.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.view.BadgeView;

/**
 * Binds ProjectsFragment's views and its three click handlers.
 */
public class ProjectsFragment_ViewBinding implements Unbinder {
  private ProjectsFragment target;

  /**
   * The clicked views are kept here only so that unbind can remove their listeners; the
   * post-requirement and filter views get no fragment field.
   */
  private View viewBtnListProject;

  private View viewBtnPostRequirement;

  private View viewFabFilter;

  @UiThread
  public ProjectsFragment_ViewBinding(final ProjectsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or, for the typed form, when the view is
    // of another class; the quoted text names the member in that error.
    target.badgeViewFilter = Utils.findRequiredViewAsType(source, R.id.badge_filter, "field 'badgeViewFilter'", BadgeView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.project_list, "field 'recyclerView'", RecyclerView.class);
    target.noContentMsgTextView = Utils.findRequiredViewAsType(source, R.id.no_content_msg, "field 'noContentMsgTextView'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.project_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // This view is both a field and a click target, so it is fetched untyped first and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.btn_list_project, "field 'btnListProject' and method 'onClickListProject'");
    target.btnListProject = Utils.castView(view, R.id.btn_list_project, "field 'btnListProject'", Button.class);
    viewBtnListProject = view;
    // Each listener captures the fragment, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListProject();
      }
    });
    target.progressTransparentLayout = Utils.findRequiredView(source, R.id.progress_transparent_layout, "field 'progressTransparentLayout'");
    view = Utils.findRequiredView(source, R.id.btn_post_requirement, "method 'onClickPostReq'");
    viewBtnPostRequirement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPostReq();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_filter, "method 'onClickFilter'");
    viewFabFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectsFragment target = this.target;
    // A second unbind fails here rather than working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.badgeViewFilter = null;
    target.recyclerView = null;
    target.noContentMsgTextView = null;
    target.swipeRefreshLayout = null;
    target.btnListProject = null;
    target.progressTransparentLayout = null;

    viewBtnListProject.setOnClickListener(null);
    viewBtnListProject = null;
    viewBtnPostRequirement.setOnClickListener(null);
    viewBtnPostRequirement = null;
    viewFabFilter.setOnClickListener(null);
    viewFabFilter = null;
  }
}
