/*
 * Maps the inflated drawer layout into thirteen view slots and hands them to the superclass. The
 * static table assigns slots 1 to 12 to the row ids, and mapBindings fills an array of that size.
 * The private constructor passes those slots on in the order the superclass expects and keeps slot
 * 0 as the root layout. The dirty flags start fully set, invalidateAll narrows them to one bit and
 * asks for a rebind, and executeBindings takes and clears them under the lock.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnoza.propertybuzz.material.R;

/**
 * Binds the drawer's user rows. The root is found by its tag, the rows by id.
 */
public class LayoutUserDrawerBottomBindingImpl extends LayoutUserDrawerBottomBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its tag; the views below are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number is the array index the constructor reads back, so the two must change
        // together. For example, ll_item4 goes to slot 7 and ll_item3 to slot 10, yet the
        // constructor passes bindings[10] before bindings[7], so item3 still arrives in the third
        // LinearLayout position.
        sViewsWithIds.put(R.id.ll_item1, 1);
        sViewsWithIds.put(R.id.iv_item1, 2);
        sViewsWithIds.put(R.id.tv_item1, 3);
        sViewsWithIds.put(R.id.ll_item2, 4);
        sViewsWithIds.put(R.id.iv_item2, 5);
        sViewsWithIds.put(R.id.tv_item2, 6);
        sViewsWithIds.put(R.id.ll_item4, 7);
        sViewsWithIds.put(R.id.iv_item4, 8);
        sViewsWithIds.put(R.id.tv_item4, 9);
        sViewsWithIds.put(R.id.ll_item3, 10);
        sViewsWithIds.put(R.id.iv_item3, 11);
        sViewsWithIds.put(R.id.tv_item3, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutUserDrawerBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length, the root slot 0 plus the twelve id slots, and it must be greater
        // than the largest slot number, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutUserDrawerBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; it matches onFieldChange, which has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is cleared of the tag mapBindings used to find it, then setRootTag ties the
        // root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the flags and schedules the first rebind, which has nothing to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written only under this object's lock, here and in
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                // The layout declares no variables, so one flag is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction the flags are 1, so this reports a pending bind until
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since there is no variable to bind.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was registered for observation, so every change reports false and causes no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a later invalidateAll is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No expressions: a rebind only clears the flags.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
