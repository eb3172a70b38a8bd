/*
 * Looks up the three views of one drawer list row inside a given row view and stores them in the
 * holder's fields; unbind later sets those fields to null so the holder stops referencing the
 * row's views.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MyRecyclerAdapterMyAccountDrawer$ViewHolder_ViewBinding implements Unbinder {
    private MyRecyclerAdapterMyAccountDrawer.ViewHolder target;

    @UiThread
    public MyRecyclerAdapterMyAccountDrawer$ViewHolder_ViewBinding(MyRecyclerAdapterMyAccountDrawer.ViewHolder target, View source) {
        this.target = target;

        // Each lookup stops with an exception if the id is missing from the row or the view has a
        // different type; the quoted field name goes into that error message.
        target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
        target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRecyclerAdapterMyAccountDrawer.ViewHolder target = this.target;
        // Because target is cleared right after this check, a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItem = null;
        target.ivItem = null;
        target.tvCount = null;
    }
}
