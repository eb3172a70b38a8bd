/*
 * Wires the filter screen's views to fields of PropertyFilterActivity and routes their clicks and
 * spinner selections to its handler methods, using Butterknife's lookup helpers. The constructor
 * looks up every required view under a root and stores it in the activity. Each view that gets a
 * listener is also kept in a private field of this binding. unbind later nulls the activity's
 * fields, detaches each listener and drops the stored references. Binding has to happen after the
 * layout is inflated, and unbind may run only once.
 */
package com.dalnoza.propertybuzz.material.ui.property;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.view.TextViewSegmentFilter;

public class PropertyFilterActivity_ViewBinding implements Unbinder {
  private PropertyFilterActivity target;
  /**
   * Each of these fields holds one view that received a listener, so unbind can detach exactly
   * those listeners; views bound only as fields, such as the toolbar or the type and age spinners,
   * get no entry here.
   */
  private View cityClick;
  private View buyClick;
  private View rentClick;
  private View bhk1Click;
  private View bhk2Click;
  private View bhk3Click;
  private View bhk4Click;
  private View bhk5Click;
  private View bhk5plusClick;
  private View rk1Click;
  private View rk2Click;
  private View rk3Click;
  private View rk4Click;
  private View rk5Click;
  private View rk5plusClick;
  private View ownerClick;
  private View agentClick;
  private View localityClick;
  private View minPriceClick;
  private View maxPriceClick;
  private View applyClick;
  private View cancelClick;

  @UiThread
  public PropertyFilterActivity_ViewBinding(PropertyFilterActivity target) {
    // Binds against the window's decor view, so any id in the activity's whole view tree can be
    // found; the content view must already be set, or the first required lookup fails with an
    // exception.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyFilterActivity_ViewBinding(PropertyFilterActivity target, View source) {
    this.target = target;

    // Each findRequiredView call throws if the id is absent from source, and the quoted
    // description names the field or method in that error; castView and findRequiredViewAsType
    // also fail if the view is not of the expected class.
    target.mContentView = Utils.findRequiredView(source, R.id.property_filter_layout, "field 'mContentView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One local is reused for every clickable view: it is assigned inside the castView call, saved
    // to its click field, then given its listener.
    View view;
    target.tvCity = Utils.castView(view = Utils.findRequiredView(source, R.id.city, "field 'tvCity' and method 'onSelectCity'"), R.id.city, "field 'tvCity'", TextView.class);
    cityClick = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has processed a posted reset, so a quick double tap calls onSelectCity once; the anonymous
    // class captures target, which is why unbind must clear the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCity();
      }
    });
    target.tvBuy = Utils.castView(view = Utils.findRequiredView(source, R.id.buy, "field 'tvBuy' and method 'onClickBuy'"), R.id.buy, "field 'tvBuy'", TextViewSegmentFilter.class);
    buyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuy();
      }
    });
    target.tvRent = Utils.castView(view = Utils.findRequiredView(source, R.id.rent, "field 'tvRent' and method 'onClickRent'"), R.id.rent, "field 'tvRent'", TextViewSegmentFilter.class);
    rentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRent();
      }
    });
    // The six bedroom-count segments, bhk_1 through bhk_5plus, each get their own handler, so the
    // activity decides how the selections combine; the rk_ series below follows the same pattern.
    target.tvBhk1 = Utils.castView(view = Utils.findRequiredView(source, R.id.bhk_1, "field 'tvBhk1' and method 'onClickBhk1'"), R.id.bhk_1, "field 'tvBhk1'", TextViewSegmentFilter.class);
    bhk1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBhk1();
      }
    });
    target.tvBhk2 = Utils.castView(view = Utils.findRequiredView(source, R.id.bhk_2, "field 'tvBhk2' and method 'onClickBhk2'"), R.id.bhk_2, "field 'tvBhk2'", TextViewSegmentFilter.class);
    bhk2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBhk2();
      }
    });
    target.tvBhk3 = Utils.castView(view = Utils.findRequiredView(source, R.id.bhk_3, "field 'tvBhk3' and method 'onClickBhk3'"), R.id.bhk_3, "field 'tvBhk3'", TextViewSegmentFilter.class);
    bhk3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBhk3();
      }
    });
    target.tvBhk4 = Utils.castView(view = Utils.findRequiredView(source, R.id.bhk_4, "field 'tvBhk4' and method 'onClickBhk4'"), R.id.bhk_4, "field 'tvBhk4'", TextViewSegmentFilter.class);
    bhk4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBhk4();
      }
    });
    target.tvBhk5 = Utils.castView(view = Utils.findRequiredView(source, R.id.bhk_5, "field 'tvBhk5' and method 'onClickBhk5'"), R.id.bhk_5, "field 'tvBhk5'", TextViewSegmentFilter.class);
    bhk5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBhk5();
      }
    });
    target.tvBhk5plus = Utils.castView(view = Utils.findRequiredView(source, R.id.bhk_5plus, "field 'tvBhk5plus' and method 'onClickBhk5plus'"), R.id.bhk_5plus, "field 'tvBhk5plus'", TextViewSegmentFilter.class);
    bhk5plusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBhk5plus();
      }
    });
    target.tv_rk1 = Utils.castView(view = Utils.findRequiredView(source, R.id.rk_1, "field 'tv_rk1' and method 'onClickRk1'"), R.id.rk_1, "field 'tv_rk1'", TextViewSegmentFilter.class);
    rk1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRk1();
      }
    });
    target.tv_rk2 = Utils.castView(view = Utils.findRequiredView(source, R.id.rk_2, "field 'tv_rk2' and method 'onClickRk2'"), R.id.rk_2, "field 'tv_rk2'", TextViewSegmentFilter.class);
    rk2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRk2();
      }
    });
    target.tv_rk3 = Utils.castView(view = Utils.findRequiredView(source, R.id.rk_3, "field 'tv_rk3' and method 'onClickRk3'"), R.id.rk_3, "field 'tv_rk3'", TextViewSegmentFilter.class);
    rk3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRk3();
      }
    });
    target.tv_rk4 = Utils.castView(view = Utils.findRequiredView(source, R.id.rk_4, "field 'tv_rk4' and method 'onClickRk4'"), R.id.rk_4, "field 'tv_rk4'", TextViewSegmentFilter.class);
    rk4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRk4();
      }
    });
    target.tv_rk5 = Utils.castView(view = Utils.findRequiredView(source, R.id.rk_5, "field 'tv_rk5' and method 'onClickRk5'"), R.id.rk_5, "field 'tv_rk5'", TextViewSegmentFilter.class);
    rk5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRk5();
      }
    });
    target.tv_rk5plus = Utils.castView(view = Utils.findRequiredView(source, R.id.rk_5plus, "field 'tv_rk5plus' and method 'onClickRk5plus'"), R.id.rk_5plus, "field 'tv_rk5plus'", TextViewSegmentFilter.class);
    rk5plusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRk5plus();
      }
    });
    target.tvOwner = Utils.castView(view = Utils.findRequiredView(source, R.id.owner, "field 'tvOwner' and method 'onClickOwner'"), R.id.owner, "field 'tvOwner'", TextViewSegmentFilter.class);
    ownerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOwner();
      }
    });
    target.tvAgent = Utils.castView(view = Utils.findRequiredView(source, R.id.agent, "field 'tvAgent' and method 'onClickAgent'"), R.id.agent, "field 'tvAgent'", TextViewSegmentFilter.class);
    agentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgent();
      }
    });
    // The property type spinner is bound as a field only, with no listener, so no click field is
    // kept for it and unbind just nulls it; property age below is handled the same way.
    target.propertyTypeSpinner = Utils.findRequiredViewAsType(source, R.id.property_type, "field 'propertyTypeSpinner'", Spinner.class);
    target.tvLocality = Utils.castView(view = Utils.findRequiredView(source, R.id.locality, "field 'tvLocality' and method 'onClickLocality'"), R.id.locality, "field 'tvLocality'", TextView.class);
    localityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocality();
      }
    });
    // The budget spinners get an item-selected listener instead of a click listener; Android also
    // calls onItemSelected when the spinner first applies its initial selection, so
    // onSelectMinBudget runs once at layout time as well.
    target.minBudgetSpinner = Utils.castView(view = Utils.findRequiredView(source, R.id.min_price, "field 'minBudgetSpinner' and method 'onSelectMinBudget'"), R.id.min_price, "field 'minBudgetSpinner'", Spinner.class);
    minPriceClick = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the zero-based position of the chosen entry, so picking the third item passes 2;
        // the row view and the item id are ignored.
        target.onSelectMinBudget(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.maxBudgetSpinner = Utils.castView(view = Utils.findRequiredView(source, R.id.max_price, "field 'maxBudgetSpinner' and method 'onSelectMaxBudget'"), R.id.max_price, "field 'maxBudgetSpinner'", Spinner.class);
    maxPriceClick = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onSelectMaxBudget(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.propertyAgeSpinner = Utils.findRequiredViewAsType(source, R.id.property_age, "field 'propertyAgeSpinner'", Spinner.class);
    // Apply and cancel are bound as click sources only: the activity has no field for them, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onClickApply'");
    applyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_filter, "method 'cancelFilter'");
    cancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second unbind call fail with
    // IllegalStateException instead of clearing everything twice.
    PropertyFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // outlives its layout; any handler that touches them afterwards sees null.
    target.mContentView = null;
    target.toolbar = null;
    target.tvCity = null;
    target.tvBuy = null;
    target.tvRent = null;
    target.tvBhk1 = null;
    target.tvBhk2 = null;
    target.tvBhk3 = null;
    target.tvBhk4 = null;
    target.tvBhk5 = null;
    target.tvBhk5plus = null;
    target.tv_rk1 = null;
    target.tv_rk2 = null;
    target.tv_rk3 = null;
    target.tv_rk4 = null;
    target.tv_rk5 = null;
    target.tv_rk5plus = null;
    target.tvOwner = null;
    target.tvAgent = null;
    target.propertyTypeSpinner = null;
    target.tvLocality = null;
    target.minBudgetSpinner = null;
    target.maxBudgetSpinner = null;
    target.propertyAgeSpinner = null;

    // Each listener holds the activity through its captured target, so removing it breaks the link
    // from the view back to the activity.
    cityClick.setOnClickListener(null);
    cityClick = null;
    buyClick.setOnClickListener(null);
    buyClick = null;
    rentClick.setOnClickListener(null);
    rentClick = null;
    bhk1Click.setOnClickListener(null);
    bhk1Click = null;
    bhk2Click.setOnClickListener(null);
    bhk2Click = null;
    bhk3Click.setOnClickListener(null);
    bhk3Click = null;
    bhk4Click.setOnClickListener(null);
    bhk4Click = null;
    bhk5Click.setOnClickListener(null);
    bhk5Click = null;
    bhk5plusClick.setOnClickListener(null);
    bhk5plusClick = null;
    rk1Click.setOnClickListener(null);
    rk1Click = null;
    rk2Click.setOnClickListener(null);
    rk2Click = null;
    rk3Click.setOnClickListener(null);
    rk3Click = null;
    rk4Click.setOnClickListener(null);
    rk4Click = null;
    rk5Click.setOnClickListener(null);
    rk5Click = null;
    rk5plusClick.setOnClickListener(null);
    rk5plusClick = null;
    ownerClick.setOnClickListener(null);
    ownerClick = null;
    agentClick.setOnClickListener(null);
    agentClick = null;
    localityClick.setOnClickListener(null);
    localityClick = null;
    ((AdapterView<?>) minPriceClick).setOnItemSelectedListener(null);
    minPriceClick = null;
    ((AdapterView<?>) maxPriceClick).setOnItemSelectedListener(null);
    maxPriceClick = null;
    applyClick.setOnClickListener(null);
    applyClick = null;
    cancelClick.setOnClickListener(null);
    cancelClick = null;
  }
}
