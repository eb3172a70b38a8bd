/*
 * Links the introduction screen's pager, five dot images and start button to their views, routes
 * button clicks to onClickGetStarted, and on unbind clears the fields and the click listener.
 */
package com.dalnoza.propertybuzz.material.ui.introduction;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class IntroductionActivity_ViewBinding implements Unbinder {
  private IntroductionActivity target;

  /**
   * Holds the start button view so unbind can remove its click listener.
   */
  private View view7f090097;

  @UiThread
  public IntroductionActivity_ViewBinding(IntroductionActivity target) {
    // With only the activity given, lookups start from its window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroductionActivity_ViewBinding(final IntroductionActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.intro_viewpager, "field 'viewPager'", ViewPager.class);
    target.ivIndicatorIntro1 = Utils.findRequiredViewAsType(source, R.id.iv_indicator_intro1, "field 'ivIndicatorIntro1'", ImageView.class);
    target.ivIndicatorIntro2 = Utils.findRequiredViewAsType(source, R.id.iv_indicator_intro2, "field 'ivIndicatorIntro2'", ImageView.class);
    target.ivIndicatorIntro3 = Utils.findRequiredViewAsType(source, R.id.iv_indicator_intro3, "field 'ivIndicatorIntro3'", ImageView.class);
    target.ivIndicatorIntro4 = Utils.findRequiredViewAsType(source, R.id.iv_indicator_intro4, "field 'ivIndicatorIntro4'", ImageView.class);
    target.ivIndicatorIntro5 = Utils.findRequiredViewAsType(source, R.id.iv_indicator_intro5, "field 'ivIndicatorIntro5'", ImageView.class);
    // The button is looked up once and used both for the field, via castView, and for the click
    // listener below; the message names both so an error for a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.btn_get_started, "field 'btnGetStarted' and method 'onClickGetStarted'");
    target.btnGetStarted = Utils.castView(view, R.id.btn_get_started, "field 'btnGetStarted'", Button.class);
    view7f090097 = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a quick double tap calls onClickGetStarted once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickGetStarted();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivIndicatorIntro1 = null;
    target.ivIndicatorIntro2 = null;
    target.ivIndicatorIntro3 = null;
    target.ivIndicatorIntro4 = null;
    target.ivIndicatorIntro5 = null;
    target.btnGetStarted = null;

    // Removing the listener drops the view's reference to the activity held through the anonymous
    // class.
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
  }
}
