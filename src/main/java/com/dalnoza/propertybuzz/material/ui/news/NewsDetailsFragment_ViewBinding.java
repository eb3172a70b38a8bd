/*
 * Links each bound view field of NewsDetailsFragment to the view with its id inside the inflated
 * layout, and sets the fields back to null on unbind.
 */
package com.dalnoza.propertybuzz.material.ui.news;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class NewsDetailsFragment_ViewBinding implements Unbinder {
  private NewsDetailsFragment target;

  @UiThread
  public NewsDetailsFragment_ViewBinding(NewsDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated type. The quoted
    // field name appears in the error message.
    target.title_textView = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'title_textView'", TextView.class);
    target.date_textView = Utils.findRequiredViewAsType(source, R.id.news_date, "field 'date_textView'", TextView.class);
    target.ref_from_textView = Utils.findRequiredViewAsType(source, R.id.news_ref_from, "field 'ref_from_textView'", TextView.class);
    target.llNewsContent = Utils.findRequiredViewAsType(source, R.id.news_content_layout, "field 'llNewsContent'", LinearLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    target.cvBanner = Utils.findRequiredViewAsType(source, R.id.banner_card_view, "field 'cvBanner'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsFragment target = this.target;
    // unbind may run only once per binding, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fragment reference first makes any later call fail the check above.
    this.target = null;

    target.title_textView = null;
    target.date_textView = null;
    target.ref_from_textView = null;
    target.llNewsContent = null;
    target.bannerContainer = null;
    target.cvBanner = null;
  }
}
