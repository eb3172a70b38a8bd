/*
 * Binds AddUnitActivity's views by id and routes events to its methods: spinner selection to
 * onRefUnitSelected, and the add and cancel buttons to addUnitItem and cancelFilter. The
 * constructor fills the activity's fields and installs the listeners. unbind, allowed once, nulls
 * those fields and detaches the listeners through the views kept here.
 */
package com.dalnoza.propertybuzz.material.ui.unitconverter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class AddUnitActivity_ViewBinding implements Unbinder {
    private AddUnitActivity target;

    private View refUnitSpinnerView;

    private View addUnitButtonView;

    private View cancelButtonView;

    @UiThread
    public AddUnitActivity_ViewBinding(AddUnitActivity targetObject) {
        // For an activity, the search starts at the window's decor view, which holds the content
        // set by setContentView, so this must be called after that.
        this(targetObject, targetObject.getWindow().getDecorView());
    }

    @UiThread
    public AddUnitActivity_ViewBinding(final AddUnitActivity targetObject, View view) {
        target = targetObject;

        // Each lookup throws if the id is missing or the view has another type. The quoted text
        // names the field or method in that error.
        targetObject.mContentView = Utils.findRequiredView(view, R.id.add_unit_layout, "field " +
                "'mContentView'");

        targetObject.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'"
                , Toolbar.class);

        // The spinner is both a field and an event source. So it is found as a View, cast for the
        // field, and given the selection listener.
        View ref_unit_spinner = Utils.findRequiredView(view, R.id.ref_unit_spinner, "field " +
                "'refUnitSpinner' and method 'onRefUnitSelected'");
        targetObject.refUnitSpinner = Utils.castView(ref_unit_spinner, R.id.ref_unit_spinner,
                "field 'refUnitSpinner'", Spinner.class);
        refUnitSpinnerView = ref_unit_spinner;
        ((AdapterView) ref_unit_spinner).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the selected position is passed on; the parent, item view and id are
                // dropped.
                targetObject.onRefUnitSelected(position);
            }

            // Clearing the selection needs no handling here.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        targetObject.linearLayout =
                Utils.findRequiredViewAsType(view, R.id.ll_add_unit_items, "field 'linearLayout'",
                        LinearLayout.class);

        View btn_addunitView = Utils.findRequiredView(view, R.id.btn_addunit, "method " +
                "'addUnitItem'");
        addUnitButtonView = btn_addunitView;
        // The debouncing listener ignores taps that arrive before the main thread has handled this
        // one, so a quick repeat tap does not add a second row.
        btn_addunitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                targetObject.addUnitItem();
            }
        });

        View cancel_addUnitView = Utils.findRequiredView(view, R.id.cancel_addUnit, "method " +
                "'cancelFilter'");
        cancelButtonView = cancel_addUnitView;
        cancel_addUnitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                targetObject.cancelFilter();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw.
        AddUnitActivity localTarget = target;
        if (localTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Nulling the fields drops the activity's references to its views.
        localTarget.mContentView = null;

        localTarget.toolbar = null;

        localTarget.refUnitSpinner = null;

        localTarget.linearLayout = null;

        ((AdapterView) refUnitSpinnerView).setOnItemSelectedListener(null);
        refUnitSpinnerView = null;
        // Each anonymous listener holds the activity, so detaching them ends the views' hold on
        // it.
        addUnitButtonView.setOnClickListener(null);
        addUnitButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
