/*
 * Concrete binding for activity_land_expire_dialog. A static table maps 14 view ids to slots 1 to
 * 14 of a 15-slot array, with the root in slot 0. mapBindings fills that array from the inflated
 * tree, and the constructor casts each slot into the matching superclass field. The layout
 * declares no variables or expressions, so the dirty-flag methods only set and clear one bit.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnoza.propertybuzz.material.R;

public class ActivityLandExpireDialogBindingImpl extends ActivityLandExpireDialogBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View id to array slot: rootLayout goes to 1, and so on to progress_transparent_layout at
        // 14. Slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tv_land_title, 3);
        sViewsWithIds.put(R.id.tv_taluka, 4);
        sViewsWithIds.put(R.id.tv_district, 5);
        sViewsWithIds.put(R.id.tv_survey_no, 6);
        sViewsWithIds.put(R.id.tv_tenure, 7);
        sViewsWithIds.put(R.id.tv_price, 8);
        sViewsWithIds.put(R.id.radioGroupPropertyStatus, 9);
        sViewsWithIds.put(R.id.radioSold, 10);
        sViewsWithIds.put(R.id.radioAvailable, 11);
        sViewsWithIds.put(R.id.btnCancel, 12);
        sViewsWithIds.put(R.id.btnNext, 13);
        sViewsWithIds.put(R.id.progress_transparent_layout, 14);
    }

    public ActivityLandExpireDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 = the root plus 14 views with ids; mapBindings returns an array of that size indexed
        // by the slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLandExpireDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the superclass constructor. For example, btnCancel comes from
        // slot 12 and btnNext from 13, and layoutDialog is the root at slot 0.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the root's tag before setRootTag marks the root as belonging to this binding.
        this.layoutDialog.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough because no variables exist.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so every change reports that nothing needs rebinding.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags under the lock; there are no expressions to evaluate, so
            // clearing is the only work.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, until the constructor's invalidateAll replaces it with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
