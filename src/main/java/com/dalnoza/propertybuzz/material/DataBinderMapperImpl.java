/*
 * Turns layout resource ids into binding objects for this app's sixteen data-bound layouts.
 * getDataBinder first maps the layout id through INTERNAL_LAYOUT_ID_LOOKUP to a local code from 1
 * to 16. It then checks that the inflated root view's tag is the exact "layout/<name>_0" string
 * for that layout before building the matching BindingImpl. getLayoutId does the reverse, from
 * such a tag string to the layout id. convertBrIdToString turns BR ids back into their names.
 * collectDependencies hands over the androidx base-adapters mapper as the one other mapper.
 */
package com.dalnoza.propertybuzz.material;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnoza.propertybuzz.material.databinding.ActivityLandExpireDialogBindingImpl;
import com.dalnoza.propertybuzz.material.databinding.ActivityLandRequirementDetailBindingImpl;
import com.dalnoza.propertybuzz.material.databinding.ActivityListLandBindingImpl;
import com.dalnoza.propertybuzz.material.databinding.ActivityListPropertyBindingImpl;
import com.dalnoza.propertybuzz.material.databinding.ActivityLoginBindingImpl;
import com.dalnoza.propertybuzz.material.databinding.ActivityMainBindingImpl;
import com.dalnoza.propertybuzz.material.databinding.ActivityMyAccountBindingImpl;
import com.dalnoza.propertybuzz.material.databinding.ActivityPostLandRequirementBindingImpl;
import com.dalnoza.propertybuzz.material.databinding.ActivityPostRequirementBindingImpl;
import com.dalnoza.propertybuzz.material.databinding.ActivityPropertyExpireDialogBindingImpl;
import com.dalnoza.propertybuzz.material.databinding.DialogPropertyStatusSoldBindingImpl;
import com.dalnoza.propertybuzz.material.databinding.FragmentNewsByCatBindingImpl;
import com.dalnoza.propertybuzz.material.databinding.LayoutEmergencyHelpBindingImpl;
import com.dalnoza.propertybuzz.material.databinding.LayoutEmergencyHelpDarkBindingImpl;
import com.dalnoza.propertybuzz.material.databinding.LayoutEmergencyHelpDrawerBindingImpl;
import com.dalnoza.propertybuzz.material.databinding.LayoutUserDrawerBottomBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The tables and the switch in getDataBinder must agree: each layout listed here needs a local
 * code, a tag string and a case, or it falls through to null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads any value of 0 or less as "not a layout of this module".
     */
    private static final int LAYOUT_ACTIVITYLANDEXPIREDIALOG = 1;
    private static final int LAYOUT_ACTIVITYLANDREQUIREMENTDETAIL = 2;
    private static final int LAYOUT_ACTIVITYLISTLAND = 3;
    private static final int LAYOUT_ACTIVITYLISTPROPERTY = 4;
    private static final int LAYOUT_ACTIVITYLOGIN = 5;
    private static final int LAYOUT_ACTIVITYMAIN = 6;
    private static final int LAYOUT_ACTIVITYMYACCOUNT = 7;
    private static final int LAYOUT_ACTIVITYPOSTLANDREQUIREMENT = 8;
    private static final int LAYOUT_ACTIVITYPOSTREQUIREMENT = 9;
    private static final int LAYOUT_ACTIVITYPROPERTYEXPIREDIALOG = 10;
    private static final int LAYOUT_DIALOGPROPERTYSTATUSSOLD = 11;
    private static final int LAYOUT_FRAGMENTNEWSBYCAT = 12;
    private static final int LAYOUT_LAYOUTEMERGENCYHELP = 13;
    private static final int LAYOUT_LAYOUTEMERGENCYHELPDARK = 14;
    private static final int LAYOUT_LAYOUTEMERGENCYHELPDRAWER = 15;
    private static final int LAYOUT_LAYOUTUSERDRAWERBOTTOM = 16;
    /**
     * Keyed by R.layout id, with the local codes above as values. It is filled in the static block
     * below when the class loads.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    /**
     * Nested holder class, so this table is only built the first time convertBrIdToString reads
     * it. Its keys and names match the constants in BR.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys;

        static {
            // 3 is only the initial capacity; two entries are stored.
            SparseArray<String> sparseArray = new SparseArray<>(3);
            sKeys = sparseArray;
            sparseArray.put(0, "_all");
            sKeys.put(1, "isLangGuj");
        }
    }

    /**
     * Nested holder mapping tag strings to layout ids, built the first time getLayoutId runs. The
     * strings must be identical to those compared in getDataBinder, including the "_0" ending.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(16);
            sKeys = hashMap;
            hashMap.put("layout/activity_land_expire_dialog_0", Integer.valueOf(R.layout.activity_land_expire_dialog));
            sKeys.put("layout/activity_land_requirement_detail_0", Integer.valueOf(R.layout.activity_land_requirement_detail));
            sKeys.put("layout/activity_list_land_0", Integer.valueOf(R.layout.activity_list_land));
            sKeys.put("layout/activity_list_property_0", Integer.valueOf(R.layout.activity_list_property));
            sKeys.put("layout/activity_login_0", Integer.valueOf(R.layout.activity_login));
            sKeys.put("layout/activity_main_0", Integer.valueOf(R.layout.activity_main));
            sKeys.put("layout/activity_my_account_0", Integer.valueOf(R.layout.activity_my_account));
            sKeys.put("layout/activity_post_land_requirement_0", Integer.valueOf(R.layout.activity_post_land_requirement));
            sKeys.put("layout/activity_post_requirement_0", Integer.valueOf(R.layout.activity_post_requirement));
            sKeys.put("layout/activity_property_expire_dialog_0", Integer.valueOf(R.layout.activity_property_expire_dialog));
            sKeys.put("layout/dialog_property_status_sold_0", Integer.valueOf(R.layout.dialog_property_status_sold));
            sKeys.put("layout/fragment_news_by_cat_0", Integer.valueOf(R.layout.fragment_news_by_cat));
            sKeys.put("layout/layout_emergency_help_0", Integer.valueOf(R.layout.layout_emergency_help));
            sKeys.put("layout/layout_emergency_help_dark_0", Integer.valueOf(R.layout.layout_emergency_help_dark));
            sKeys.put("layout/layout_emergency_help_drawer_0", Integer.valueOf(R.layout.layout_emergency_help_drawer));
            sKeys.put("layout/layout_user_drawer_bottom_0", Integer.valueOf(R.layout.layout_user_drawer_bottom));
        }
    }

    static {
        // Sixteen entries, one per layout. Each value is the local code that selects a case in
        // getDataBinder.
        SparseIntArray sparseIntArray = new SparseIntArray(16);
        INTERNAL_LAYOUT_ID_LOOKUP = sparseIntArray;
        sparseIntArray.put(R.layout.activity_land_expire_dialog, LAYOUT_ACTIVITYLANDEXPIREDIALOG);
        sparseIntArray.put(R.layout.activity_land_requirement_detail, LAYOUT_ACTIVITYLANDREQUIREMENTDETAIL);
        sparseIntArray.put(R.layout.activity_list_land, LAYOUT_ACTIVITYLISTLAND);
        sparseIntArray.put(R.layout.activity_list_property, LAYOUT_ACTIVITYLISTPROPERTY);
        sparseIntArray.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        sparseIntArray.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        sparseIntArray.put(R.layout.activity_my_account, LAYOUT_ACTIVITYMYACCOUNT);
        sparseIntArray.put(R.layout.activity_post_land_requirement, LAYOUT_ACTIVITYPOSTLANDREQUIREMENT);
        sparseIntArray.put(R.layout.activity_post_requirement, LAYOUT_ACTIVITYPOSTREQUIREMENT);
        sparseIntArray.put(R.layout.activity_property_expire_dialog, LAYOUT_ACTIVITYPROPERTYEXPIREDIALOG);
        sparseIntArray.put(R.layout.dialog_property_status_sold, LAYOUT_DIALOGPROPERTYSTATUSSOLD);
        sparseIntArray.put(R.layout.fragment_news_by_cat, LAYOUT_FRAGMENTNEWSBYCAT);
        sparseIntArray.put(R.layout.layout_emergency_help, LAYOUT_LAYOUTEMERGENCYHELP);
        sparseIntArray.put(R.layout.layout_emergency_help_dark, LAYOUT_LAYOUTEMERGENCYHELPDARK);
        sparseIntArray.put(R.layout.layout_emergency_help_drawer, LAYOUT_LAYOUTEMERGENCYHELPDRAWER);
        sparseIntArray.put(R.layout.layout_user_drawer_bottom, LAYOUT_LAYOUTUSERDRAWERBOTTOM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout id this module does not know, the lookup yields 0. The method then returns
        // null without touching the view.
        int i = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (i <= 0) {
            return null;
        }
        // The tag is only checked once the layout is known to belong here. For such a layout, a
        // view with no tag is an error and throws instead of returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts one exact tag string and throws IllegalArgumentException, with the tag
        // it got, on any other. For example, R.layout.activity_login maps to code 5. Case 5 then
        // needs the tag "layout/activity_login_0" and returns a new ActivityLoginBindingImpl bound
        // to the given component and view.
        switch (i) {
            case 1:
                if ("layout/activity_land_expire_dialog_0".equals(tag)) {
                    return new ActivityLandExpireDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_land_expire_dialog is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_land_requirement_detail_0".equals(tag)) {
                    return new ActivityLandRequirementDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_land_requirement_detail is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_list_land_0".equals(tag)) {
                    return new ActivityListLandBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_list_land is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_list_property_0".equals(tag)) {
                    return new ActivityListPropertyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_list_property is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_my_account_0".equals(tag)) {
                    return new ActivityMyAccountBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_account is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_post_land_requirement_0".equals(tag)) {
                    return new ActivityPostLandRequirementBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_post_land_requirement is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_post_requirement_0".equals(tag)) {
                    return new ActivityPostRequirementBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_post_requirement is invalid. Received: " + tag);
            // LAYOUT_ACTIVITYPROPERTYEXPIREDIALOG is 10, so this case sits between 9 and 11 like
            // the literal cases around it.
            case LAYOUT_ACTIVITYPROPERTYEXPIREDIALOG:
                if ("layout/activity_property_expire_dialog_0".equals(tag)) {
                    return new ActivityPropertyExpireDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_property_expire_dialog is invalid. Received: " + tag);
            case 11:
                if ("layout/dialog_property_status_sold_0".equals(tag)) {
                    return new DialogPropertyStatusSoldBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_property_status_sold is invalid. Received: " + tag);
            case 12:
                if ("layout/fragment_news_by_cat_0".equals(tag)) {
                    return new FragmentNewsByCatBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_news_by_cat is invalid. Received: " + tag);
            // LAYOUT_LAYOUTEMERGENCYHELP is 13; the neighbouring cases use plain numbers for the
            // same kind of code.
            case LAYOUT_LAYOUTEMERGENCYHELP:
                if ("layout/layout_emergency_help_0".equals(tag)) {
                    return new LayoutEmergencyHelpBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_emergency_help is invalid. Received: " + tag);
            case 14:
                if ("layout/layout_emergency_help_dark_0".equals(tag)) {
                    return new LayoutEmergencyHelpDarkBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_emergency_help_dark is invalid. Received: " + tag);
            case 15:
                if ("layout/layout_emergency_help_drawer_0".equals(tag)) {
                    return new LayoutEmergencyHelpDrawerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_emergency_help_drawer is invalid. Received: " + tag);
            case 16:
                if ("layout/layout_user_drawer_bottom_0".equals(tag)) {
                    return new LayoutUserDrawerBottomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_user_drawer_bottom is invalid. Received: " + tag);
            // The lookup only ever yields 0 or 1 to 16, and 0 returns earlier. So this branch only
            // matters if a code is added to the table without a case.
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This overload never builds a binding. It returns null for a null or empty array, an
        // unknown layout, or a first view that has a tag. Only a known layout whose first view has
        // no tag reaches the throw.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer num;
        // A null tag and an unknown tag both give 0. That is the same value the layout lookup
        // yields for "not found", so callers can treat 0 as no match.
        if (tag == null || (num = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns "_all" for 0 and "isLangGuj" for 1. SparseArray.get gives null for any other id.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The returned list holds exactly one other mapper, the androidx base-adapters one. It can
        // then resolve layouts and BR ids that this mapper does not know.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
