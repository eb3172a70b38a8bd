/*
 * Binds PropertyDetailsActivity's view fields to its layout and wires eight clickable views to the
 * activity's handlers: amenity scrolling, map display, contact, favourite, share, read more, edit
 * and submit. All views are looked up under one root, either the window decor view or a given
 * view, and a missing or wrongly typed view stops binding with an exception. Each clickable view
 * is kept in a private field so unbind can later detach its listener. unbind may run only once; it
 * nulls every field it set on the activity and clears all eight listeners.
 */
package com.dalnoza.propertybuzz.material.ui.property;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.linearlistview.LinearListView;
import com.dalnoza.propertybuzz.material.R;

public class PropertyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null here means the bindings were
   * already released.
   */
  private PropertyDetailsActivity target;

  /**
   * Each of the eight View fields holds one clickable view only so unbind can remove its listener;
   * the last three assigned have no activity field, so these are their only references.
   */
  private View view7f0900ab;

  private View view7f090184;

  private View view7f090093;

  private View view7f090096;

  private View view7f09014a;

  private View view7f0900a2;

  private View view7f090047;

  private View view7f09004a;

  @UiThread
  public PropertyDetailsActivity_ViewBinding(PropertyDetailsActivity target) {
    // Uses the decor view as root, so every bound id must exist somewhere in the activity's
    // window, toolbar and app bar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyDetailsActivity_ViewBinding(final PropertyDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found once, cast into its activity field where it
    // has one, stored, and then given its listener.
    View view;
    // Typed lookups throw, naming the quoted field, when the id is absent or the view is not of
    // the given class, so a layout that drops or changes one of these views fails at bind time
    // rather than on first use.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The two shadow views, the details root and the progress overlay are bound as plain View with
    // no cast, so any view type under those ids is accepted.
    target.shadowView1 = Utils.findRequiredView(source, R.id.view_shadow1, "field 'shadowView1'");
    target.shadowView2 = Utils.findRequiredView(source, R.id.view_shadow2, "field 'shadowView2'");
    target.mainImagesViewPager = Utils.findRequiredViewAsType(source, R.id.main_images_viewpager, "field 'mainImagesViewPager'", ViewPager.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.rootLayoutDetails = Utils.findRequiredView(source, R.id.rootLayoutDetails, "field 'rootLayoutDetails'");
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvLocalityCity = Utils.findRequiredViewAsType(source, R.id.tv_locality_city, "field 'tvLocalityCity'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.cvDetails = Utils.findRequiredViewAsType(source, R.id.cardview_details, "field 'cvDetails'", CardView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_detailedinfo, "field 'tvDetails'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.llKeyInfo = Utils.findRequiredViewAsType(source, R.id.ll_keyinfo, "field 'llKeyInfo'", LinearLayout.class);
    target.cvAmenities = Utils.findRequiredViewAsType(source, R.id.cardview_amenities, "field 'cvAmenities'", CardView.class);
    target.amenitiesLinearListView = Utils.findRequiredViewAsType(source, R.id.linearlistview_amenities, "field 'amenitiesLinearListView'", LinearListView.class);
    // The HorizontalScrollView field is assigned here; the scrollAmenities called from the
    // show-more listener below is a method of the same name, which Java keeps apart from the
    // field.
    target.scrollAmenities = Utils.findRequiredViewAsType(source, R.id.scroll_amenities, "field 'scrollAmenities'", HorizontalScrollView.class);
    // For a view that is both a field and a click target, the description names both uses, so the
    // error message points at each.
    view = Utils.findRequiredView(source, R.id.btn_showmore_amenities, "field 'btnShowMoreAmenities' and method 'scrollAmenities'");
    target.btnShowMoreAmenities = Utils.castView(view, R.id.btn_showmore_amenities, "field 'btnShowMoreAmenities'", Button.class);
    view7f0900ab = view;
    // The debounced listener ignores further taps until the current click has been dispatched, so
    // a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollAmenities();
      }
    });
    target.cvLocation = Utils.findRequiredViewAsType(source, R.id.cardview_location, "field 'cvLocation'", CardView.class);
    // The location image itself is the map's click target, so a tap on the picture calls dispMap.
    view = Utils.findRequiredView(source, R.id.image_bkg_location, "field 'imageLocation' and method 'dispMap'");
    target.imageLocation = Utils.castView(view, R.id.image_bkg_location, "field 'imageLocation'", ImageView.class);
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dispMap();
      }
    });
    // The similar, agent and featured sections each bind a container and its RecyclerView as
    // separate fields.
    target.llSimilarProperty = Utils.findRequiredViewAsType(source, R.id.ll_similar_property, "field 'llSimilarProperty'", LinearLayout.class);
    target.similarPropertyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_similar_property, "field 'similarPropertyRecyclerView'", RecyclerView.class);
    target.titlePropertyFromAgent = Utils.findRequiredViewAsType(source, R.id.titlePropertyFromAgent, "field 'titlePropertyFromAgent'", TextView.class);
    target.llPropertyFromAgent = Utils.findRequiredViewAsType(source, R.id.llPropertyFromAgent, "field 'llPropertyFromAgent'", LinearLayout.class);
    target.rvPropertyFromAgent = Utils.findRequiredViewAsType(source, R.id.rvPropertyFromAgent, "field 'rvPropertyFromAgent'", RecyclerView.class);
    target.ll_featured_projects = Utils.findRequiredViewAsType(source, R.id.ll_featured_projects, "field 'll_featured_projects'", LinearLayout.class);
    target.featuredProjectsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_featured_projects, "field 'featuredProjectsRecyclerView'", RecyclerView.class);
    target.tvVerified = Utils.findRequiredViewAsType(source, R.id.tv_verified_value, "field 'tvVerified'", TextView.class);
    target.progressTransparentLayout = Utils.findRequiredView(source, R.id.progress_transparent_layout, "field 'progressTransparentLayout'");
    // Contact and favourite buttons are bound apart from their containers llContact and llFav,
    // which are plain layout fields with no listeners.
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btnContact' and method 'onClickContact'");
    target.btnContact = Utils.castView(view, R.id.btn_contact, "field 'btnContact'", Button.class);
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContact();
      }
    });
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_fav, "field 'btnFav' and method 'onClickFav'");
    // Cast to ImageButton rather than Button, so the layout must use an image button under this
    // id.
    target.btnFav = Utils.castView(view, R.id.btn_fav, "field 'btnFav'", ImageButton.class);
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFav();
      }
    });
    target.llFav = Utils.findRequiredViewAsType(source, R.id.ll_fav, "field 'llFav'", LinearLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    target.cvBanner = Utils.findRequiredViewAsType(source, R.id.banner_card_view, "field 'cvBanner'", CardView.class);
    target.llEditProperty = Utils.findRequiredViewAsType(source, R.id.llEditProperty, "field 'llEditProperty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fabShare, "field 'fabShare' and method 'onClickShare'");
    // Must be a FloatingActionButton; any other class under this id throws here.
    target.fabShare = Utils.castView(view, R.id.fabShare, "field 'fabShare'", FloatingActionButton.class);
    view7f09014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    // The read-more, edit and submit views are looked up untyped and only get a listener, since
    // the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.btn_readmore_details, "method 'onClickReadMoreDetails'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReadMoreDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_property_edit, "method 'onClickEdit'");
    view7f090047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_property_submit, "method 'onClickSubmit'");
    view7f09004a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyDetailsActivity target = this.target;
    // The first call nulls target, so a second call is caught here before any state is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference this binding set on the activity, in the order they were
    // assigned, forty fields in all.
    target.coordinatorLayout = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.shadowView1 = null;
    target.shadowView2 = null;
    target.mainImagesViewPager = null;
    target.nestedScrollView = null;
    target.rootLayoutDetails = null;
    target.tvType = null;
    target.tvLocalityCity = null;
    target.tvAddress = null;
    target.cvDetails = null;
    target.tvDetails = null;
    target.tvPrice = null;
    target.tvArea = null;
    target.llKeyInfo = null;
    target.cvAmenities = null;
    target.amenitiesLinearListView = null;
    target.scrollAmenities = null;
    target.btnShowMoreAmenities = null;
    target.cvLocation = null;
    target.imageLocation = null;
    target.llSimilarProperty = null;
    target.similarPropertyRecyclerView = null;
    target.titlePropertyFromAgent = null;
    target.llPropertyFromAgent = null;
    target.rvPropertyFromAgent = null;
    target.ll_featured_projects = null;
    target.featuredProjectsRecyclerView = null;
    target.tvVerified = null;
    target.progressTransparentLayout = null;
    target.btnContact = null;
    target.llContact = null;
    target.btnFav = null;
    target.llFav = null;
    target.bannerContainer = null;
    target.cvBanner = null;
    target.llEditProperty = null;
    target.fabShare = null;

    // Each listener captured target, so clearing it drops the view's hold on the activity as well
    // as the binding's own reference.
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f090047.setOnClickListener(null);
    view7f090047 = null;
    view7f09004a.setOnClickListener(null);
    view7f09004a = null;
  }
}
