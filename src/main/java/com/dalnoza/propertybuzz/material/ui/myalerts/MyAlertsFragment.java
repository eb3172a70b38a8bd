/*
 * Hosts two tabs, property requirements and land requirements, each a MyRequirementsFragment built
 * for the tab's requirement type and the status chosen in the spinner. The type argument picks the
 * starting tab. Choosing a status calls notifyDataSetChanged, and because getItemPosition returns
 * POSITION_NONE the pager drops its pages and rebuilds them through getItem, which reads the
 * spinner's current position. Attaching hides the host activity's toolbar through ToolbarHelper,
 * and detaching shows it again.
 */
package com.dalnoza.propertybuzz.material.ui.myalerts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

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

public class MyAlertsFragment extends Fragment {

  public static final int TYPE_PROPERTY = 0;
  public static final int TYPE_LAND = 1;
  private static final String ARG_TYPE = "type";
  /**
   * The order must match getStatus: position 2, "Expired", maps to STATUS_EXPIRED.
   */
  public static final String[] myAccPropSpinnerList = {
      "Active", "UnderScreening", "Expired", "Rejected", "Deleted"
  };
  @BindView(R.id.spStatus)
  Spinner spStatus;
  @BindView(R.id.tabs)
  TabLayout tabLayout;
  @BindView(R.id.viewpager)
  ViewPager viewPager;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  private MyPageAdapter myPageAdapter;
  private int type;

  public static Fragment newInstance(int type) {

    MyAlertsFragment myAlertsFragment = new MyAlertsFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(ARG_TYPE, type);
    myAlertsFragment.setArguments(bundle);

    return myAlertsFragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // Falls back to TYPE_PROPERTY when the argument is absent.
    type = bundle.getInt(ARG_TYPE, TYPE_PROPERTY);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_my_alerts, container, false);
    ButterKnife.bind(this, view);

    toolbar.setTitle("");

    initView();

    return view;
  }

  private void initView() {

    MyAccountSpinnerAdapter adapterPropList =
        new MyAccountSpinnerAdapter(getContext(), android.R.layout.simple_spinner_item,
            myAccPropSpinnerList);
    adapterPropList.setDropDownViewResource(R.layout.layout_myacc_spinner_dropdown);
    spStatus.setAdapter(adapterPropList);

    // Pages are created through this fragment's child fragment manager.
    myPageAdapter = new MyPageAdapter(getChildFragmentManager());
    viewPager.setAdapter(myPageAdapter);
    tabLayout.setupWithViewPager(viewPager);

    // The tab index equals the type constant, so TYPE_LAND (1) opens the land tab; TYPE_PROPERTY
    // keeps page 0.
    if (type == TYPE_LAND) {
      viewPager.setCurrentItem(1);
    }
  }

  @OnItemSelected(R.id.spStatus)
  void onSelectStatus(int pos) {
    updateView(pos);
  }

  /**
   * position is not used; the rebuilt pages read the spinner's selection themselves in getItem.
   */
  private void updateView(int position) {
    myPageAdapter.notifyDataSetChanged();
  }

  @OnClick(R.id.iv_back)
  void back() {
    getActivity().onBackPressed();
  }

  @Override
  public void onAttach(Context context) {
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

  private class MyPageAdapter extends FragmentStatePagerAdapter {

    public MyPageAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // Example: page 1 with "Rejected" (position 3) selected gives newInstance(TYPE_LAND,
      // STATUS_REJECTED).
      return MyRequirementsFragment.newInstance(getRequirementType(position),
          getStatus(spStatus.getSelectedItemPosition()));
    }

    @Override
    public CharSequence getPageTitle(int position) {
      if (position == 0) {
        return getString(R.string.label_property_requirement);
      } else {
        return getString(R.string.label_land_requirement);
      }
    }

    @Override
    public int getCount() {
      return 2;
    }

    @Override
    public int getItemPosition(Object object) {
      // POSITION_NONE makes every existing page count as removed on notifyDataSetChanged, so a new
      // status rebuilds both tabs.
      return POSITION_NONE;
    }
  }

  //property-0 and land-1
  private int getRequirementType(int pos) {
    switch (pos) {
      case 0:
        return TYPE_PROPERTY;
      case 1:
        return TYPE_LAND;
    }
    return -1;
  }

  //maps the status spinner position to a status code
  private int getStatus(int pos) {
    switch (pos) {
      case 0: //Active
        return MyRequirementsFragment.STATUS_ACTIVE;
      case 1: //UnderScreening
        return MyRequirementsFragment.STATUS_UNDERSCREENING;
      case 2: //Expired
        return MyRequirementsFragment.STATUS_EXPIRED;
      case 3: //Rejected
        return MyRequirementsFragment.STATUS_REJECTED;
      case 4: //Deleted
        return MyRequirementsFragment.STATUS_DELETED;
    }
    return -1;
  }
}
