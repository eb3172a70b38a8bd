/*
 * Binds the my-account screen's view tree. mapBindings fills an eight-slot array from the inflated
 * views, and the constructor passes the typed views up to ActivityMyAccountBinding. It keeps the
 * binding of the included drawer-bottom layout as a child. With no variables declared, rebinding
 * consists only of running that child's bindings. Invalidation, pending checks and the lifecycle
 * owner are all passed on to it.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnoza.propertybuzz.material.R;

public class ActivityMyAccountBindingImpl extends ActivityMyAccountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots, 0 to 7. Slot 1 hosts the include and slot 3 holds its binding. The id map
        // fills slots 2 and 4 to 7, which is one fewer than the main screen because there is no
        // navigation_view entry.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_user_drawer_bottom"},
            new int[] {3},
            new int[] {com.dalnoza.propertybuzz.material.R.layout.layout_user_drawer_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_transparent_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.frame, 5);
        sViewsWithIds.put(R.id.navigation_view_user, 6);
        sViewsWithIds.put(R.id.recyclerview, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final LayoutUserDrawerBottomBinding mboundView1;

    public ActivityMyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings must exist before the private constructor runs, since each
        // superclass argument is a cast read from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is navigation_view_user and slot 7 is the recyclerview. Changing the id map above
        // without updating these indexes would cast the wrong view.
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (com.google.android.material.navigation.NavigationView) bindings[6]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Only the root and the include host lack id-map entries; their tags are cleared here.
        this.drawerLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LayoutUserDrawerBottomBinding) bindings[3];
        // Registers the drawer-bottom binding as a child so the overrides below can forward to it.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Called after mboundView1 is set because invalidateAll uses it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks this binding dirty. The all-ones initial value is replaced
                // here on the constructor's call.
                mDirtyFlags = 0x1L;
        }
        // Dirtying the child as well means the next executeBindings has work to pass down.
        mboundView1.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if either this binding's flags are non-zero or the child reports pending bindings.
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
     * Keeps the included layout on the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No variables exist for this layout, so the id and value are ignored and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Swaps the flags to zero under the lock, then executes the child's bindings; this layout has
     * no expressions of its own.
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
     * Returns false because no observable field is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
