/*
 * Binds the land-listing screen's layout to one language switch, swapping labels, input hints,
 * fonts and one text size between Gujarati and default string resources. The public constructor
 * maps the inflated view tree into a 58-slot array, hands most views to the superclass and keeps
 * seven labels plus the root as private fields, then marks everything dirty. setIsLangGuj and
 * changes reported by the included emergency-help layout set bits in mDirtyFlags under this
 * object's lock and request a rebind. executeBindings later takes and clears those bits, and
 * reapplies the resources when the language bit or the full-refresh bit is set. The included
 * layout's lifecycle owner, pending state and binding pass are all driven from this object.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalnoza.propertybuzz.material.R;

public class ActivityListLandBindingImpl extends ActivityListLandBinding {

    /**
     * Describes the only included layout: the container in slot 1 of the binding array holds
     * layout_emergency_help, and that layout's binding object lands in slot 16.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 14 through 57 of the binding array, so mapBindings can find those
     * views by id. Slots 0 to 13 have no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 58 is the size of the binding array, one slot for each index from 0 to 57. It must match
        // the count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(58);
        sIncludes.setIncludes(1, 
            new String[] {"layout_emergency_help"},
            new int[] {16},
            new int[] {R.layout.layout_emergency_help});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_layout, 14);
        sViewsWithIds.put(R.id.progress_transparent_layout, 15);
        sViewsWithIds.put(R.id.iv_menu_back, 17);
        sViewsWithIds.put(R.id.langEnglish, 18);
        sViewsWithIds.put(R.id.langGujarati, 19);
        sViewsWithIds.put(R.id.tv_title, 20);
        sViewsWithIds.put(R.id.ivHint, 21);
        sViewsWithIds.put(R.id.cv_step1, 22);
        sViewsWithIds.put(R.id.sp_district, 23);
        sViewsWithIds.put(R.id.sp_taluka, 24);
        sViewsWithIds.put(R.id.sp_village, 25);
        sViewsWithIds.put(R.id.cv_step2, 26);
        sViewsWithIds.put(R.id.ll_landArea, 27);
        sViewsWithIds.put(R.id.sp_land_area_unit, 28);
        sViewsWithIds.put(R.id.sp_land_price, 29);
        sViewsWithIds.put(R.id.ll_total_price, 30);
        sViewsWithIds.put(R.id.edit_total_price, 31);
        sViewsWithIds.put(R.id.sp_total_price_unit, 32);
        sViewsWithIds.put(R.id.cv_step3, 33);
        sViewsWithIds.put(R.id.sp_tenure, 34);
        sViewsWithIds.put(R.id.na_status_yes, 35);
        sViewsWithIds.put(R.id.na_status_no, 36);
        sViewsWithIds.put(R.id.tp_area_yes, 37);
        sViewsWithIds.put(R.id.tp_area_no, 38);
        sViewsWithIds.put(R.id.ll_tp_area_details, 39);
        sViewsWithIds.put(R.id.edit_tp_name, 40);
        sViewsWithIds.put(R.id.sp_zone, 41);
        sViewsWithIds.put(R.id.edit_op_no, 42);
        sViewsWithIds.put(R.id.edit_fp_no, 43);
        sViewsWithIds.put(R.id.cv_step4, 44);
        sViewsWithIds.put(R.id.land_image1, 45);
        sViewsWithIds.put(R.id.land_image2, 46);
        sViewsWithIds.put(R.id.land_image3, 47);
        sViewsWithIds.put(R.id.land_image4, 48);
        sViewsWithIds.put(R.id.land_image5, 49);
        sViewsWithIds.put(R.id.brief_description_textinputlayout, 50);
        sViewsWithIds.put(R.id.fl_nav, 51);
        sViewsWithIds.put(R.id.btn_back, 52);
        sViewsWithIds.put(R.id.btn_next, 53);
        sViewsWithIds.put(R.id.ll_submit, 54);
        sViewsWithIds.put(R.id.add_land_reset, 55);
        sViewsWithIds.put(R.id.add_land_preview, 56);
        sViewsWithIds.put(R.id.add_land_submit, 57);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * These text views are held here rather than in the superclass because executeBindings writes
     * localized labels and fonts into them. The number in each name is the view's binding-array
     * slot.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks root and fills a 58-slot array using sIncludes and sViewsWithIds. The
     * private constructor then takes its views out of that array by slot.
     */
    public ActivityListLandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private ActivityListLandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the number of watched local fields, which matches onFieldChange, where local
        // field 0 is the included layout. Each argument is cast from its slot, so a slot holding a
        // view of another type fails here with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[56]
            , (android.widget.Button) bindings[55]
            , (android.widget.Button) bindings[57]
            , (com.google.android.material.textfield.TextInputLayout) bindings[50]
            , (android.widget.ImageButton) bindings[52]
            , (android.widget.Button) bindings[53]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[44]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[43]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[42]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[40]
            , (android.widget.FrameLayout) bindings[51]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[49]
            , (com.dalnoza.propertybuzz.material.view.TextViewSegmentWithBorder) bindings[18]
            , (com.dalnoza.propertybuzz.material.view.TextViewSegmentWithBorder) bindings[19]
            , (com.dalnoza.propertybuzz.material.databinding.LayoutEmergencyHelpBinding) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.RadioButton) bindings[36]
            , (android.widget.RadioButton) bindings[35]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.Spinner) bindings[23]
            , (android.widget.Spinner) bindings[28]
            , (android.widget.Spinner) bindings[29]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.Spinner) bindings[34]
            , (android.widget.Spinner) bindings[32]
            , (android.widget.Spinner) bindings[25]
            , (android.widget.Spinner) bindings[41]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[38]
            , (android.widget.RadioButton) bindings[37]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            );
        // Every view that mapping located by tag gets its tag reset to null once it is held in a
        // field, so the tag is free for other use.
        this.editBriefDesc.setTag(null);
        this.editLandArea.setTag(null);
        this.editSurveyNo.setTag(null);
        this.listLandLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.titleDistrict.setTag(null);
        this.tvAddLocation.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from the root.
        setRootTag(root);
        // Must come last, because it uses layoutEmergencyHelp, which the superclass has already
        // set. It schedules the first full pass.
        invalidateAll();
    }

    /**
     * Assigns 0x4, the full-refresh bit, rather than OR-ing it in. Because executeBindings tests
     * the mask 0x6 (0x4 & 0x6 = 0x4), every label is reapplied even if isLangGuj never changed.
     * The include is invalidated as well, then one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        layoutEmergencyHelp.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this object has any dirty bit or the included layout still has work. The
     * lock covers only the read of mDirtyFlags, not the check on the child.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutEmergencyHelp.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 1 (isLangGuj) and returns false for any other id so the caller can
     * tell the value was ignored. The value must be a non-null Boolean: null fails on unboxing
     * with NullPointerException, and any other type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of isLangGuj
        if (1 == variableId) {
            setIsLangGuj((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the flag and sets dirty bit 0x2 under the lock. It then tells observers of this
     * binding that property 1 changed and schedules a rebind. The views change only when
     * executeBindings runs, not during this call.
     */
    @Override
    public void setIsLangGuj(boolean IsLangGuj) {
        this.mIsLangGuj = IsLangGuj;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the include so both bindings follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutEmergencyHelp.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the included layout, is watched; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEmergencyHelp((com.dalnoza.propertybuzz.material.databinding.LayoutEmergencyHelpBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means all of the include's properties changed, so this sets bit 0x1 and returns
     * true, and the base class then requests a rebind. Bit 0x1 lies outside the 0x6 mask, so such
     * a change alters none of this object's labels. Only the closing executeBindingsOn call reacts
     * to it.
     */
    private boolean onChangeLayoutEmergencyHelp(LayoutEmergencyHelpBinding LayoutEmergencyHelp, int fieldId) {
        switch (fieldId) {
            // 0 is the binding id for "all properties"
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags inside one lock. A setter that fires during the pass
        // therefore sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once; every value below uses this copy, so a concurrent setIsLangGuj cannot mix
        // languages within one pass.
        boolean isLangGuj = mIsLangGuj;

        // Bit 0x2 (isLangGuj set) or bit 0x4 (full refresh) causes the language-dependent values
        // to be recomputed. For example, after setIsLangGuj(true) alone dirtyFlags is 0x2, and 0x2
        // & 0x6 = 0x2, so the test passes.
        if ((dirtyFlags & 0x6L) != 0) {
                // Each branch sets fourteen bits above 0x4 in the local copy only. Gujarati takes
                // the upper bit of each pair (0x10, 0x40, ...) and the other branch takes the
                // lower one (0x8, 0x20, ...). mDirtyFlags itself is not touched.
                if (isLangGuj) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                }
        }

        // These defaults never reach a view, because they are replaced and applied under the same
        // 0x6 test.
        java.lang.String naStatusText = null;
        java.lang.String surveyNoHint = null;
        java.lang.String talukaText = null;
        java.lang.String fontName = null;
        float addLocationTextSize = 0.0f;
        java.lang.String tenureText = null;
        java.lang.String zoneText = null;
        java.lang.String briefDescHint = null;
        java.lang.String landPriceText = null;
        java.lang.String districtText = null;
        java.lang.String landAreaHint = null;
        java.lang.String tpAreaText = null;
        java.lang.String addLocationText = null;
        java.lang.String villageText = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // Each string is looked up from the resources of the view that will show it. The
                // _guj resource is chosen when isLangGuj is true, and the plain one otherwise.
                naStatusText = (isLangGuj) ? (mboundView10.getResources().getString(R.string.list_land_na_status_guj)) : (mboundView10.getResources().getString(R.string.list_land_na_status));
                surveyNoHint = (isLangGuj) ? (editSurveyNo.getResources().getString(R.string.list_land_survey_no_guj)) : (editSurveyNo.getResources().getString(R.string.list_land_survey_no));
                talukaText = (isLangGuj) ? (mboundView3.getResources().getString(R.string.list_land_taluka_guj)) : (mboundView3.getResources().getString(R.string.list_land_taluka));
                // The font is passed as a plain name string to FontBindingAdapter and is shared by
                // every label and hint below.
                fontName = (isLangGuj) ? ("gujarati") : ("roboto_regular");
                // getDimension returns a pixel value already scaled from the dimension resource.
                // The setTextSize adapter call further down applies the value in pixels, so no
                // second scaling occurs.
                addLocationTextSize = (isLangGuj) ? (tvAddLocation.getResources().getDimension(R.dimen.fifteen_sp)) : (tvAddLocation.getResources().getDimension(R.dimen.fourteen_sp));
                tenureText = (isLangGuj) ? (mboundView9.getResources().getString(R.string.list_land_tenure_guj)) : (mboundView9.getResources().getString(R.string.list_land_tenure));
                zoneText = (isLangGuj) ? (mboundView12.getResources().getString(R.string.list_land_zone_guj)) : (mboundView12.getResources().getString(R.string.list_land_zone));
                briefDescHint = (isLangGuj) ? (editBriefDesc.getResources().getString(R.string.list_land_brief_desc_guj)) : (editBriefDesc.getResources().getString(R.string.list_land_brief_desc));
                landPriceText = (isLangGuj) ? (mboundView8.getResources().getString(R.string.list_land_land_price_guj)) : (mboundView8.getResources().getString(R.string.list_land_land_price));
                districtText = (isLangGuj) ? (titleDistrict.getResources().getString(R.string.list_land_district_guj)) : (titleDistrict.getResources().getString(R.string.list_land_district));
                landAreaHint = (isLangGuj) ? (editLandArea.getResources().getString(R.string.list_land_land_area_guj)) : (editLandArea.getResources().getString(R.string.list_land_land_area));
                tpAreaText = (isLangGuj) ? (mboundView11.getResources().getString(R.string.list_land_tp_area_guj)) : (mboundView11.getResources().getString(R.string.list_land_tp_area));
                addLocationText = (isLangGuj) ? (tvAddLocation.getResources().getString(R.string.add_location_guj)) : (tvAddLocation.getResources().getString(R.string.add_location));
                villageText = (isLangGuj) ? (mboundView4.getResources().getString(R.string.list_land_village_guj)) : (mboundView4.getResources().getString(R.string.list_land_village));
        }
        // The edit fields get a hint and a hint font, and the text views get text and a font.
        // setHintFont also receives roboto_regular as a separate argument alongside the chosen
        // font.
        if ((dirtyFlags & 0x6L) != 0) {
            this.editBriefDesc.setHint(briefDescHint);
            com.dalnoza.propertybuzz.material.utils.FontBindingAdapter.setHintFont(this.editBriefDesc, fontName, "roboto_regular");
            this.editLandArea.setHint(landAreaHint);
            com.dalnoza.propertybuzz.material.utils.FontBindingAdapter.setHintFont(this.editLandArea, fontName, "roboto_regular");
            this.editSurveyNo.setHint(surveyNoHint);
            com.dalnoza.propertybuzz.material.utils.FontBindingAdapter.setHintFont(this.editSurveyNo, fontName, "roboto_regular");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, naStatusText);
            com.dalnoza.propertybuzz.material.utils.FontBindingAdapter.setFont(this.mboundView10, fontName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, tpAreaText);
            com.dalnoza.propertybuzz.material.utils.FontBindingAdapter.setFont(this.mboundView11, fontName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, zoneText);
            com.dalnoza.propertybuzz.material.utils.FontBindingAdapter.setFont(this.mboundView12, fontName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, talukaText);
            com.dalnoza.propertybuzz.material.utils.FontBindingAdapter.setFont(this.mboundView3, fontName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, villageText);
            com.dalnoza.propertybuzz.material.utils.FontBindingAdapter.setFont(this.mboundView4, fontName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, landPriceText);
            com.dalnoza.propertybuzz.material.utils.FontBindingAdapter.setFont(this.mboundView8, fontName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, tenureText);
            com.dalnoza.propertybuzz.material.utils.FontBindingAdapter.setFont(this.mboundView9, fontName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleDistrict, districtText);
            com.dalnoza.propertybuzz.material.utils.FontBindingAdapter.setFont(this.titleDistrict, fontName);
            // tvAddLocation is the only view here whose text size also follows the language.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddLocation, addLocationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvAddLocation, addLocationTextSize);
            com.dalnoza.propertybuzz.material.utils.FontBindingAdapter.setFont(this.tvAddLocation, fontName);
        }
        // Runs the included layout's own pass on every call, whatever the local dirty bits are.
        // This is how a change flagged by bit 0x1 actually reaches the include's views.
        executeBindingsOn(layoutEmergencyHelp);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutEmergencyHelp
        flag 1 (0x2L): isLangGuj
        flag 2 (0x4L): null
    flag mapping end*/
}
