/*
 * Connects the views of a project-details screen to fields and click handlers on
 * ProjectDetailsActivity, using Butter Knife's lookup helpers. The two-argument constructor
 * searches one source view tree and stores each required view in an activity field. It also wires
 * 11 clickable views to no-argument activity methods through debouncing listeners. unbind reverses
 * this once: it nulls every activity field, then detaches each listener through the binding's own
 * view holders. The constructor must run after the layout is in place, and unbind may be called
 * only once per binding.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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

public class ProjectDetailsActivity_ViewBinding implements Unbinder {
  private ProjectDetailsActivity target;

  /**
   * One holder per click-bound view, 11 in all, so unbind can still reach each view after the
   * activity's fields are nulled. The first six views are also stored in an activity field; the
   * last five are held only here.
   */
  private View btnShowMoreAmenitiesView;

  private View imageBkgVideoView;

  private View imageBkgLocationView;

  private View tvOfferTitleView;

  private View btnFavView;

  private View fabShareView;

  /**
   * From here on, the holders point at views the activity keeps no field for: the read-more,
   * contact, download-brochure and cancel-offer buttons.
   */
  private View btnReadMoreDetailsView;

  private View btnReadMoreDeveloperInfoView;

  private View btnContactDeveloperView;

  private View btnDownloadBrochureView;

  private View cancelOfferView;

  @UiThread
  public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target) {
    // Searches the window's decor view, so setContentView must already have run; otherwise the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target, View source) {
    // This is the only state unbind checks to tell a live binding from a cleared one; the click
    // listeners below do not read it.
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field or method, when
    // the id is absent from the source tree. The typed form also throws when the view found is not
    // of the given class, for example when R.id.toolbar is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.cvDetails = Utils.findRequiredViewAsType(source, R.id.cardview_details, "field 'cvDetails'", CardView.class);
    target.cvPlan = Utils.findRequiredViewAsType(source, R.id.cardview_plan, "field 'cvPlan'", CardView.class);
    target.cvAmenities = Utils.findRequiredViewAsType(source, R.id.cardview_amenities, "field 'cvAmenities'", CardView.class);
    target.cvSiteLayout = Utils.findRequiredViewAsType(source, R.id.cardview_sitelayout, "field 'cvSiteLayout'", CardView.class);
    target.cvVideo = Utils.findRequiredViewAsType(source, R.id.cardview_video, "field 'cvVideo'", CardView.class);
    target.cvLocation = Utils.findRequiredViewAsType(source, R.id.cardview_location, "field 'cvLocation'", CardView.class);
    target.mainImagesViewPager = Utils.findRequiredViewAsType(source, R.id.main_images_viewpager, "field 'mainImagesViewPager'", ViewPager.class);
    target.amenitiesViewPager = Utils.findRequiredViewAsType(source, R.id.amenities_images_viewpager, "field 'amenitiesViewPager'", ViewPager.class);
    // No class is given here, so the activity field receives a plain View with no cast check.
    target.rootLayoutDetails = Utils.findRequiredView(source, R.id.rootLayoutDetails, "field 'rootLayoutDetails'");
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.tvDetailedInfo = Utils.findRequiredViewAsType(source, R.id.tv_detailedinfo, "field 'tvDetailedInfo'", TextView.class);
    target.tvAmenities = Utils.findRequiredViewAsType(source, R.id.tv_amenities, "field 'tvAmenities'", TextView.class);
    target.llAmenities = Utils.findRequiredViewAsType(source, R.id.ll_amenties_detail, "field 'llAmenities'", LinearLayout.class);
    target.amenitiesLinearListView = Utils.findRequiredViewAsType(source, R.id.linearlistview_amenities, "field 'amenitiesLinearListView'", LinearListView.class);
    target.scrollAmenities = Utils.findRequiredViewAsType(source, R.id.scroll_amenities, "field 'scrollAmenities'", HorizontalScrollView.class);
    // A view that is both a field and a click target is found once and then cast, so the activity
    // field and the holder refer to the same object.
    view = Utils.findRequiredView(source, R.id.btn_showmore_amenities, "field 'btnShowMoreAmenities' and method 'scrollAmenities'");
    // scrollAmenities is both the HorizontalScrollView field set just above and the no-argument
    // method the listener calls; Java keeps field and method names apart.
    target.btnShowMoreAmenities = Utils.castView(view, R.id.btn_showmore_amenities, "field 'btnShowMoreAmenities'", Button.class);
    btnShowMoreAmenitiesView = view;
    // A debouncing listener ignores a click while an earlier debounced click's reset is still
    // waiting on the main thread. This holds across all such listeners, so a fast double tap runs
    // only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor parameter, not this.target, so clicks still reach the
        // activity after unbind until the listener is detached.
        target.scrollAmenities();
      }
    });
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    // The whole video background image is the tap target for playVideo, and it is also kept in the
    // imageBkgVideo field.
    view = Utils.findRequiredView(source, R.id.image_bkg_video, "field 'imageBkgVideo' and method 'playVideo'");
    target.imageBkgVideo = Utils.castView(view, R.id.image_bkg_video, "field 'imageBkgVideo'", ImageView.class);
    imageBkgVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo();
      }
    });
    target.siteLayoutViewPager = Utils.findRequiredViewAsType(source, R.id.sitelayout_images_viewpager, "field 'siteLayoutViewPager'", ViewPager.class);
    target.tvSiteLayout = Utils.findRequiredViewAsType(source, R.id.tv_sitelayout, "field 'tvSiteLayout'", TextView.class);
    target.llPlan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    // The holder is named after the id, but the activity field is imageLocation; unbind clears
    // both, through different references.
    view = Utils.findRequiredView(source, R.id.image_bkg_location, "field 'imageLocation' and method 'dispMap'");
    target.imageLocation = Utils.castView(view, R.id.image_bkg_location, "field 'imageLocation'", ImageView.class);
    imageBkgLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dispMap();
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.ivCompanyPhoto = Utils.findRequiredViewAsType(source, R.id.iv_company_photo, "field 'ivCompanyPhoto'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_company_city, "field 'tvCity'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvCompanyDesc = Utils.findRequiredViewAsType(source, R.id.tv_company_description, "field 'tvCompanyDesc'", TextView.class);
    target.llCompanyAddress = Utils.findRequiredViewAsType(source, R.id.ll_company_address, "field 'llCompanyAddress'", LinearLayout.class);
    target.llCompanyDesc = Utils.findRequiredViewAsType(source, R.id.ll_company_desc, "field 'llCompanyDesc'", LinearLayout.class);
    target.llKeyInfo = Utils.findRequiredViewAsType(source, R.id.ll_key_info, "field 'llKeyInfo'", LinearLayout.class);
    target.tvInfoProjectType = Utils.findRequiredViewAsType(source, R.id.tv_info_project_type, "field 'tvInfoProjectType'", TextView.class);
    target.llProjectsFromDeveloper = Utils.findRequiredViewAsType(source, R.id.llProjectsFromDeveloper, "field 'llProjectsFromDeveloper'", LinearLayout.class);
    target.titleProjectsFromDeveloper = Utils.findRequiredViewAsType(source, R.id.titleProjectsFromDeveloper, "field 'titleProjectsFromDeveloper'", TextView.class);
    target.rvProjectsFromDeveloper = Utils.findRequiredViewAsType(source, R.id.recyclerview_projects_from_developer, "field 'rvProjectsFromDeveloper'", RecyclerView.class);
    target.llSimilarProjects = Utils.findRequiredViewAsType(source, R.id.llSimilarProjects, "field 'llSimilarProjects'", LinearLayout.class);
    target.similarProjectsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_similar_projects, "field 'similarProjectsRecyclerView'", RecyclerView.class);
    // Another untyped lookup, so any view class is accepted for progressTransparentLayout.
    target.progressTransparentLayout = Utils.findRequiredView(source, R.id.progress_transparent_layout, "field 'progressTransparentLayout'");
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llContact'", LinearLayout.class);
    target.llOffer = Utils.findRequiredViewAsType(source, R.id.ll_offer, "field 'llOffer'", LinearLayout.class);
    // A TextView serves as a click target here, so tapping the offer title calls onClickOffer.
    view = Utils.findRequiredView(source, R.id.tv_offer_title, "field 'tvOfferTitle' and method 'onClickOffer'");
    target.tvOfferTitle = Utils.castView(view, R.id.tv_offer_title, "field 'tvOfferTitle'", TextView.class);
    tvOfferTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOffer();
      }
    });
    target.llDownloadBrochure = Utils.findRequiredViewAsType(source, R.id.ll_download_brochure, "field 'llDownloadBrochure'", LinearLayout.class);
    // The favourite button is cast to ImageButton for the field; the listener itself works on the
    // uncast view.
    view = Utils.findRequiredView(source, R.id.btn_fav, "field 'btnFav' and method 'onClickFav'");
    target.btnFav = Utils.castView(view, R.id.btn_fav, "field 'btnFav'", ImageButton.class);
    btnFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFav();
      }
    });
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    target.cvBanner = Utils.findRequiredViewAsType(source, R.id.banner_card_view, "field 'cvBanner'", CardView.class);
    target.reraCardView = Utils.findRequiredViewAsType(source, R.id.cardview_rera_details, "field 'reraCardView'", CardView.class);
    target.reraNumber = Utils.findRequiredViewAsType(source, R.id.reraNumber, "field 'reraNumber'", TextView.class);
    target.checkReraDetails = Utils.findRequiredViewAsType(source, R.id.checkReraDetails, "field 'checkReraDetails'", TextView.class);
    // All five USP rows and their five texts use required lookups, so each of these ten ids must
    // exist in the layout.
    target.cardview_usp_details = Utils.findRequiredViewAsType(source, R.id.cardview_usp_details, "field 'cardview_usp_details'", CardView.class);
    target.usp_1_Row = Utils.findRequiredViewAsType(source, R.id.usp_1_Row, "field 'usp_1_Row'", TableRow.class);
    target.usp_2_Row = Utils.findRequiredViewAsType(source, R.id.usp_2_Row, "field 'usp_2_Row'", TableRow.class);
    target.usp_3_Row = Utils.findRequiredViewAsType(source, R.id.usp_3_Row, "field 'usp_3_Row'", TableRow.class);
    target.usp_4_Row = Utils.findRequiredViewAsType(source, R.id.usp_4_Row, "field 'usp_4_Row'", TableRow.class);
    target.usp_5_Row = Utils.findRequiredViewAsType(source, R.id.usp_5_Row, "field 'usp_5_Row'", TableRow.class);
    target.usp_1_Text = Utils.findRequiredViewAsType(source, R.id.usp_1_Text, "field 'usp_1_Text'", TextView.class);
    target.usp_2_Text = Utils.findRequiredViewAsType(source, R.id.usp_2_Text, "field 'usp_2_Text'", TextView.class);
    target.usp_3_Text = Utils.findRequiredViewAsType(source, R.id.usp_3_Text, "field 'usp_3_Text'", TextView.class);
    target.usp_4_Text = Utils.findRequiredViewAsType(source, R.id.usp_4_Text, "field 'usp_4_Text'", TextView.class);
    target.usp_5_Text = Utils.findRequiredViewAsType(source, R.id.usp_5_Text, "field 'usp_5_Text'", TextView.class);
    // Last view bound both as a field and a handler; after this, only handlers are bound.
    view = Utils.findRequiredView(source, R.id.fabShare, "field 'fabShare' and method 'onClickShare'");
    target.fabShare = Utils.castView(view, R.id.fabShare, "field 'fabShare'", FloatingActionButton.class);
    fabShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    // The description names only a method, so a missing id is reported against
    // onClickReadMoreDetails rather than a field.
    view = Utils.findRequiredView(source, R.id.btn_readmore_details, "method 'onClickReadMoreDetails'");
    btnReadMoreDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReadMoreDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_readmore_developerinfo, "method 'onClickReadMoreDeveloperInfo'");
    btnReadMoreDeveloperInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReadMoreDeveloperInfo();
      }
    });
    // Handled by onClickContact in the activity; only the holder keeps this button for unbind.
    view = Utils.findRequiredView(source, R.id.btn_contact_developer, "method 'onClickContact'");
    btnContactDeveloperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_brochure, "method 'onClickDownloadBrochure'");
    btnDownloadBrochureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownloadBrochure();
      }
    });
    // The holder is assigned before the shared local is reused, which is why every binding stores
    // view into its holder straight after the lookup.
    view = Utils.findRequiredView(source, R.id.cancel_offer, "method 'onClickCancelOffer'");
    cancelOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelOffer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared next, and the rest of the method still needs
    // the activity.
    ProjectDetailsActivity target = this.target;
    // A second call, or a call after a failed first call passed this point, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even if a later step throws, the binding counts as
    // spent.
    this.target = null;

    // All 69 activity fields set in the constructor are nulled in the same order, so the activity
    // drops its references to this view tree. Code that uses them afterwards sees null.
    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.nestedScrollView = null;
    target.cvDetails = null;
    target.cvPlan = null;
    target.cvAmenities = null;
    target.cvSiteLayout = null;
    target.cvVideo = null;
    target.cvLocation = null;
    target.mainImagesViewPager = null;
    target.amenitiesViewPager = null;
    target.rootLayoutDetails = null;
    target.tvCompany = null;
    target.tvPrice = null;
    target.tvAddress = null;
    target.tvDetails = null;
    target.tvDetailedInfo = null;
    target.tvAmenities = null;
    target.llAmenities = null;
    target.amenitiesLinearListView = null;
    target.scrollAmenities = null;
    // The field is cleared here, but btnShowMoreAmenitiesView still points at the same button for
    // the listener removal below.
    target.btnShowMoreAmenities = null;
    target.tvVideo = null;
    target.flVideo = null;
    target.imageBkgVideo = null;
    target.siteLayoutViewPager = null;
    target.tvSiteLayout = null;
    target.llPlan = null;
    target.tvPlan = null;
    target.imageLocation = null;
    target.tvCompanyName = null;
    target.tvPersonName = null;
    target.ivCompanyPhoto = null;
    target.tvCity = null;
    target.tvCompanyAddress = null;
    target.tvCompanyDesc = null;
    target.llCompanyAddress = null;
    target.llCompanyDesc = null;
    target.llKeyInfo = null;
    target.tvInfoProjectType = null;
    target.llProjectsFromDeveloper = null;
    target.titleProjectsFromDeveloper = null;
    target.rvProjectsFromDeveloper = null;
    target.llSimilarProjects = null;
    target.similarProjectsRecyclerView = null;
    target.progressTransparentLayout = null;
    target.llContact = null;
    target.llOffer = null;
    target.tvOfferTitle = null;
    target.llDownloadBrochure = null;
    target.btnFav = null;
    target.bannerContainer = null;
    target.cvBanner = null;
    target.reraCardView = null;
    target.reraNumber = null;
    target.checkReraDetails = null;
    target.cardview_usp_details = null;
    target.usp_1_Row = null;
    target.usp_2_Row = null;
    target.usp_3_Row = null;
    target.usp_4_Row = null;
    target.usp_5_Row = null;
    target.usp_1_Text = null;
    target.usp_2_Text = null;
    target.usp_3_Text = null;
    target.usp_4_Text = null;
    target.usp_5_Text = null;
    target.fabShare = null;

    // Listeners are detached through the holders because the activity fields are already null, and
    // five of these buttons never had one. Each listener captured the activity, so this drops the
    // views' path back to it.
    btnShowMoreAmenitiesView.setOnClickListener(null);
    btnShowMoreAmenitiesView = null;
    imageBkgVideoView.setOnClickListener(null);
    imageBkgVideoView = null;
    imageBkgLocationView.setOnClickListener(null);
    imageBkgLocationView = null;
    tvOfferTitleView.setOnClickListener(null);
    tvOfferTitleView = null;
    btnFavView.setOnClickListener(null);
    btnFavView = null;
    fabShareView.setOnClickListener(null);
    fabShareView = null;
    btnReadMoreDetailsView.setOnClickListener(null);
    btnReadMoreDetailsView = null;
    btnReadMoreDeveloperInfoView.setOnClickListener(null);
    btnReadMoreDeveloperInfoView = null;
    btnContactDeveloperView.setOnClickListener(null);
    btnContactDeveloperView = null;
    btnDownloadBrochureView.setOnClickListener(null);
    btnDownloadBrochureView = null;
    // Last of the 11 holders; after this, the binding keeps no view and no activity reference.
    cancelOfferView.setOnClickListener(null);
    cancelOfferView = null;
  }
}
