/*
 * Shows one project unit's floor plan: up to two plan images loaded with Glide, plus a grid of
 * name/value rows built from the unit's data list. The unit arrives through the argument bundle
 * set by newInstance and is read in onCreateView before anything else uses it. onCreateView binds
 * the views, loads the images, then calls addPlanLayout repeatedly to fill two-column rows.
 * Tapping either image opens DisplayImageActivity with that image's path.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Project;
import com.dalnoza.propertybuzz.material.ui.DisplayImageActivity;

import java.util.ArrayList;


public class ProjectPlanDetailsFragment extends Fragment {

    @BindView(R.id.iv_project_plan)
    ImageView ivPlan;
    @BindView(R.id.iv_project_plan2)
    ImageView ivPlan2;
    @BindView(R.id.ll_plan_details)
    LinearLayout llPlanDetails;
    private View rootView;
    /**
     * Comes from the arguments in onCreateView; every later method dereferences it without a null
     * check, so the fragment must be created through newInstance.
     */
    private Project.Units unit;

    private static final String ARG_PLAN = "plan";

    public ProjectPlanDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Passes the unit as a Serializable argument, so it is restored along with the fragment's
     * arguments when the fragment is recreated.
     */
    public static ProjectPlanDetailsFragment newInstance(Project.Units unit) {
        ProjectPlanDetailsFragment fragment = new ProjectPlanDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PLAN, unit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_project_plan_details, container, false);

        if (getArguments() != null) {
            unit = (Project.Units) getArguments().getSerializable(ARG_PLAN);
        }

        // Binding must come after inflation and before the image and layout fields are touched
        // below, or they are still null.
        ButterKnife.bind(this, rootView);

        String floorPlan = unit.getFloorPlanImage(getContext());
        if (!TextUtils.isEmpty(floorPlan)) {
            Glide.with(getActivity()).load(floorPlan).fitCenter().into(ivPlan);
        }

        String floorPlan2 = unit.getFloorPlanImage2(getContext());
        // The second image is hidden entirely when absent, whereas the first view stays in the
        // layout even with no image.
        if (!TextUtils.isEmpty(floorPlan2)) {
            ivPlan2.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(floorPlan2).fitCenter().into(ivPlan2);
        } else {
            ivPlan2.setVisibility(View.GONE);
        }

        // Each row shows up to two entries; addPlanLayout returns the index of the last one used
        for (int i = 0; i < unit.data.size(); i++) {
            i = addPlanLayout(i);
        }

        return rootView;
    }

    /**
     * Inflates one two-slot row and fills it starting at data index i. When i is 0 and unitName is
     * set, the first slot shows the unit name and i is not advanced, so data[0] lands in the
     * second slot. With unitName set and three entries: row one holds name and data[0] and returns
     * 0; the loop moves to 1, row two holds data[1] and data[2] and returns 2; the loop ends at 3.
     */
    private int addPlanLayout(int i) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = inflater.inflate(R.layout.list_item_project_plan_details, (ViewGroup) rootView.findViewById(R.id.ll_plan_details), false);
        llPlanDetails.addView(vi);

        TextView tvTitle1 = (TextView) vi.findViewById(R.id.tv_title1);
        TextView tvValue1 = (TextView) vi.findViewById(R.id.tv_value1);
        if ( i == 0 && unit.unitName != null) {
            tvTitle1.setText("UNIT NAME");
            tvValue1.setText(unit.unitName);
        } else {
            tvTitle1.setText(unit.data.get(i).name.toUpperCase());
            tvValue1.setText(unit.data.get(i).value);
            i++;
        }

        // An odd leftover entry leaves the second slot with its layout defaults.
        if (i < unit.data.size()) {
            TextView tvTitle2 = (TextView) vi.findViewById(R.id.tv_title2);
            TextView tvValue2 = (TextView) vi.findViewById(R.id.tv_value2);
            tvTitle2.setText(unit.data.get(i).name.toUpperCase());
            tvValue2.setText(unit.data.get(i).value);
        }

        return i;
    }

    @OnClick(R.id.iv_project_plan)
    void onClickImage() {
        ArrayList<String> images = new ArrayList<>();
        images.add(unit.getFloorPlanImage(getContext()));
        openImage(images);
    }

    @OnClick(R.id.iv_project_plan2)
    void onClickImage2() {
        ArrayList<String> images = new ArrayList<>();
        images.add(unit.getFloorPlanImage2(getContext()));
        openImage(images);
    }

    /**
     * The extra keys are the names DisplayImageActivity reads, so they must match there.
     */
    private void openImage(ArrayList<String> images) {
        Intent intent = new Intent(getActivity(), DisplayImageActivity.class);
        intent.putStringArrayListExtra("filepaths", images);
        intent.putExtra("landscape", true);
        intent.putExtra("share", false);
        startActivity(intent);
    }
}
