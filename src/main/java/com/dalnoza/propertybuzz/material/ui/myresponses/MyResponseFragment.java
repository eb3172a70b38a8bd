/*
 * Hosts a two-tab pager of response lists under its own toolbar, with a spinner of five status
 * names. Each page is a MyPropertyLandListFragment built from its tab index and the spinner's
 * current index. Changing the spinner tells the pager adapter its data changed, and because every
 * item reports POSITION_NONE, both pages are rebuilt with the new status. While attached, it hides
 * the host activity's toolbar when that activity is a ToolbarHelper, and shows it again on detach.
 */
package com.dalnoza.propertybuzz.material.ui.myresponses;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.android.material.tabs.TabLayout;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.ui.ToolbarHelper;
import com.dalnoza.propertybuzz.material.ui.myaccount.MyAccountSpinnerAdapter;

public class MyResponseFragment extends Fragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.responses_spinner)
    Spinner toolbarSpinner;

    @BindView(R.id.responses_tabs)
    TabLayout tabLayout;

    @BindView(R.id.responses_viewpager)
    ViewPager viewPager;

    private MyPageAdapter myPageAdapter;
    /**
     * Order matters: the spinner's selected index, 0 to 4, is what the pages receive as their
     * status, so reordering these entries changes what each index selects.
     */
    public static final String[] myAccPropSpinnerList = {"Active", "UnderScreening",
            "Expired", "Rejected",
            "Deleted"};

    public static Fragment newInstance() {
        return new MyResponseFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_response, container, false);
        ButterKnife.bind(this, view);

        toolbar.setTitle("");

        initView();

        return view;
    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound spinner, pager and tabs.
     */
    private void initView() {
        MyAccountSpinnerAdapter adapter = new MyAccountSpinnerAdapter(getContext(), android.R.layout.simple_spinner_item,
                myAccPropSpinnerList);
        adapter.setDropDownViewResource(R.layout.layout_myacc_spinner_dropdown);
        toolbarSpinner.setAdapter(adapter);

        // Pages are added to this fragment's child fragment manager.
        myPageAdapter = new MyPageAdapter(getChildFragmentManager());
        viewPager.setAdapter(myPageAdapter);

        // Builds the tabs from the pager's count and page titles, so the two tabs follow
        // MyPageAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnItemSelected(R.id.responses_spinner)
    void onSelectStatus(int pos) {
        updateView(pos);
    }

    /**
     * pos is not used here; the rebuilt pages read the spinner's selection themselves in getItem.
     */
    private void updateView(int pos) {
        myPageAdapter.notifyDataSetChanged();
    }

    private int currentTab = 0;

    private class MyPageAdapter extends FragmentStatePagerAdapter {

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            currentTab = position;
            // For example, tab 1 with the spinner on "Expired" creates newInstance(1, 2).
            return MyPropertyLandListFragment.newInstance(position, toolbarSpinner.getSelectedItemPosition());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the land title; with getCount() returning 2, that is
            // only position 1.
            if (position == 0) {
                return getString(R.string.my_acc_properties);
            }
            return getString(R.string.my_acc_land);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes notifyDataSetChanged() drop and recreate every page instead of keeping the
            // existing fragments.
            return POSITION_NONE;
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        getActivity().onBackPressed();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getActivity() instanceof ToolbarHelper) {
            ((ToolbarHelper) getActivity()).setToolbarVisibility(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof ToolbarHelper) {
            ((ToolbarHelper) getActivity()).setToolbarVisibility(true);
        }
    }
}
