/*
 * Declares typed references to the my-account screen's views, along with the static entry points
 * that produce a binding. The inflate overloads inflate R.layout.activity_my_account through
 * DataBindingUtil, optionally into a parent. The bind overloads wrap a view tree that is already
 * inflated. Overloads without a component fill in DataBindingUtil's default component.
 * ActivityMyAccountBindingImpl supplies the views from its mapped array.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMyAccountBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final NavigationView navigationViewUser;
    @NonNull
    public final View progressTransparentLayout;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Arguments are positional and must match the order used in ActivityMyAccountBindingImpl.
     * progressTransparentLayout is typed as plain View, so any view passed in that position still
     * compiles.
     */
    protected ActivityMyAccountBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        DrawerLayout drawerLayout, FrameLayout frame, NavigationView navigationViewUser,
        View progressTransparentLayout, RecyclerView recyclerview, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.frame = frame;
        this.navigationViewUser = navigationViewUser;
        this.progressTransparentLayout = progressTransparentLayout;
        this.recyclerview = recyclerview;
        this.toolbar = toolbar;
    }
    @NonNull
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was last set on DataBindingUtil, possibly null, which
        // is why the parameter below is @Nullable.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // The cast relies on DataBindingUtil returning the binding class registered for
        // activity_my_account. With attachToRoot false, the parent only supplies layout params.
        return (ActivityMyAccountBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.dalnoza.propertybuzz.material.R.layout.activity_my_account, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Same as the form above with no parent and attachToRoot false, so the caller must add the
        // returned root view itself.
        return (ActivityMyAccountBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.dalnoza.propertybuzz.material.R.layout.activity_my_account, null, false, component);
    }
    /**
     * Wraps an existing view tree instead of inflating one.
     */
    public static ActivityMyAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyAccountBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The view should be the root of an inflated activity_my_account layout for this cast to
        // hold.
        return (ActivityMyAccountBinding)bind(component, view, com.dalnoza.propertybuzz.material.R.layout.activity_my_account);
    }
}
