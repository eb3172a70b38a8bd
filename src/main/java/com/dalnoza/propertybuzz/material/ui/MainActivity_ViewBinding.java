/*
 * Binds MainActivity's drawer, toolbar, two navigation views, header texts, recycler view,
 * menu-row icons and labels, and progress overlay by id. It also attaches debounced click
 * listeners that send taps on the header and the four menu rows to the activity's onClick methods.
 * Each clickable view is kept in a field so unbind can detach its listener; unbind then nulls
 * every bound field, so the activity must not use them afterwards. Every lookup is required, so a
 * layout that lacks any of these ids fails at construction.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.dalnoza.propertybuzz.material.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The clickable views are held only so that unbind can remove their listeners.
   */
  private View viewNavigationHeader;

  private View viewListProperty;

  private View viewListLand;

  private View viewPostReq;

  private View viewLogout;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.navigation_name, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.navigation_email, "field 'email'", TextView.class);
    // The header is both a field and a click target, so it is found once as a View, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.navigation_header_layout, "field 'navigationHeaderLinearLayout' and method 'onClickMyAccount'");
    target.navigationHeaderLinearLayout = Utils.castView(view, R.id.navigation_header_layout, "field 'navigationHeaderLinearLayout'", LinearLayout.class);
    viewNavigationHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyAccount();
      }
    });
    target.navigationViewUser = Utils.findRequiredViewAsType(source, R.id.navigation_view_user, "field 'navigationViewUser'", NavigationView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'ivProfilePic'", ImageView.class);
    target.ivListProperty = Utils.findRequiredViewAsType(source, R.id.iv_item1, "field 'ivListProperty'", ImageView.class);
    target.tvListProperty = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvListProperty'", TextView.class);
    target.ivListLand = Utils.findRequiredViewAsType(source, R.id.iv_item2, "field 'ivListLand'", ImageView.class);
    target.tvListLand = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvListLand'", TextView.class);
    // The id numbers do not follow the field order: item4 belongs to the post-requirement row and
    // item3 to logout, and the ll_item click bindings below use the same numbering.
    target.ivPostReq = Utils.findRequiredViewAsType(source, R.id.iv_item4, "field 'ivPostReq'", ImageView.class);
    target.tvPostReq = Utils.findRequiredViewAsType(source, R.id.tv_item4, "field 'tvPostReq'", TextView.class);
    target.ivLogout = Utils.findRequiredViewAsType(source, R.id.iv_item3, "field 'ivLogout'", ImageView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvLogout'", TextView.class);
    // Bound as a plain View, with no type check.
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_transparent_layout, "field 'progressLayout'");
    // The whole ll row is the click target; the icon and label bound above are separate views
    // inside it.
    view = Utils.findRequiredView(source, R.id.ll_item1, "method 'onClickListProperty'");
    viewListProperty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListProperty();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item2, "method 'onClickListLand'");
    viewListLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListLand();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item4, "method 'onClickPostReq'");
    viewPostReq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPostReq();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item3, "method 'onClickLogout'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.toolbar = null;
    target.navigationView = null;
    target.name = null;
    target.email = null;
    target.navigationHeaderLinearLayout = null;
    target.navigationViewUser = null;
    target.recyclerView = null;
    target.ivProfilePic = null;
    target.ivListProperty = null;
    target.tvListProperty = null;
    target.ivListLand = null;
    target.tvListLand = null;
    target.ivPostReq = null;
    target.tvPostReq = null;
    target.ivLogout = null;
    target.tvLogout = null;
    target.progressLayout = null;

    // Removing the listeners drops the views' references to the activity.
    viewNavigationHeader.setOnClickListener(null);
    viewNavigationHeader = null;
    viewListProperty.setOnClickListener(null);
    viewListProperty = null;
    viewListLand.setOnClickListener(null);
    viewListLand = null;
    viewPostReq.setOnClickListener(null);
    viewPostReq = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
