/*
 * Declares typed references to every view of the land-requirement form, along with static entry
 * points for inflating R.layout.activity_post_land_requirement or binding to an existing tree.
 * ActivityPostLandRequirementBindingImpl maps the views from a 32-slot array and passes them to
 * the constructor in alphabetical order of field name. The inflate and bind overloads differ only
 * in whether a parent is given and whether DataBindingUtil's default component is filled in.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityPostLandRequirementBinding extends ViewDataBinding {
    /**
     * Taken from slot 4 of the Impl's mapped array.
     */
    @NonNull
    public final ImageView actionBack;
    /**
     * areaFrom and areaTo share the EditText type with description, so a swap between them in the
     * constructor call would still compile.
     */
    @NonNull
    public final EditText areaFrom;
    @NonNull
    public final EditText areaTo;
    /**
     * One of six Spinners here, together with spBudgetFrom, spBudgetTo, spDistrict, spTaluka and
     * spVillage.
     */
    @NonNull
    public final Spinner areaUnit;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final Button btnPreview;
    @NonNull
    public final Button btnSubmit;
    /**
     * cvStep1, cvStep2 and cvStep3 come from slots 7, 11 and 20.
     */
    @NonNull
    public final CardView cvStep1;
    @NonNull
    public final CardView cvStep2;
    @NonNull
    public final CardView cvStep3;
    @NonNull
    public final EditText description;
    @NonNull
    public final FrameLayout flNav;
    @NonNull
    public final TextInputLayout inputLayoutAreaFrom;
    @NonNull
    public final TextInputLayout inputLayoutAreaTo;
    @NonNull
    public final TextInputLayout inputLayoutDesc;
    @NonNull
    public final ImageView ivHint;
    /**
     * Host view of the included layout_emergency_help. The included binding itself is held only by
     * the Impl's mboundView1, not here.
     */
    @NonNull
    public final LinearLayout layoutEmergencyHelp;
    @NonNull
    public final LinearLayout llLandArea;
    /**
     * Declared before naStatusYes because fields run alphabetically, even though the Impl maps
     * naStatusNo from slot 24 and naStatusYes from slot 23.
     */
    @NonNull
    public final RadioButton naStatusNo;
    @NonNull
    public final RadioButton naStatusYes;
    /**
     * A FrameLayout here, unlike the plain View in ActivityMyAccountBinding. The Impl takes it
     * from slot 2, which has no entry in its id map.
     */
    @NonNull
    public final FrameLayout progressTransparentLayout;
    /**
     * The inflated root, slot 0 of the Impl's mapped array.
     */
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final Spinner spBudgetFrom;
    @NonNull
    public final Spinner spBudgetTo;
    @NonNull
    public final Spinner spDistrict;
    @NonNull
    public final Spinner spTaluka;
    @NonNull
    public final Spinner spVillage;
    /**
     * tenureAny and tenureJuniSharat are mapped from slots 22 and 21, the reverse of their order
     * here.
     */
    @NonNull
    public final RadioButton tenureAny;
    @NonNull
    public final RadioButton tenureJuniSharat;
    @NonNull
    public final TextView tvTitle;
    /**
     * Parameters are positional and alphabetical by field name, while the Impl reads the views in
     * layout-slot order. Many share a type (six Spinners, three EditTexts, four RadioButtons), so
     * a misordered argument compiles but points a field at the wrong view.
     */
    protected ActivityPostLandRequirementBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView actionBack, EditText areaFrom, EditText areaTo, Spinner areaUnit,
        ImageButton btnBack, Button btnNext, Button btnPreview, Button btnSubmit, CardView cvStep1,
        CardView cvStep2, CardView cvStep3, EditText description, FrameLayout flNav,
        TextInputLayout inputLayoutAreaFrom, TextInputLayout inputLayoutAreaTo,
        TextInputLayout inputLayoutDesc, ImageView ivHint, LinearLayout layoutEmergencyHelp,
        LinearLayout llLandArea, RadioButton naStatusNo, RadioButton naStatusYes,
        FrameLayout progressTransparentLayout, FrameLayout rootLayout, Spinner spBudgetFrom,
        Spinner spBudgetTo, Spinner spDistrict, Spinner spTaluka, Spinner spVillage,
        RadioButton tenureAny, RadioButton tenureJuniSharat, TextView tvTitle) {
        // The Impl passes 0 as the local field count because it tracks no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBack = actionBack;
        this.areaFrom = areaFrom;
        this.areaTo = areaTo;
        this.areaUnit = areaUnit;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.btnPreview = btnPreview;
        this.btnSubmit = btnSubmit;
        this.cvStep1 = cvStep1;
        this.cvStep2 = cvStep2;
        this.cvStep3 = cvStep3;
        this.description = description;
        this.flNav = flNav;
        this.inputLayoutAreaFrom = inputLayoutAreaFrom;
        this.inputLayoutAreaTo = inputLayoutAreaTo;
        this.inputLayoutDesc = inputLayoutDesc;
        this.ivHint = ivHint;
        this.layoutEmergencyHelp = layoutEmergencyHelp;
        this.llLandArea = llLandArea;
        this.naStatusNo = naStatusNo;
        this.naStatusYes = naStatusYes;
        this.progressTransparentLayout = progressTransparentLayout;
        this.rootLayout = rootLayout;
        this.spBudgetFrom = spBudgetFrom;
        this.spBudgetTo = spBudgetTo;
        this.spDistrict = spDistrict;
        this.spTaluka = spTaluka;
        this.spVillage = spVillage;
        this.tenureAny = tenureAny;
        this.tenureJuniSharat = tenureJuniSharat;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ActivityPostLandRequirementBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPostLandRequirementBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // The cast holds only if DataBindingUtil maps activity_post_land_requirement to this
        // binding class. With attachToRoot false, the parent only supplies layout params.
        return (ActivityPostLandRequirementBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.dalnoza.propertybuzz.material.R.layout.activity_post_land_requirement, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPostLandRequirementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the caller to attach the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPostLandRequirementBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Passing a null parent and false means the root gets no layout params from a parent and
        // is not attached.
        return (ActivityPostLandRequirementBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.dalnoza.propertybuzz.material.R.layout.activity_post_land_requirement, null, false, component);
    }
    /**
     * Wraps an already inflated tree instead of inflating a new one.
     */
    public static ActivityPostLandRequirementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPostLandRequirementBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The view should be the root of an inflated activity_post_land_requirement layout for the
        // cast to succeed.
        return (ActivityPostLandRequirementBinding)bind(component, view, com.dalnoza.propertybuzz.material.R.layout.activity_post_land_requirement);
    }
}
