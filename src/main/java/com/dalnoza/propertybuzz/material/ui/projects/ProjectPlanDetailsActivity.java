/*
 * Lets the user browse a project's floor plans grouped by unit type. A spinner lists the distinct
 * unit types, and a tabbed pager shows one ProjectPlanDetailsFragment per unit of the chosen type.
 * The intent supplies the full unit list and the position of the unit to open. initView fills the
 * spinner, keeps in units only those sharing that unit's type, and pages to it. Later spinner
 * choices refilter units and refresh the pager, whose adapter reads that shared list for its pages
 * and titles.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.google.android.material.tabs.TabLayout;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Project;
import com.dalnoza.propertybuzz.material.ui.adapter.MySpinnerAdapter;
import com.dalnoza.propertybuzz.material.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class ProjectPlanDetailsActivity extends AppCompatActivity {

    public static final String KEY_PLANS = "plans";
    public static final String KEY_POSITION = "position";
    /**
     * Holds the units of the currently chosen type; the pager adapter reads this list, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<Project.Units> units = new ArrayList<>();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.project_plan_spinner)
    Spinner planSpinner;
    @BindView(R.id.plan_tabs)
    TabLayout tabLayout;
    @BindView(R.id.plan_viewpager)
    ViewPager planViewPager;
    private int position;

    private List<Project.Units> allUnits;
    private List<String> unitTypes = new ArrayList<>();

    private MyPageAdapterPlan myPageAdapterPlan;
    /**
     * Starts as the pager index of the opened unit and also acts as a flag: any value other than
     * -1 means the spinner's first selection callback has not arrived yet.
     */
    private int selectedPlanPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_plan_details);
        ButterKnife.bind(this);

        // The list must be non-empty, because setPlanSpinner reads its first element; position
        // defaults to 0.
        allUnits = (ArrayList<Project.Units>) getIntent().getSerializableExtra(KEY_PLANS);
        position = getIntent().getIntExtra(KEY_POSITION, 0);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initView();
    }

    private void initView(){
        setPlanSpinner();

        units.clear();

        // Example: types 2BHK, 3BHK, 2BHK with position 2 give units holding the first and third
        // entries, and selectedPlanPosition 1.
        for(Project.Units unit: allUnits){
            if (unit.unitType.equals(allUnits.get(position).unitType)){
                units.add(unit);
                if (unit.equals(allUnits.get(position))){
                    selectedPlanPosition = units.size() - 1;
                }
            }
        }


        myPageAdapterPlan = new MyPageAdapterPlan(getSupportFragmentManager());
        planViewPager.setAdapter(myPageAdapterPlan);
        planViewPager.setCurrentItem(selectedPlanPosition);

        tabLayout.setupWithViewPager(planViewPager);
    }

    private void setPlanSpinner(){
        // Collects the distinct unit types in first-seen order, so 2BHK, 3BHK, 2BHK yields 2BHK
        // then 3BHK; spinner index i then matches unitTypes index i.
        unitTypes.add(allUnits.get(0).unitType);
        for (int i = 1; i < allUnits.size(); i++) {
            if (!unitTypes.contains(allUnits.get(i).unitType)) unitTypes.add(allUnits.get(i).unitType);
        }
        String[] typeArray = new String[unitTypes.size()];
        typeArray = unitTypes.toArray(typeArray);
        MySpinnerAdapter spinnerAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, typeArray);

        planSpinner.setAdapter(spinnerAdapter);
        // Preselects the type of the opened unit.
        for (int i = 0; i < unitTypes.size(); i++) {
            if(unitTypes.get(i).equals(allUnits.get(position).unitType)){
                planSpinner.setSelection(i);
                break;
            }
        }
    }

    @OnItemSelected(R.id.project_plan_spinner)
    void onSelectPlan(int position){
        // The first callback comes from the spinner's initial selection and only clears the flag,
        // so the list and page position set in initView survive. Each later choice rebuilds the
        // pages for the chosen type.
        if(selectedPlanPosition != -1){
            selectedPlanPosition = -1;
        }
        else {
            updateView(position);
        }
    }

    private void updateView(int position){
        units.clear();
        for(Project.Units unit: allUnits){
            // The spinner position indexes unitTypes, because the spinner adapter was built from
            // that same list in the same order.
            if(unit.unitType.equals(unitTypes.get(position))){
                units.add(unit);
            }
        }
        // getItemPosition returns POSITION_NONE, so this makes the pager drop and recreate all of
        // its pages from the refilled list; the tabs are then set up again to pick up the new
        // titles.
        myPageAdapterPlan.notifyDataSetChanged();
        tabLayout.setupWithViewPager(planViewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventTracker.trackScreen(ProjectPlanDetailsActivity.class.getSimpleName(),null);
    }

    private class MyPageAdapterPlan extends FragmentStatePagerAdapter {

        public MyPageAdapterPlan(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return ProjectPlanDetailsFragment.newInstance(units.get(position));
        }

        @Override
        public int getCount() {
            return units.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the value of the first data entry named Built Up Area as the tab title, or else
            // a one-based label, so page 0 without that entry reads Plan 1.
            for(int i = 0; i< units.get(position).data.size(); i++){
                if(units.get(position).data.get(i).name.equals("Built Up Area")){
                    return units.get(position).data.get(i).value;
                }
            }
            return "Plan "+(position+1);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
