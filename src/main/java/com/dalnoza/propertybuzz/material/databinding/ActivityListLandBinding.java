/*
 * Data binding class for the activity_list_land layout. It holds a typed, final reference to each
 * field's view, a nested binding for an included emergency-help layout, and one bindable boolean,
 * mIsLangGuj. Callers obtain instances only through the static inflate or bind factories. These
 * delegate to DataBindingUtil or ViewDataBinding with R.layout.activity_list_land and cast the
 * result to this type. The protected constructor is reached from a concrete subclass, which must
 * also implement the abstract setter for mIsLangGuj. The getter reads that field directly.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.view.TextViewSegmentWithBorder;

/**
 * Abstract, so every instance is a subclass. Each view field is final and assigned exactly once in
 * the constructor, so a reference stays fixed for the binding's lifetime.
 */
public abstract class ActivityListLandBinding extends ViewDataBinding {

    @NonNull
    public final Button addLandPreview;

    @NonNull
    public final Button addLandReset;

    @NonNull
    public final Button addLandSubmit;

    @NonNull
    public final TextInputLayout briefDescriptionTextinputlayout;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final CardView cvStep1;

    @NonNull
    public final CardView cvStep2;

    @NonNull
    public final CardView cvStep3;

    @NonNull
    public final CardView cvStep4;

    @NonNull
    public final EditText editBriefDesc;

    @NonNull
    public final EditText editFpNo;

    @NonNull
    public final EditText editLandArea;

    @NonNull
    public final EditText editOpNo;

    @NonNull
    public final EditText editSurveyNo;

    @NonNull
    public final EditText editTotalPrice;

    @NonNull
    public final EditText editTpName;

    @NonNull
    public final FrameLayout flNav;

    @NonNull
    public final ImageView ivHint;

    @NonNull
    public final ImageView ivMenuBack;

    @NonNull
    public final ImageView landImage1;

    @NonNull
    public final ImageView landImage2;

    @NonNull
    public final ImageView landImage3;

    @NonNull
    public final ImageView landImage4;

    @NonNull
    public final ImageView landImage5;

    @NonNull
    public final TextViewSegmentWithBorder langEnglish;

    @NonNull
    public final TextViewSegmentWithBorder langGujarati;

    /**
     * Unlike its sibling fields, this holds another binding object rather than a view, and the
     * constructor registers it as a contained binding.
     */
    @NonNull
    public final LayoutEmergencyHelpBinding layoutEmergencyHelp;

    @NonNull
    public final LinearLayout listLandLayout;

    @NonNull
    public final LinearLayout llLandArea;

    @NonNull
    public final LinearLayout llSubmit;

    @NonNull
    public final LinearLayout llTotalPrice;

    @NonNull
    public final LinearLayout llTpAreaDetails;

    @NonNull
    public final RadioButton naStatusNo;

    @NonNull
    public final RadioButton naStatusYes;

    /**
     * Typed as plain View, so only View methods such as setVisibility are available on it without
     * a cast.
     */
    @NonNull
    public final View progressLayout;

    @NonNull
    public final View progressTransparentLayout;

    @NonNull
    public final Spinner spDistrict;

    @NonNull
    public final Spinner spLandAreaUnit;

    @NonNull
    public final Spinner spLandPrice;

    @NonNull
    public final Spinner spTaluka;

    @NonNull
    public final Spinner spTenure;

    @NonNull
    public final Spinner spTotalPriceUnit;

    @NonNull
    public final Spinner spVillage;

    @NonNull
    public final Spinner spZone;

    @NonNull
    public final TextView titleDistrict;

    @NonNull
    public final RadioButton tpAreaNo;

    @NonNull
    public final RadioButton tpAreaYes;

    @NonNull
    public final TextView tvAddLocation;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected boolean mIsLangGuj;

    /**
     * The argument order must match the field list exactly. Every parameter has a distinct name
     * but many share a type, so swapping two Spinner or EditText arguments would still compile and
     * silently bind the wrong view. _localFieldCount goes straight to the ViewDataBinding
     * superclass.
     */
    protected ActivityListLandBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button addLandPreview, Button addLandReset, Button addLandSubmit,
        TextInputLayout briefDescriptionTextinputlayout, ImageButton btnBack, Button btnNext,
        CardView cvStep1, CardView cvStep2, CardView cvStep3, CardView cvStep4,
        EditText editBriefDesc, EditText editFpNo, EditText editLandArea, EditText editOpNo,
        EditText editSurveyNo, EditText editTotalPrice, EditText editTpName, FrameLayout flNav,
        ImageView ivHint, ImageView ivMenuBack, ImageView landImage1, ImageView landImage2,
        ImageView landImage3, ImageView landImage4, ImageView landImage5,
        TextViewSegmentWithBorder langEnglish, TextViewSegmentWithBorder langGujarati,
        LayoutEmergencyHelpBinding layoutEmergencyHelp, LinearLayout listLandLayout,
        LinearLayout llLandArea, LinearLayout llSubmit, LinearLayout llTotalPrice,
        LinearLayout llTpAreaDetails, RadioButton naStatusNo, RadioButton naStatusYes,
        View progressLayout, View progressTransparentLayout, Spinner spDistrict,
        Spinner spLandAreaUnit, Spinner spLandPrice, Spinner spTaluka, Spinner spTenure,
        Spinner spTotalPriceUnit, Spinner spVillage, Spinner spZone, TextView titleDistrict,
        RadioButton tpAreaNo, RadioButton tpAreaYes, TextView tvAddLocation, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addLandPreview = addLandPreview;
        this.addLandReset = addLandReset;
        this.addLandSubmit = addLandSubmit;
        this.briefDescriptionTextinputlayout = briefDescriptionTextinputlayout;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.cvStep1 = cvStep1;
        this.cvStep2 = cvStep2;
        this.cvStep3 = cvStep3;
        this.cvStep4 = cvStep4;
        this.editBriefDesc = editBriefDesc;
        this.editFpNo = editFpNo;
        this.editLandArea = editLandArea;
        this.editOpNo = editOpNo;
        this.editSurveyNo = editSurveyNo;
        this.editTotalPrice = editTotalPrice;
        this.editTpName = editTpName;
        this.flNav = flNav;
        this.ivHint = ivHint;
        this.ivMenuBack = ivMenuBack;
        this.landImage1 = landImage1;
        this.landImage2 = landImage2;
        this.landImage3 = landImage3;
        this.landImage4 = landImage4;
        this.landImage5 = landImage5;
        this.langEnglish = langEnglish;
        this.langGujarati = langGujarati;
        this.layoutEmergencyHelp = layoutEmergencyHelp;
        // Registers the included layout's binding with this binding as its container. It runs
        // right after the field is assigned, so it receives the same object the field holds.
        setContainedBinding(this.layoutEmergencyHelp);
        this.listLandLayout = listLandLayout;
        this.llLandArea = llLandArea;
        this.llSubmit = llSubmit;
        this.llTotalPrice = llTotalPrice;
        this.llTpAreaDetails = llTpAreaDetails;
        this.naStatusNo = naStatusNo;
        this.naStatusYes = naStatusYes;
        this.progressLayout = progressLayout;
        this.progressTransparentLayout = progressTransparentLayout;
        this.spDistrict = spDistrict;
        this.spLandAreaUnit = spLandAreaUnit;
        this.spLandPrice = spLandPrice;
        this.spTaluka = spTaluka;
        this.spTenure = spTenure;
        this.spTotalPriceUnit = spTotalPriceUnit;
        this.spVillage = spVillage;
        this.spZone = spZone;
        this.titleDistrict = titleDistrict;
        this.tpAreaNo = tpAreaNo;
        this.tpAreaYes = tpAreaYes;
        this.tvAddLocation = tvAddLocation;
        this.tvTitle = tvTitle;
    }

    /**
     * getIsLangGuj reads only mIsLangGuj, so an implementation must store the value there for the
     * getter to reflect it.
     */
    public abstract void setIsLangGuj(boolean isLangGuj);

    /**
     * Returns the stored flag with no recomputation, which is false if the setter was never
     * called.
     */
    public boolean getIsLangGuj() {
        return this.mIsLangGuj;
    }

    @NonNull
    public static ActivityListLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Same as the four-argument overload, with DataBindingUtil's default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityListLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true and a non-null root, the inflated tree is added to root. With it
        // false, root only supplies layout parameters. The cast is needed because DataBindingUtil
        // returns the generic binding type.
        return (ActivityListLandBinding)DataBindingUtil.<ActivityListLandBinding>inflate(inflater, R.layout.activity_list_land, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityListLandBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityListLandBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the layout is inflated detached and
        // without parent layout parameters. The caller attaches the returned binding's root view
        // itself, for example as an activity's content view.
        return (ActivityListLandBinding)DataBindingUtil.<ActivityListLandBinding>inflate(inflater, R.layout.activity_list_land, null, false, bindingComponent);
    }

    /**
     * Binds a view that already exists instead of inflating one, using the default component.
     */
    public static ActivityListLandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityListLandBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActivityListLandBinding)bind(component, view, R.layout.activity_list_land);
    }
}
