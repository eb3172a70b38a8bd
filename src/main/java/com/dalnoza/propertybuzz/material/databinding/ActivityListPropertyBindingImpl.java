/*
 * Binds the list-property screen's view tree to typed view references and drives one included
 * layout_emergency_help binding. The static tables size a 101-slot array and say which slot each
 * view id or included layout fills. The public constructor passes them to mapBindings, and the
 * private constructor casts each slot into the superclass fields. Dirty state lives in mDirtyFlags
 * under the object's lock: invalidateAll sets it, hasPendingBindings reads it, and executeBindings
 * clears it and then runs the included binding. No variables or observable fields are bound here,
 * so after setup every call only forwards to the include.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityListPropertyBindingImpl extends ActivityListPropertyBinding  {

    /**
     * Records which slots hold included layouts. The 101 is the slot count, so valid indices run
     * from 0 to 100, and it must match the count the public constructor gives to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indices in the bindings array, and mapBindings looks up each
     * id-bearing view it visits here. Slots 0 and 1 are absent because those views are placed by
     * their tags. Slot 4 is absent because the include fills it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(101);
        // The view in slot 1 contains one include of layout_emergency_help, and its binding
        // object, not a View, goes in slot 4. The three arrays are parallel, with one entry per
        // include.
        sIncludes.setIncludes(1, 
            new String[] {"layout_emergency_help"},
            new int[] {4},
            new int[] { com.dalnoza.propertybuzz.material.R.layout.layout_emergency_help});
        sViewsWithIds = new SparseIntArray();
        // Each put pairs an id with its slot. For example, header_photos goes to slot 5, which the
        // private constructor reads back as a TextView. Indices 2, 3 and 5 to 100 each appear
        // once, so with slots 0, 1 and 4 all 101 slots are filled.
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.progress_layout, 2);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.progress_transparent_layout, 3);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.header_photos, 5);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_image1, 6);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_image2, 7);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_image3, 8);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_image4, 9);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_image5, 10);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_image6, 11);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_image7, 12);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_image8, 13);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_image9, 14);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_image10, 15);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_image11, 16);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.header_basic_details, 17);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.action_search_type, 18);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_type, 19);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.city, 20);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.locality, 21);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.society, 22);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.address1_textinputlayout, 23);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.address1, 24);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.address2_textinputlayout, 25);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.address2, 26);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.btn_add_location, 27);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.bedrooms, 28);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.BHKorRK, 29);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.radio_bhk, 30);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.radio_rk, 31);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.bhk_bedrooms, 32);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.bathrooms, 33);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.bathroom, 34);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.header_price_and_area, 35);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.coveredArea, 36);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.covered_Area_textinputlayout, 37);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.covered_area, 38);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.covered_area_unit, 39);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.landArea, 40);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.land_plot_Area_textinputlayout, 41);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.land_plot_area, 42);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.land_plot_area_unit, 43);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_price, 44);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.total_price_layout, 45);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.total_price_textinputlayout, 46);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.total_price, 47);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.total_price_unit, 48);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.is_price_negotiable, 49);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.price_negotiable, 50);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.price_not_negotiable, 51);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.header_additional_details, 52);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.furnished, 53);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.furnish, 54);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.propertyAge, 55);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.age_of_property, 56);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.facing, 57);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.Facing, 58);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.floorNo, 59);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.floor_number, 60);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.totalFloor, 61);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.total_floors, 62);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.transaction_type, 63);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_ownwership, 64);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_availability, 65);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_availability_immediate, 66);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_availability_month, 67);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.ll_month_year, 68);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.month, 69);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.year, 70);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.annual_dues_payable_textinputlayout, 71);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.annual_dues_payable, 72);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.header_amenity, 73);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.amenities, 74);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.header_other_details, 75);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.send_alerts, 76);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.send_alerts_yes, 77);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.send_alerts_no, 78);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.brief_description_textinputlayout, 79);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.brief_description, 80);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.header_package, 81);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.property_listing_package, 82);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.header_360photos, 83);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.image_360_1, 84);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.imagetitle_360_1, 85);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.image_360_2, 86);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.imagetitle_360_2, 87);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.image_360_3, 88);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.imagetitle_360_3, 89);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.image_360_4, 90);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.imagetitle_360_4, 91);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.image_360_5, 92);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.imagetitle_360_5, 93);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.image_360_6, 94);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.imagetitle_360_6, 95);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.image_360_7, 96);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.imagetitle_360_7, 97);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.add_property_reset, 98);
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.add_property_preview, 99);
        // Slot 100 is the highest index a 101-slot array allows. Adding a view needs a new slot
        // number and a larger count in both IncludedLayouts and the mapBindings call.
        sViewsWithIds.put(com.dalnoza.propertybuzz.material.R.id.add_property_submit, 100);
    }
    // views
    @Nullable
    private final com.dalnoza.propertybuzz.material.databinding.LayoutEmergencyHelpBinding mboundView1;

    /**
     * Walks root once with mapBindings, which fills a 101-slot Object array from the tag, id and
     * include tables. It then hands that array to the private constructor.
     */
    public ActivityListPropertyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 101, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its widget type and passes it to the superclass in that constructor's
     * parameter order. A slot whose view has a different class in the layout fails here with a
     * ClassCastException. The 0 after root is the number of observable fields this binding
     * watches.
     */
    private ActivityListPropertyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[29]
            , (android.widget.Spinner) bindings[58]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.Button) bindings[99]
            , (android.widget.Button) bindings[98]
            , (android.widget.Button) bindings[100]
            , (android.widget.EditText) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (android.widget.EditText) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (android.widget.Spinner) bindings[56]
            , (android.widget.TextView) bindings[74]
            , (android.widget.EditText) bindings[72]
            , (com.google.android.material.textfield.TextInputLayout) bindings[71]
            , (android.widget.Spinner) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.Spinner) bindings[32]
            , (android.widget.EditText) bindings[80]
            , (com.google.android.material.textfield.TextInputLayout) bindings[79]
            , (android.widget.Button) bindings[27]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.EditText) bindings[38]
            , (com.google.android.material.textfield.TextInputLayout) bindings[37]
            , (android.widget.Spinner) bindings[39]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.Spinner) bindings[60]
            , (android.widget.Spinner) bindings[54]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[84]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.ImageView) bindings[88]
            , (android.widget.ImageView) bindings[90]
            , (android.widget.ImageView) bindings[92]
            , (android.widget.ImageView) bindings[94]
            , (android.widget.ImageView) bindings[96]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[97]
            , (android.widget.RadioGroup) bindings[49]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.EditText) bindings[42]
            , (com.google.android.material.textfield.TextInputLayout) bindings[41]
            , (android.widget.Spinner) bindings[43]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.Spinner) bindings[69]
            , (android.widget.RadioButton) bindings[50]
            , (android.widget.RadioButton) bindings[51]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.RadioGroup) bindings[65]
            , (android.widget.RadioButton) bindings[66]
            , (android.widget.RadioButton) bindings[67]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.Spinner) bindings[82]
            , (android.widget.Spinner) bindings[64]
            , (android.widget.Spinner) bindings[44]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.RadioButton) bindings[30]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.RadioGroup) bindings[76]
            , (android.widget.RadioButton) bindings[78]
            , (android.widget.RadioButton) bindings[77]
            , (android.widget.AutoCompleteTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.Spinner) bindings[62]
            , (android.widget.EditText) bindings[47]
            , (android.widget.LinearLayout) bindings[45]
            , (com.google.android.material.textfield.TextInputLayout) bindings[46]
            , (android.widget.Spinner) bindings[48]
            , (android.widget.Spinner) bindings[63]
            , (android.widget.Spinner) bindings[70]
            );
        // Clears the tags that let mapBindings place these two views in slots 0 and 1, so no
        // binding tags stay on them after mapping.
        this.listPropertyContentview.setTag(null);
        this.listPropertyLayout.setTag(null);
        // Slot 4 holds the include's binding rather than a View, so it is cast to the binding
        // type. setContainedBinding then links it as a child, so its own rebind requests go
        // through this binding.
        this.mboundView1 = (com.dalnoza.propertybuzz.material.databinding.LayoutEmergencyHelpBinding) bindings[4];
        setContainedBinding(this.mboundView1);
        // Tags root with this binding so that a later bind or lookup on the same root finds this
        // instance.
        setRootTag(root);
        // Replaces the all-ones starting flags with 1 and schedules the first binding pass for
        // this binding and the include.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock and invalidates the include too, so both rebind on
     * the next pass. requestRebind then schedules that pass.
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
     * Reports pending work if this binding's flags are non-zero or the include has pending work.
     * The lock covers only the read of mDirtyFlags, and the include is asked outside it.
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
     * Accepts any variableId and value, stores nothing and returns true, so no state in this
     * binding changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    /**
     * Passes the owner to the base class first and then to the include, so both follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The constructor declares zero observable fields, so there are no local field ids to handle,
     * and every change is reported as needing no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the dirty flags in one locked step, so a change marked during this pass is
     * kept for the next one. It then runs the include's pending bindings, which is the only view
     * work this binding does.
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
