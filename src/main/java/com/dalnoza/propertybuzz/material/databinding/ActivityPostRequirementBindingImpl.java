/*
 * Maps the inflated post-requirement tree onto the parent's fields in one pass. mapBindings walks
 * the views using a static id-to-slot table and an include table, and the private constructor
 * casts each slot to the type the parent expects. The layout declares no variables, so the binding
 * tracks only one dirty bit plus the nested binding of the included emergency-help layout.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to that
 * nested binding, so it is refreshed together with this one. mDirtyFlags is read and written only
 * inside synchronized(this) blocks.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalnoza.propertybuzz.material.R;

public class ActivityPostRequirementBindingImpl extends ActivityPostRequirementBinding  {

    /**
     * Describes the one include: the LinearLayout in slot 1 hosts layout_emergency_help, and that
     * layout's binding is stored in slot 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 51 must match the count given to mapBindings and exceed the highest slot used (50). Slot
        // 0 is the root, slot 1 is the include host and slot 4 is the included binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(51);
        sIncludes.setIncludes(1, 
            new String[] {"layout_emergency_help"},
            new int[] {4},
            new int[] {R.layout.layout_emergency_help});
        // Maps each R.id to the array slot where mapBindings stores the matching view. Slots 2, 3
        // and 5 to 50 are listed here; slots 0, 1 and 4 are filled through the root and the
        // include table instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_layout, 2);
        sViewsWithIds.put(R.id.progress_transparent_layout, 3);
        sViewsWithIds.put(R.id.iv_menu_back, 5);
        sViewsWithIds.put(R.id.ivHint, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.cv_step1, 8);
        sViewsWithIds.put(R.id.action_search_type, 9);
        sViewsWithIds.put(R.id.action_search_type_buy, 10);
        sViewsWithIds.put(R.id.action_search_type_rent, 11);
        sViewsWithIds.put(R.id.cv_step2, 12);
        sViewsWithIds.put(R.id.city, 13);
        sViewsWithIds.put(R.id.locality, 14);
        sViewsWithIds.put(R.id.cv_step3, 15);
        sViewsWithIds.put(R.id.property_type, 16);
        sViewsWithIds.put(R.id.ll_bhk, 17);
        sViewsWithIds.put(R.id.bhk_bedrooms, 18);
        sViewsWithIds.put(R.id.ll_rk, 19);
        sViewsWithIds.put(R.id.rk_rooms, 20);
        sViewsWithIds.put(R.id.budget_from, 21);
        sViewsWithIds.put(R.id.budget_to, 22);
        sViewsWithIds.put(R.id.cv_step4, 23);
        sViewsWithIds.put(R.id.property_status, 24);
        sViewsWithIds.put(R.id.property_status_under_construction, 25);
        sViewsWithIds.put(R.id.property_status_newly_constructed, 26);
        sViewsWithIds.put(R.id.property_status_resale, 27);
        sViewsWithIds.put(R.id.ll_covered_area, 28);
        sViewsWithIds.put(R.id.covered_area_from_textinputlayout, 29);
        sViewsWithIds.put(R.id.editAddReqCoverAreaFrom, 30);
        sViewsWithIds.put(R.id.covered_area_to_textinputlayout, 31);
        sViewsWithIds.put(R.id.editAddReqCoverAreaTo, 32);
        sViewsWithIds.put(R.id.covered_area_unit, 33);
        sViewsWithIds.put(R.id.ll_land_area, 34);
        sViewsWithIds.put(R.id.land_plot_area_from_textinputlayout, 35);
        sViewsWithIds.put(R.id.land_plot_area_from, 36);
        sViewsWithIds.put(R.id.land_plot_area_to_textinputlayout, 37);
        sViewsWithIds.put(R.id.land_plot_area_to, 38);
        sViewsWithIds.put(R.id.land_plot_area_unit, 39);
        sViewsWithIds.put(R.id.brief_description_textinputlayout, 40);
        sViewsWithIds.put(R.id.brief_description, 41);
        sViewsWithIds.put(R.id.posted_by_owners, 42);
        sViewsWithIds.put(R.id.posted_by_agents, 43);
        sViewsWithIds.put(R.id.posted_by_developers, 44);
        sViewsWithIds.put(R.id.contactAgent, 45);
        sViewsWithIds.put(R.id.fl_nav, 46);
        sViewsWithIds.put(R.id.btn_back, 47);
        sViewsWithIds.put(R.id.btn_next, 48);
        sViewsWithIds.put(R.id.postreq_preview, 49);
        sViewsWithIds.put(R.id.postreq_property_submit, 50);
    }
    /**
     * Binding of the included emergency-help layout, taken from slot 4. Every override below
     * forwards to it.
     */
    @Nullable
    private final com.dalnoza.propertybuzz.material.databinding.LayoutEmergencyHelpBinding mboundView1;

    /**
     * Walks the root once with mapBindings, using 51 slots, and hands the filled array to the
     * private constructor.
     */
    public ActivityPostRequirementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields because nothing is observed. Each bindings[i] cast must line up with
     * the parent's parameter order; for example slot 26 goes to propertyStatusNewlyConstructed and
     * slot 25 goes to propertyStatusUnderConstruction.
     */
    private ActivityPostRequirementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[41]
            , (com.google.android.material.textfield.TextInputLayout) bindings[40]
            , (android.widget.ImageButton) bindings[47]
            , (android.widget.Button) bindings[48]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.Spinner) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.CheckBox) bindings[45]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (android.widget.Spinner) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (android.widget.EditText) bindings[30]
            , (android.widget.EditText) bindings[32]
            , (android.widget.FrameLayout) bindings[46]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[36]
            , (com.google.android.material.textfield.TextInputLayout) bindings[35]
            , (android.widget.EditText) bindings[38]
            , (com.google.android.material.textfield.TextInputLayout) bindings[37]
            , (android.widget.Spinner) bindings[39]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.CheckBox) bindings[43]
            , (android.widget.CheckBox) bindings[44]
            , (android.widget.CheckBox) bindings[42]
            , (android.widget.Button) bindings[49]
            , (android.widget.Button) bindings[50]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (org.apmem.tools.layouts.FlowLayout) bindings[24]
            , (android.widget.CheckBox) bindings[26]
            , (android.widget.CheckBox) bindings[27]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings read to find the include host and the root, once
        // mapping has used them.
        this.layoutEmergencyHelp.setTag(null);
        this.mboundView1 = (com.dalnoza.propertybuzz.material.databinding.LayoutEmergencyHelpBinding) bindings[4];
        // Registers this binding as the container of the included binding.
        setContainedBinding(this.mboundView1);

        this.postReqView.setTag(null);
        // Stores this binding on the root view so that a later bind or getBinding call on that
        // view can return this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables; it replaces the
                // all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x1L;
        }
        // Invalidates the included binding as well, so the rebind also refreshes it.
        mboundView1.invalidateAll();
        // Schedules a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags under the lock, then asks the included binding
            // outside it; either one pending makes the result true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored for any id, and the method
        // returns true whatever id it is given.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included binding so both share one lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so an invalidateAll arriving after this
        // point sets a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included binding is the only work here; executeBindingsOn runs its pending bindings
        // within this pass.
        executeBindingsOn(mboundView1);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
