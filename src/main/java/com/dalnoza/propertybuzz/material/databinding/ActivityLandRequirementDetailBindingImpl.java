/*
 * Concrete binding for activity_land_requirement_detail. It maps ten view ids to slots 2 to 11 of
 * a 12-slot array. Slot 0 is the root FrameLayout, kept in mboundView0, and slot 1 is the progress
 * overlay. The constructor casts each slot into its field, clears the root and overlay tags, then
 * schedules a first rebind. With no variables or expressions, the dirty-flag methods only set and
 * clear one bit.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnoza.propertybuzz.material.R;

public class ActivityLandRequirementDetailBindingImpl extends ActivityLandRequirementDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View id to slot: rootLayout goes to 2, up to fabShare at 11. Slots 0 and 1 are not in
        // this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.cv_info, 3);
        sViewsWithIds.put(R.id.llInfo, 4);
        sViewsWithIds.put(R.id.cv_additional_details, 5);
        sViewsWithIds.put(R.id.tvAdditionalDetails, 6);
        sViewsWithIds.put(R.id.btnMoreDetails, 7);
        sViewsWithIds.put(R.id.llEditRequirement, 8);
        sViewsWithIds.put(R.id.btnEdit, 9);
        sViewsWithIds.put(R.id.btnSubmit, 10);
        sViewsWithIds.put(R.id.fabShare, 11);
    }
    /**
     * The root FrameLayout, kept here because the superclass has no field for it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityLandRequirementDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 = slots 0 to 11; mapBindings fills that array from the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLandRequirementDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. For example, progressTransparentLayout is
        // slot 1 and rootLayout is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags on the root and the overlay, the two views outside the id table, before
        // the root is marked with setRootTag.
        this.mboundView0.setTag(null);
        this.progressTransparentLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock; there are no expressions to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll sets it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
