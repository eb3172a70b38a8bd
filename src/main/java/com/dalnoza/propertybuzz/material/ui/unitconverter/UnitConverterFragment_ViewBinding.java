/*
 * Connects UnitConverterFragment to its layout. The constructor looks up the toolbar, spinner,
 * value view and result list by id in the root view and stores them in the fragment's fields, and
 * Utils throws if a required view is missing. Spinner selections call onItemSelected with the
 * position, and clicks on the value view reach onClickValue through a DebouncingOnClickListener,
 * which drops rapid repeat clicks. unbind undoes this by nulling the fields and listeners, and a
 * second call throws because target is already cleared.
 */
package com.dalnoza.propertybuzz.material.ui.unitconverter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class UnitConverterFragment_ViewBinding implements Unbinder {
    private UnitConverterFragment target;

    /**
     * Kept here so unbind can remove the listeners after the fragment's own fields are nulled.
     */
    private View unitSelectionSpinnerView;
    private View valueView;

    @UiThread
    public UnitConverterFragment_ViewBinding(final UnitConverterFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view = Utils.findRequiredView(source, R.id.unit_selection_spinner, "field 'unitSelectionSpinner' and method 'onItemSelected'");
        target.unitSelectionSpinner = Utils.castView(view, R.id.unit_selection_spinner, "field 'unitSelectionSpinner'", Spinner.class);
        unitSelectionSpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemSelected(p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {

            }
        });
        view = Utils.findRequiredView(source, R.id.value, "field 'valueEditText' and method 'onClickValue'");
        target.valueEditText = Utils.castView(view, R.id.value, "field 'valueEditText'", TextView.class);
        valueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickValue();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.unit_result_list, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UnitConverterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.unitSelectionSpinner = null;
        target.valueEditText = null;
        target.recyclerView = null;

        ((AdapterView<?>) unitSelectionSpinnerView).setOnItemSelectedListener(null);
        unitSelectionSpinnerView = null;
        valueView.setOnClickListener(null);
        valueView = null;
    }
}
