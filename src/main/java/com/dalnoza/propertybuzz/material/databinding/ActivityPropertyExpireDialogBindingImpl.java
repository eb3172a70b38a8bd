/*
 * Holds the fourteen views of the property expire dialog for a layout with no variables or
 * expressions. The public constructor has mapBindings fill a fourteen-slot array using the id
 * table. The private constructor casts each slot into the parent's constructor, tags the root with
 * this binding and schedules a first rebind. A dirty flag under the instance lock is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnoza.propertybuzz.material.R;

/**
 * Binds the property expire dialog. The root FrameLayout is found by its tag, the other
 * views by id into fixed slots.
 */
public class ActivityPropertyExpireDialogBindingImpl extends ActivityPropertyExpireDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its tag; the views below are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run from 1 to 13 without gaps and must stay below the array size of 14
        // passed to mapBindings. A new id needs both a slot here and a larger size.
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.property_image, 3);
        sViewsWithIds.put(R.id.property_type, 4);
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.area, 6);
        sViewsWithIds.put(R.id.location, 7);
        sViewsWithIds.put(R.id.radioGroupPropertyStatus, 8);
        sViewsWithIds.put(R.id.radioSold, 9);
        sViewsWithIds.put(R.id.radioAvailable, 10);
        sViewsWithIds.put(R.id.btnCancel, 11);
        sViewsWithIds.put(R.id.btnNext, 12);
        sViewsWithIds.put(R.id.progress_transparent_layout, 13);
    }

    public ActivityPropertyExpireDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: R.id.price, once found in the tree, lands in bindings[5], which the private
        // constructor casts to TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPropertyExpireDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout, or construction throws
        // ClassCastException. The arguments follow the parent constructor's order, not the slot
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.layoutDialog.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 1 and requests a rebind, so the first frame runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The layout declares no variables, so one flag is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock as invalidateAll means an invalidation that
        // arrives after this point sets the flag again and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No expressions: a rebind only clears the flags.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
