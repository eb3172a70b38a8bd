/*
 * Maps the activity_login view tree into a 17-slot array and builds the typed fields of
 * ActivityLoginBinding from it. It keeps the frame root, the inner login layout and an included
 * layout_emergency_help binding for itself. The static tables say which slot each id or include
 * fills. The private constructor casts slots to widget types, clears setup tags, links the include
 * and triggers a first rebind. After that, mDirtyFlags, guarded by the instance lock, tracks
 * pending work, and each rebind only executes the include's bindings.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots, indices 0 to 16. Slots 0 and 1 come from tags, slot 3 comes from the include
        // declared on slot 1, and slots 2 and 4 to 16 come from the id map, one id each.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"layout_emergency_help"},
            new int[] {3},
            new int[] { com.dalnoza.propertybuzz.material.R.layout.layout_emergency_help});
        // The fourteen ids below, together with slots 0, 1 and 3, account for all 17 slots. A new
        // id needs the next free index and a larger count in both IncludedLayouts and mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.progress_transparent_layout, 2);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.card_view, 4);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.email_textinputlayout, 5);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.email, 6);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.password_textinputlayout, 7);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.password, 8);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.textView_timer_login, 9);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.btn_login_send_otp_login, 10);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.login_progress_layout, 11);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.login, 12);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.newuser, 13);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.forgetpassword, 14);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.signin_facebook, 15);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.signin_google, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout loginLayout;
    @Nullable
    private final com.dalnoza.propertybuzz.material.databinding.LayoutEmergencyHelpBinding mboundView1;

    /**
     * Fills the 17-slot array in one walk of root, using the same count as sIncludes, before the
     * private constructor reads it.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the matching base-class parameter expects. For example,
        // slot 16 becomes the SignInButton and slot 2 stays a plain View.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.Button) bindings[14]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.EditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.Button) bindings[15]
            , (com.google.android.gms.common.SignInButton) bindings[16]
            , (android.widget.TextView) bindings[9]
            );
        // Slots 0 and 1 are kept privately rather than in the base class. Their tags are cleared
        // because they only served to place these views during mapping.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loginLayout = (android.widget.LinearLayout) bindings[1];
        this.loginLayout.setTag(null);
        // Slot 3 holds the include's binding object, and setContainedBinding links it as this
        // binding's child.
        this.mboundView1 = (com.dalnoza.propertybuzz.material.databinding.LayoutEmergencyHelpBinding) bindings[3];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Replaces the all-ones starting flags with 1 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Marks this binding and the include dirty, then requests one rebind that covers both.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's flags under the lock, then asks the include outside the lock.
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
     * Stores nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are declared, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock so that changes made during this pass remain for the next
     * one. Its only work is running the include's bindings.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
