/*
 * Wires MyAccountActivity's layout into its fields and click handlers, then removes that wiring
 * again. The constructor looks up each required view under a root view, casts it to the field's
 * type and stores it in the activity. Five rows also get a DebouncingOnClickListener that forwards
 * the tap to an activity method. Those five views are also kept in this object's own fields so
 * that unbind can detach their listeners later. unbind may be called only once after construction,
 * and it clears both the activity's fields and the listeners.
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

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and that null is how a
   * second unbind call is detected.
   */
  private MyAccountActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind still has a
   * reference to them after it has nulled those fields.
   */
  private View viewNavigationHeader;

  private View viewListProperty;

  private View viewListLand;

  private View viewPostReq;

  private View viewLogout;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Uses the window's decor view as the lookup root. The activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View view) {
    this.target = target;
      // Each findRequiredViewAsType call throws if the id is missing or the view has a different
      // type, and the quoted string names the field in that error. A layout that drops any of
      // these ids therefore fails here, at bind time, rather than later.
      target.drawerLayout = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
      target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.name = Utils.findRequiredViewAsType(view, R.id.navigation_name, "field 'name'", TextView.class);
      target.email = Utils.findRequiredViewAsType(view, R.id.navigation_email, "field 'email'", TextView.class);
      // A view that has both a field and a click handler is first found as a plain View and then
      // cast separately. This lets the error text name the method as well as the field.
      View navigationHeaderView = Utils.findRequiredView(view, R.id.navigation_header_layout, "field 'navigationHeaderLinearLayout' and method 'onClickMyAccount'");
      target.navigationHeaderLinearLayout = Utils.castView(navigationHeaderView, R.id.navigation_header_layout, "field 'navigationHeaderLinearLayout'", LinearLayout.class);
      viewNavigationHeader = navigationHeaderView;
      // The anonymous listener keeps a reference to target, which is why unbind has to clear it.
      // DebouncingOnClickListener filters out rapid repeated taps.
      navigationHeaderView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickMyAccount();
        }
      });
      target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
      target.navigationViewUser = Utils.findRequiredViewAsType(view, R.id.navigation_view_user, "field 'navigationViewUser'", NavigationView.class);
    target.ivProfilePic = Utils.findRequiredViewAsType(view, R.id.profile_image, "field 'ivProfilePic'", ImageView.class);
      // Ids are matched by name, not by sequence: ll_item4 is bound to llPostReq and ll_item3 to
      // llLogout further down.
      View listPropertyView = Utils.findRequiredView(view, R.id.ll_item1, "field 'llListProperty' and method 'onClickListProperty'");
      target.llListProperty = Utils.castView(listPropertyView, R.id.ll_item1, "field 'llListProperty'", LinearLayout.class);
      viewListProperty = listPropertyView;
      listPropertyView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickListProperty();
        }
      });
      target.ivListProperty = Utils.findRequiredViewAsType(view, R.id.iv_item1, "field 'ivListProperty'", ImageView.class);
      target.tvListProperty = Utils.findRequiredViewAsType(view, R.id.tv_item1, "field 'tvListProperty'", TextView.class);
      View listLandView = Utils.findRequiredView(view, R.id.ll_item2, "field 'llListLand' and method 'onClickListLand'");
      target.llListLand = Utils.castView(listLandView, R.id.ll_item2, "field 'llListLand'", LinearLayout.class);
      viewListLand = listLandView;
      listLandView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickListLand();
        }
      });
      target.ivListLand = Utils.findRequiredViewAsType(view, R.id.iv_item2, "field 'ivListLand'", ImageView.class);
      target.tvListLand = Utils.findRequiredViewAsType(view, R.id.tv_item2, "field 'tvListLand'", TextView.class);
      View postReqView = Utils.findRequiredView(view, R.id.ll_item4, "field 'llPostReq' and method 'onClickPostReq'");
      target.llPostReq = Utils.castView(postReqView, R.id.ll_item4, "field 'llPostReq'", LinearLayout.class);
      viewPostReq = postReqView;
      postReqView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickPostReq();
        }
      });
      target.ivPostReq = Utils.findRequiredViewAsType(view, R.id.iv_item4, "field 'ivPostReq'", ImageView.class);
      target.tvPostReq = Utils.findRequiredViewAsType(view, R.id.tv_item4, "field 'tvPostReq'", TextView.class);
      View logoutView = Utils.findRequiredView(view, R.id.ll_item3, "field 'llLogout' and method 'onClickLogout'");
      target.llLogout = Utils.castView(logoutView, R.id.ll_item3, "field 'llLogout'", LinearLayout.class);
      viewLogout = logoutView;
      logoutView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickLogout();
        }
      });
      target.ivLogout = Utils.findRequiredViewAsType(view, R.id.iv_item3, "field 'ivLogout'", ImageView.class);
      target.tvLogout = Utils.findRequiredViewAsType(view, R.id.tv_item3, "field 'tvLogout'", TextView.class);
      // Bound as a plain View, so no type check applies to progressLayout.
      target.progressLayout = Utils.findRequiredView(view, R.id.progress_transparent_layout, "field 'progressLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // Fails on a second call, because the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected while the activity object still exists. Any
    // later use of them fails at once with a NullPointerException.
    target.drawerLayout = null;
    target.toolbar = null;
    target.name = null;
    target.email = null;
    target.navigationHeaderLinearLayout = null;
    target.recyclerView = null;
    target.navigationViewUser = null;
    target.ivProfilePic = null;
    target.llListProperty = null;
    target.ivListProperty = null;
    target.tvListProperty = null;
    target.llListLand = null;
    target.ivListLand = null;
    target.tvListLand = null;
    target.llPostReq = null;
    target.ivPostReq = null;
    target.tvPostReq = null;
    target.llLogout = null;
    target.ivLogout = null;
    target.tvLogout = null;
    target.progressLayout = null;

      // Removing each listener breaks the reference from the view back to the activity. These
      // fields are non-null here because the constructor either set all five or threw before
      // finishing.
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
