/*
 * Declares typed references to the activity_main views, namely a drawer, a frame, two navigation
 * views, a plain View, a list and a toolbar. It also declares the static inflate and bind entry
 * points for that layout. Inflate overloads reach DataBindingUtil.inflate with
 * R.layout.activity_main, bind overloads reach ViewDataBinding.bind, and any overload without a
 * component uses DataBindingUtil.getDefaultComponent(). A subclass passes the seven views to the
 * protected constructor, which stores each one in its final field.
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

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final NavigationView navigationView;

    /**
     * A second NavigationView, stored from its own constructor argument, separate from
     * navigationView.
     */
    @NonNull
    public final NavigationView navigationViewUser;

    @NonNull
    public final View progressTransparentLayout;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The seven view arguments map by position to the fields of the same name, and
     * _localFieldCount goes to the base class unchanged.
     */
    protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        DrawerLayout drawerLayout, FrameLayout frame, NavigationView navigationView,
        NavigationView navigationViewUser, View progressTransparentLayout,
        RecyclerView recyclerview, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.frame = frame;
        this.navigationView = navigationView;
        this.navigationViewUser = navigationViewUser;
        this.progressTransparentLayout = progressTransparentLayout;
        this.recyclerview = recyclerview;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, com.dalnoza.propertybuzz.material.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes no parent and attachToRoot false, so the caller must add the returned root to a
     * hierarchy.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, com.dalnoza.propertybuzz.material.R.layout.activity_main, null, false, bindingComponent);
    }
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on view having been inflated from activity_main.
     */
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMainBinding)bind(bindingComponent, view, com.dalnoza.propertybuzz.material.R.layout.activity_main);
    }
}
