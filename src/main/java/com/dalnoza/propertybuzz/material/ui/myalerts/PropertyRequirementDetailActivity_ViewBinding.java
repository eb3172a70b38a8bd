/*
 * Wires PropertyRequirementDetailActivity to its layout. The constructor looks up six views by id
 * into the activity's fields and attaches click listeners that call its four @OnClick methods.
 * Each clickable view is also kept in a field so unbind can detach its listener. A missing view
 * fails the lookup at once with a message naming the field or method. unbind may run once; a
 * second call throws because target is already null.
 */
package com.dalnoza.propertybuzz.material.ui.myalerts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalnoza.propertybuzz.material.R;

public class PropertyRequirementDetailActivity_ViewBinding implements Unbinder {
  private PropertyRequirementDetailActivity target;

  private View view7f09014a;

  private View view7f0900a2;

  private View view7f09031b;

  private View view7f09031d;

  /**
   * Uses the window's decor view as the root, so the content view must be set first, as onCreate
   * does by calling setContentView before ButterKnife.bind.
   */
  @UiThread
  public PropertyRequirementDetailActivity_ViewBinding(PropertyRequirementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyRequirementDetailActivity_ViewBinding(final PropertyRequirementDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.cvAdditionalDetails = Utils.findRequiredViewAsType(source, R.id.cv_additional_details, "field 'cvAdditionalDetails'", CardView.class);
    target.tvAdditionalDetails = Utils.findRequiredViewAsType(source, R.id.tv_additional_details, "field 'tvAdditionalDetails'", TextView.class);
    target.llEditRequirement = Utils.findRequiredViewAsType(source, R.id.llEditRequirement, "field 'llEditRequirement'", LinearLayout.class);
    target.progressTransparentLayout = Utils.findRequiredView(source, R.id.progress_transparent_layout, "field 'progressTransparentLayout'");
    // The share button is looked up once and serves both as the fabShare field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.fabShare, "field 'fabShare' and method 'onClickShare'");
    target.fabShare = Utils.castView(view, R.id.fabShare, "field 'fabShare'", FloatingActionButton.class);
    view7f09014a = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a double tap
    // cannot, for example, send submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_readmore_details, "method 'onClickReadMoreDetails'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReadMoreDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.requirement_edit, "method 'onClickEdit'");
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.requirement_submit, "method 'onClickSubmit'");
    view7f09031d = view;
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
    PropertyRequirementDetailActivity target = this.target;
    // target doubles as the bound flag, so a second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInfo = null;
    target.cvAdditionalDetails = null;
    target.tvAdditionalDetails = null;
    target.llEditRequirement = null;
    target.progressTransparentLayout = null;
    target.fabShare = null;

    // Removing the listeners stops these views from holding references back to the activity.
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
    view7f09031d.setOnClickListener(null);
    view7f09031d = null;
  }
}
