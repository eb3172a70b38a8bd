/*
 * Fills the reader activity's toolbar, pager and thumbnail list fields from a view tree, and sets
 * them back to null on unbind. The one-argument constructor searches the activity's window; each
 * lookup fails when its id is missing or the view has another type. A binding can be unbound only
 * once.
 */
package com.dalnoza.propertybuzz.material.ui.propertybuzz;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

/**
 * Binds the e-paper reader's toolbar, page pager and thumbnail strip.
 */
public class DisplayPropertyBuzzActivity_ViewBinding implements Unbinder {
  private DisplayPropertyBuzzActivity target;

  @UiThread
  public DisplayPropertyBuzzActivity_ViewBinding(DisplayPropertyBuzzActivity target) {
    // The decor view is the window's root, so the layout must already be set with setContentView
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisplayPropertyBuzzActivity_ViewBinding(DisplayPropertyBuzzActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.property_buzz_viewpager, "field 'viewPager'", ViewPager.class);
    target.pageListView = Utils.findRequiredViewAsType(source, R.id.property_buzz_pages, "field 'pageListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayPropertyBuzzActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.pageListView = null;
  }
}
