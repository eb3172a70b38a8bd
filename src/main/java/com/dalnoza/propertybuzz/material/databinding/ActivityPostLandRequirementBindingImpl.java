/*
 * Binds the land-requirement form's view tree. mapBindings fills a 32-slot array, and the
 * constructor passes the 31 views up to ActivityPostLandRequirementBinding. It keeps the binding
 * of the included emergency-help layout as a child. No variables or expressions are declared, so a
 * rebind only runs the child's bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all reach both levels.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnoza.propertybuzz.material.R;

public class ActivityPostLandRequirementBindingImpl extends ActivityPostLandRequirementBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 32 slots, 0 to 31: 31 views plus the included binding. Slot 1 is the host of
        // layout_emergency_help, and that layout's binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1, 
            new String[] {"layout_emergency_help"},
            new int[] {3},
            new int[] {com.dalnoza.propertybuzz.material.R.layout.layout_emergency_help});
        // The id map covers 28 views, filling slots 4 to 31. Slots 0, 1 and 2 (root, include host
        // and progress overlay) have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBack, 4);
        sViewsWithIds.put(R.id.ivHint, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.cv_step1, 7);
        sViewsWithIds.put(R.id.spDistrict, 8);
        sViewsWithIds.put(R.id.spTaluka, 9);
        sViewsWithIds.put(R.id.spVillage, 10);
        sViewsWithIds.put(R.id.cv_step2, 11);
        sViewsWithIds.put(R.id.llLandArea, 12);
        sViewsWithIds.put(R.id.inputLayoutAreaFrom, 13);
        sViewsWithIds.put(R.id.areaFrom, 14);
        sViewsWithIds.put(R.id.inputLayoutAreaTo, 15);
        sViewsWithIds.put(R.id.areaTo, 16);
        sViewsWithIds.put(R.id.areaUnit, 17);
        sViewsWithIds.put(R.id.spBudgetFrom, 18);
        sViewsWithIds.put(R.id.spBudgetTo, 19);
        sViewsWithIds.put(R.id.cv_step3, 20);
        sViewsWithIds.put(R.id.tenureJuniSharat, 21);
        sViewsWithIds.put(R.id.tenureAny, 22);
        sViewsWithIds.put(R.id.naStatusYes, 23);
        sViewsWithIds.put(R.id.naStatusNo, 24);
        sViewsWithIds.put(R.id.inputLayoutDesc, 25);
        sViewsWithIds.put(R.id.description, 26);
        sViewsWithIds.put(R.id.flNav, 27);
        sViewsWithIds.put(R.id.btnBack, 28);
        sViewsWithIds.put(R.id.btnNext, 29);
        sViewsWithIds.put(R.id.btnPreview, 30);
        sViewsWithIds.put(R.id.btnSubmit, 31);
    }
    /**
     * Binding of the included emergency-help layout, taken from slot 3; unlike the host view, it
     * is not exposed through the superclass.
     */
    private final LayoutEmergencyHelpBinding mboundView1;

    public ActivityPostLandRequirementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run first because the private constructor reads every argument from
        // its array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityPostLandRequirementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, so slot numbers jump
        // around. For example, naStatusNo reads slot 24 just before naStatusYes reads 23, and
        // rootLayout reads slot 0 near the end.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[16]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.EditText) bindings[26]
            , (android.widget.FrameLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.TextView) bindings[6]
            );
        // Slots 1, 2 and 0 are the views outside the id map; their tags are cleared here and two
        // lines below.
        this.layoutEmergencyHelp.setTag(null);
        this.mboundView1 = (LayoutEmergencyHelpBinding) bindings[3];
        // Registers the emergency-help binding as a child so the overrides below can forward to
        // it.
        setContainedBinding(this.mboundView1);
        this.progressTransparentLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Placed after mboundView1 is assigned, since invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in use. It replaces the all-ones initial value when the
                // constructor calls this.
                mDirtyFlags = 0x1L;
        }
        // The child is dirtied too, so the scheduled rebind has its bindings to run.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the flag read is locked; the child is then asked separately whether it has pending
        // work.
        synchronized(this) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included layout gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * With no variables in this layout, any id reports true and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Flags are read and zeroed together under the lock. Execution then goes to the child alone,
     * as this layout binds no expressions.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
    }

    /**
     * No observable fields are registered, so this always reports that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
