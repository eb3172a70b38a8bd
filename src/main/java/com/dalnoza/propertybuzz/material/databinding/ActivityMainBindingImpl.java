/*
 * Binds the main screen's view tree. mapBindings walks the inflated views into a nine-slot array,
 * and the constructor hands the typed views up to ActivityMainBinding. It keeps the binding of the
 * included drawer-bottom layout as a child. The layout declares no variables, so a rebind only
 * forwards to that child. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each act on both this binding and the child.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnoza.propertybuzz.material.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots, numbered 0 to 8. Slot 1 is the LinearLayout that hosts the include, and the
        // include's binding object lands in slot 3. The id map below fills slots 2 and 4 to 8,
        // which leaves slot 0 (the DrawerLayout root) and slot 1 outside it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_user_drawer_bottom"},
            new int[] {3},
            new int[] {com.dalnoza.propertybuzz.material.R.layout.layout_user_drawer_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry sends a view id to the array slot it fills; the constructor's casts read
        // these same slot numbers, so both must change together.
        sViewsWithIds.put(R.id.progress_transparent_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.frame, 5);
        sViewsWithIds.put(R.id.navigation_view, 6);
        sViewsWithIds.put(R.id.navigation_view_user, 7);
        sViewsWithIds.put(R.id.recyclerview, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final LayoutUserDrawerBottomBinding mboundView1;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor because every view passed to the
        // superclass is read from the array it returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (com.google.android.material.navigation.NavigationView) bindings[6]
            , (com.google.android.material.navigation.NavigationView) bindings[7]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Clears the tags on the root and on the include host, the two views that the id map does
        // not cover.
        this.drawerLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LayoutUserDrawerBottomBinding) bindings[3];
        // Marks the drawer-bottom binding as contained by this one; the overrides below then
        // forward invalidation, lifecycle and execution to it.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Must come after mboundView1 is assigned, because invalidateAll dereferences it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set. The field starts with all 64 bits set, and the
                // constructor's call here narrows it.
                mDirtyFlags = 0x1L;
        }
        // The child is marked dirty too, so the rebind that requestRebind schedules reaches it
        // through executeBindings.
        mboundView1.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true when this binding has dirty bits or the included binding has pending work; the
     * lock covers only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Hands the same owner to the included layout so both levels share it.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The layout has no variables, so both arguments are ignored and every id reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Takes and clears the dirty bits under the lock, so a later invalidateAll sets them again
     * rather than being lost. It then runs only the child's bindings.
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
     * No observable fields are tracked, so a field change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
