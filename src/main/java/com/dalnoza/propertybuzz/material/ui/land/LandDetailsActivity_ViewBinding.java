/*
 * Attaches LandDetailsActivity to its layout. The constructor looks up every required view under
 * source and stores each one in the activity's fields. It gives six views debounced click
 * listeners that forward to dispMap, onClickContact, onClickShare, onClickMoreDetails, onClickEdit
 * and onClickSubmit. Those six views are held in this object's own fields so that unbind can
 * detach them. unbind clears the target reference, nulls every view field in the activity and
 * removes all six listeners; it may run only once.
 */
package com.dalnoza.propertybuzz.material.ui.land;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalnoza.propertybuzz.material.R;

public class LandDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views. unbind nulls it and checks it to reject a second call.
     */
    private LandDetailsActivity target;

    /**
     * Clickable views kept for unbind, in declaration order: image_bkg_location, btn_contact,
     * btn_readmore_details, add_land_edit, fabShare and add_land_submit.
     */
    private View view7f0c0003;
    private View view7f0c003a;
    private View view7f0c007f;
    private View view7f0c0078;
    private View view7f0c0008;
    private View view7f0c007d;

    @UiThread
    public LandDetailsActivity_ViewBinding(LandDetailsActivity target) {
        // Uses the window's decor view as the search root, so the lookups see whatever content
        // view the activity has set. Calling this before setContentView makes the first required
        // lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LandDetailsActivity_ViewBinding(final LandDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Every findRequired call throws IllegalStateException naming the field when the ID is
        // missing under source, and the typed variants also check the class. The binding therefore
        // stops at the first absent or mistyped view, and the fields after it stay unset.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        // The shadow views are bound as plain View, so their layout type is not checked.
        target.shadowView1 = Utils.findRequiredView(source, R.id.view_shadow1, "field 'shadowView1'");
        target.shadowView2 = Utils.findRequiredView(source, R.id.view_shadow2, "field 'shadowView2'");
        target.mainImagesViewPager = Utils.findRequiredViewAsType(source, R.id.main_images_viewpager, "field 'mainImagesViewPager'", ViewPager.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);
        target.rootLayoutDetails = Utils.findRequiredViewAsType(source, R.id.rootLayoutDetails, "field 'rootLayoutDetails'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvVerified = Utils.findRequiredViewAsType(source, R.id.tv_verified_value, "field 'tvVerified'", TextView.class);
        target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
        target.tvTaluka = Utils.findRequiredViewAsType(source, R.id.tv_taluka, "field 'tvTaluka'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_detailedinfo, "field 'tvDetails'", TextView.class);
        target.tvSurveyNo = Utils.findRequiredViewAsType(source, R.id.tv_keyinfo_survey_no, "field 'tvSurveyNo'", TextView.class);
        target.tvTp = Utils.findRequiredViewAsType(source, R.id.tv_keyinfo_tp, "field 'tvTp'", TextView.class);
        target.tvTenure = Utils.findRequiredViewAsType(source, R.id.tv_keyinfo_tenure, "field 'tvTenure'", TextView.class);
        target.tvOpNo = Utils.findRequiredViewAsType(source, R.id.tv_keyinfo_opno, "field 'tvOpNo'", TextView.class);
        target.tvZone = Utils.findRequiredViewAsType(source, R.id.tv_keyinfo_zone, "field 'tvZone'", TextView.class);
        target.tvFpNo = Utils.findRequiredViewAsType(source, R.id.tv_keyinfo_fpno, "field 'tvFpNo'", TextView.class);
        target.tvTpArea = Utils.findRequiredViewAsType(source, R.id.tv_keyinfo_tparea, "field 'tvTpArea'", TextView.class);
        target.tvNaStatus = Utils.findRequiredViewAsType(source, R.id.tv_keyinfo_nastatus, "field 'tvNaStatus'", TextView.class);

        // A view that is both a field and a click target is found once with findRequiredView, then
        // cast with castView, so the same instance gets both the field and the listener.
        view = Utils.findRequiredView(source, R.id.image_bkg_location, "field 'ivLocation' and method 'dispMap'");
        target.ivLocation = Utils.castView(view, R.id.image_bkg_location, "field 'ivLocation'", ImageView.class);
        view7f0c0003 = view;
        // The debounced listener ignores a tap while another debounced click is still in its
        // window, which keeps a quick double tap from running dispMap twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dispMap();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btnContact' and method 'onClickContact'");
        target.btnContact = Utils.castView(view, R.id.btn_contact, "field 'btnContact'", Button.class);
        view7f0c003a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContact();
            }
        });
        // These containers and cards are fields only; no listeners are attached to them.
        target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
        target.cvDetails = Utils.findRequiredViewAsType(source, R.id.cardview_details, "field 'cvDetails'", CardView.class);
        target.cvLocation = Utils.findRequiredViewAsType(source, R.id.cardview_location, "field 'cvLocation'", CardView.class);

        // Bound untyped as a plain View.
        target.progressTransparentLayout = Utils.findRequiredView(source, R.id.progress_transparent_layout, "field 'progressTransparentLayout'");

        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
        target.cvBanner = Utils.findRequiredViewAsType(source, R.id.banner_card_view, "field 'cvBanner'", CardView.class);

        target.llEditLand = Utils.findRequiredViewAsType(source, R.id.llEditLand, "field 'llEditLand'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.fabShare, "field 'fabShare' and method 'onClickShare'");
        target.fabShare = Utils.castView(view, R.id.fabShare, "field 'fabShare'", FloatingActionButton.class);
        view7f0c0008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });

        // The last three targets have no field in the activity. Their views are found only to
        // attach listeners, so the failure message names the method instead of a field.
        view = Utils.findRequiredView(source, R.id.btn_readmore_details, "method 'onClickMoreDetails'");
        view7f0c007f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMoreDetails();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_land_edit, "method 'onClickEdit'");
        view7f0c0078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_land_submit, "method 'onClickSubmit'");
        view7f0c007d = view;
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
        LandDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before anything else makes a repeat call hit the throw above.
        this.target = null;

        // The clearing mirrors the constructor's lookups, so the activity keeps no view references
        // after unbind.
        target.appBarLayout = null;
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.shadowView1 = null;
        target.shadowView2 = null;
        target.mainImagesViewPager = null;
        target.nestedScrollView = null;
        target.rootLayoutDetails = null;
        target.tvTitle = null;
        target.tvVerified = null;
        target.tvDistrict = null;
        target.tvTaluka = null;
        target.tvPrice = null;
        target.tvDetails = null;
        target.tvSurveyNo = null;
        target.tvTp = null;
        target.tvTenure = null;
        target.tvOpNo = null;
        target.tvZone = null;
        target.tvFpNo = null;
        target.tvTpArea = null;
        target.tvNaStatus = null;
        target.ivLocation = null;
        target.btnContact = null;
        target.llContact = null;
        target.cvDetails = null;
        target.cvLocation = null;

        target.progressTransparentLayout = null;

        target.bannerContainer = null;
        target.cvBanner = null;

        target.llEditLand = null;

        target.fabShare = null;

        // All six listeners are removed, including those on the three method-only views. The
        // retained views then stop forwarding taps to the activity and no longer reach it through
        // the captured target.
        view7f0c0003.setOnClickListener(null);
        view7f0c0003 = null;
        view7f0c003a.setOnClickListener(null);
        view7f0c003a = null;
        view7f0c0008.setOnClickListener(null);
        view7f0c0008 = null;

        view7f0c007f.setOnClickListener(null);
        view7f0c007f = null;
        view7f0c0078.setOnClickListener(null);
        view7f0c0078 = null;
        view7f0c007d.setOnClickListener(null);
        view7f0c007d = null;
    }
}
