/*
 * Connects a CalcDialog to its inflated calculator layout. The constructor looks up each view by
 * id, stores it in the dialog field of the matching type, and gives every key view a click
 * listener that forwards the tapped view to the dialog's onBtnClick. The binding keeps its own
 * references to the dialog and to each clickable view, so that unbind can later clear the dialog's
 * fields and detach every listener. The constructor must run before any tap reaches the dialog.
 * unbind may run only once, because a second call finds the target already cleared and throws.
 */
package com.dalnoza.propertybuzz.material.ui.unitconverter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class CalcDialog_ViewBinding implements Unbinder {
  /**
   * Refers to the dialog whose fields are written. It is set to null by unbind, and that null
   * value marks the bindings as cleared.
   */
  private CalcDialog target;

  /**
   * Raw references to the twenty clickable views are kept separately from the dialog's typed
   * fields, so unbind can remove their listeners even after it has nulled those fields.
   */
  private View tvCalcBtn0View;
  private View tvCalcBtn1View;
  private View tvCalcBtn2View;
  private View tvCalcBtn3View;
  private View tvCalcBtn4View;
  private View tvCalcBtn5View;
  private View tvCalcBtn6View;
  private View tvCalcBtn7View;
  private View tvCalcBtn8View;
  private View tvCalcBtn9View;
  private View tvCalcBtnCView;
  private View tvCalcBtnDelView;
  private View tvCalcBtnDivView;
  private View tvCalcBtnDotView;
  private View tvCalcBtnEqView;
  private View tvCalcBtnMinusView;
  private View tvCalcBtnMulView;
  private View tvCalcBtnPlusView;
  private View tvCalcBtnRndCloseView;
  private View tvCalcBtnRndStartView;

  @UiThread
  public CalcDialog_ViewBinding(CalcDialog target, View source) {
    this.target = target;

    // Reused as a scratch slot for each key view while it is looked up, cast, remembered and given
    // its listener.
    View view;
    // Views without a click handler are found and cast in one call. The description string serves
    // only as the text of the exception thrown when the id is absent or the view has another type.
    target.tvCalcDisplay = Utils.findRequiredViewAsType(source, R.id.tvCalcDisplay, "field 'tvCalcDisplay'", TextView.class);
    target.invalidMsgTextView = Utils.findRequiredViewAsType(source, R.id.invalid_msg, "field 'invalidMsgTextView'", TextView.class);
    // Key views are looked up as plain Views first because the same instance is needed both for
    // the typed field and for the listener. The description therefore names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tvCalcBtn0, "field 'tvCalcBtn0' and method 'onBtnClick'");
    // The cast confirms that the view is a TextView before it is stored in the dialog's field.
    target.tvCalcBtn0 = Utils.castView(view, R.id.tvCalcBtn0, "field 'tvCalcBtn0'", TextView.class);
    // Keeping this reference is what lets unbind detach the listener later.
    tvCalcBtn0View = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances and
    // re-enables it on a later main-thread pass. A second tap on any key in the same pass is
    // therefore dropped, and two keys cannot both append text from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged, because onBtnClick decides what to append
        // by comparing it against the fields stored above.
        target.onBtnClick(p0);
      }
    });
    // The same find, cast, remember and listen sequence repeats for each remaining key. Only the
    // id, the field and the expected view type change.
    view = Utils.findRequiredView(source, R.id.tvCalcBtn1, "field 'tvCalcBtn1' and method 'onBtnClick'");
    target.tvCalcBtn1 = Utils.castView(view, R.id.tvCalcBtn1, "field 'tvCalcBtn1'", TextView.class);
    tvCalcBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCalcBtn2, "field 'tvCalcBtn2' and method 'onBtnClick'");
    target.tvCalcBtn2 = Utils.castView(view, R.id.tvCalcBtn2, "field 'tvCalcBtn2'", TextView.class);
    tvCalcBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCalcBtn3, "field 'tvCalcBtn3' and method 'onBtnClick'");
    target.tvCalcBtn3 = Utils.castView(view, R.id.tvCalcBtn3, "field 'tvCalcBtn3'", TextView.class);
    tvCalcBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCalcBtn4, "field 'tvCalcBtn4' and method 'onBtnClick'");
    target.tvCalcBtn4 = Utils.castView(view, R.id.tvCalcBtn4, "field 'tvCalcBtn4'", TextView.class);
    tvCalcBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCalcBtn5, "field 'tvCalcBtn5' and method 'onBtnClick'");
    target.tvCalcBtn5 = Utils.castView(view, R.id.tvCalcBtn5, "field 'tvCalcBtn5'", TextView.class);
    tvCalcBtn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCalcBtn6, "field 'tvCalcBtn6' and method 'onBtnClick'");
    target.tvCalcBtn6 = Utils.castView(view, R.id.tvCalcBtn6, "field 'tvCalcBtn6'", TextView.class);
    tvCalcBtn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCalcBtn7, "field 'tvCalcBtn7' and method 'onBtnClick'");
    target.tvCalcBtn7 = Utils.castView(view, R.id.tvCalcBtn7, "field 'tvCalcBtn7'", TextView.class);
    tvCalcBtn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCalcBtn8, "field 'tvCalcBtn8' and method 'onBtnClick'");
    target.tvCalcBtn8 = Utils.castView(view, R.id.tvCalcBtn8, "field 'tvCalcBtn8'", TextView.class);
    tvCalcBtn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCalcBtn9, "field 'tvCalcBtn9' and method 'onBtnClick'");
    target.tvCalcBtn9 = Utils.castView(view, R.id.tvCalcBtn9, "field 'tvCalcBtn9'", TextView.class);
    tvCalcBtn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCalcBtnC, "field 'tvCalcBtnC' and method 'onBtnClick'");
    target.tvCalcBtnC = Utils.castView(view, R.id.tvCalcBtnC, "field 'tvCalcBtnC'", TextView.class);
    tvCalcBtnCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The delete key is the one binding cast to ImageView, which matches the type of its field in
    // the dialog.
    view = Utils.findRequiredView(source, R.id.tvCalcBtnDel, "field 'tvCalcBtnDel' and method 'onBtnClick'");
    target.tvCalcBtnDel = Utils.castView(view, R.id.tvCalcBtnDel, "field 'tvCalcBtnDel'", ImageView.class);
    tvCalcBtnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The layout id is spelled tvCalcBtnDev while the field is tvCalcBtnDiv. The description
    // strings follow the field name, and the lookup follows the id.
    view = Utils.findRequiredView(source, R.id.tvCalcBtnDev, "field 'tvCalcBtnDiv' and method 'onBtnClick'");
    target.tvCalcBtnDiv = Utils.castView(view, R.id.tvCalcBtnDev, "field 'tvCalcBtnDiv'", TextView.class);
    tvCalcBtnDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCalcBtnDot, "field 'tvCalcBtnDot' and method 'onBtnClick'");
    target.tvCalcBtnDot = Utils.castView(view, R.id.tvCalcBtnDot, "field 'tvCalcBtnDot'", TextView.class);
    tvCalcBtnDotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The equals key goes through the same handler as every other key, and onBtnClick tells it
    // apart by identity.
    view = Utils.findRequiredView(source, R.id.tvCalcBtnEq, "field 'tvCalcBtnEq' and method 'onBtnClick'");
    target.tvCalcBtnEq = Utils.castView(view, R.id.tvCalcBtnEq, "field 'tvCalcBtnEq'", TextView.class);
    tvCalcBtnEqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCalcBtnMinus, "field 'tvCalcBtnMinus' and method 'onBtnClick'");
    target.tvCalcBtnMinus = Utils.castView(view, R.id.tvCalcBtnMinus, "field 'tvCalcBtnMinus'", TextView.class);
    tvCalcBtnMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCalcBtnMul, "field 'tvCalcBtnMul' and method 'onBtnClick'");
    target.tvCalcBtnMul = Utils.castView(view, R.id.tvCalcBtnMul, "field 'tvCalcBtnMul'", TextView.class);
    tvCalcBtnMulView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCalcBtnPlus, "field 'tvCalcBtnPlus' and method 'onBtnClick'");
    target.tvCalcBtnPlus = Utils.castView(view, R.id.tvCalcBtnPlus, "field 'tvCalcBtnPlus'", TextView.class);
    tvCalcBtnPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCalcBtnRndClose, "field 'tvCalcBtnRndClose' and method 'onBtnClick'");
    target.tvCalcBtnRndClose = Utils.castView(view, R.id.tvCalcBtnRndClose, "field 'tvCalcBtnRndClose'", TextView.class);
    tvCalcBtnRndCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // This is the last key bound. After it, all twenty clickable views have listeners and stored
    // references, matching the list given to the OnClick annotation.
    view = Utils.findRequiredView(source, R.id.tvCalcBtnRndStart, "field 'tvCalcBtnRndStart' and method 'onBtnClick'");
    target.tvCalcBtnRndStart = Utils.castView(view, R.id.tvCalcBtnRndStart, "field 'tvCalcBtnRndStart'", TextView.class);
    tvCalcBtnRndStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass override to call this method, so the field clearing and the
   * listener removal still happen.
   */
  @Override
  @CallSuper
  public void unbind() {
    CalcDialog target = this.target;
    // A cleared target means unbind already ran. Throwing here stops the second pass from reaching
    // the listener views, whose references are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so the binding no longer refers to the dialog even while the
    // rest of the clearing runs.
    this.target = null;

    // Nulling the dialog's fields drops its references to the layout views, so the dialog no
    // longer refers to a layout it has left behind.
    target.tvCalcDisplay = null;
    target.invalidMsgTextView = null;
    target.tvCalcBtn0 = null;
    target.tvCalcBtn1 = null;
    target.tvCalcBtn2 = null;
    target.tvCalcBtn3 = null;
    target.tvCalcBtn4 = null;
    target.tvCalcBtn5 = null;
    target.tvCalcBtn6 = null;
    target.tvCalcBtn7 = null;
    target.tvCalcBtn8 = null;
    target.tvCalcBtn9 = null;
    target.tvCalcBtnC = null;
    target.tvCalcBtnDel = null;
    target.tvCalcBtnDiv = null;
    target.tvCalcBtnDot = null;
    target.tvCalcBtnEq = null;
    target.tvCalcBtnMinus = null;
    target.tvCalcBtnMul = null;
    target.tvCalcBtnPlus = null;
    target.tvCalcBtnRndClose = null;
    target.tvCalcBtnRndStart = null;

    // Each listener is removed before its reference is dropped, because the listener instance
    // still captures target and could otherwise reach onBtnClick after unbinding.
    tvCalcBtn0View.setOnClickListener(null);
    tvCalcBtn0View = null;
    tvCalcBtn1View.setOnClickListener(null);
    tvCalcBtn1View = null;
    tvCalcBtn2View.setOnClickListener(null);
    tvCalcBtn2View = null;
    tvCalcBtn3View.setOnClickListener(null);
    tvCalcBtn3View = null;
    tvCalcBtn4View.setOnClickListener(null);
    tvCalcBtn4View = null;
    tvCalcBtn5View.setOnClickListener(null);
    tvCalcBtn5View = null;
    tvCalcBtn6View.setOnClickListener(null);
    tvCalcBtn6View = null;
    tvCalcBtn7View.setOnClickListener(null);
    tvCalcBtn7View = null;
    tvCalcBtn8View.setOnClickListener(null);
    tvCalcBtn8View = null;
    tvCalcBtn9View.setOnClickListener(null);
    tvCalcBtn9View = null;
    tvCalcBtnCView.setOnClickListener(null);
    tvCalcBtnCView = null;
    tvCalcBtnDelView.setOnClickListener(null);
    tvCalcBtnDelView = null;
    tvCalcBtnDivView.setOnClickListener(null);
    tvCalcBtnDivView = null;
    tvCalcBtnDotView.setOnClickListener(null);
    tvCalcBtnDotView = null;
    tvCalcBtnEqView.setOnClickListener(null);
    tvCalcBtnEqView = null;
    tvCalcBtnMinusView.setOnClickListener(null);
    tvCalcBtnMinusView = null;
    tvCalcBtnMulView.setOnClickListener(null);
    tvCalcBtnMulView = null;
    tvCalcBtnPlusView.setOnClickListener(null);
    tvCalcBtnPlusView = null;
    tvCalcBtnRndCloseView.setOnClickListener(null);
    tvCalcBtnRndCloseView = null;
    // After this line every stored reference is null, matching the cleared state checked at the
    // start of unbind.
    tvCalcBtnRndStartView.setOnClickListener(null);
    tvCalcBtnRndStartView = null;
  }
}
