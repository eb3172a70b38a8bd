/*
 * Shows one image from a list of project image links, with an optional caption and a position
 * counter such as 3/5, and opens a full image viewer when the image is tapped. newInstance packs
 * the list, the index, the total and the flags into the arguments Bundle. onCreate unpacks them,
 * and onCreateView binds the views and fills them. The binding made in onCreateView is released in
 * onDestroyView.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.ui.DisplayImageActivity;
import com.dalnoza.propertybuzz.material.utils.ImageLoader;

import java.util.ArrayList;

public class ProjectImageFragment extends Fragment {

    /**
     * These Bundle keys are shared by newInstance and onCreate; changing a key in one place only
     * leaves its field at the default.
     */
    private static final String ARG_IMAGE_LINK = "image_link";
    private static final String ARG_IMAGE_TEXT = "image_text";
    private static final String ARG_MAIN_IMAGE = "main";
    private static final String ARG_IMAGE_INDEX = "index";
    private static final String ARG_TOTAL_IMAGE = "total";
    private static final String ARG_PREVIEW_MODE = "preview_mode";

    private ArrayList<String> imageLink;
    private String imageText;
    private boolean mainImage;
    private int index, total;
    /**
     * Stays false when the fragment has no arguments.
     */
    private boolean previewMode = false;
    private Unbinder unbinder;

    @BindView(R.id.project_image)
    ImageView imageView;
    @BindView(R.id.project_image_text)
    TextView tvTitle;
    @BindView(R.id.project_image_index)
    TextView tvIndex;

    /**
     * Every value goes into the arguments Bundle rather than into fields, so the system can
     * recreate the fragment with the same values. The whole list is passed so the viewer started
     * on tap can page through every image.
     */
    public static ProjectImageFragment newInstance(ArrayList<String> imageLink, String imageText, boolean mainImage, int index, int total, boolean previewMode) {
        ProjectImageFragment fragment = new ProjectImageFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_IMAGE_LINK, imageLink);
        args.putString(ARG_IMAGE_TEXT, imageText);
        args.putBoolean(ARG_MAIN_IMAGE, mainImage);
        args.putInt(ARG_IMAGE_INDEX, index);
        args.putInt(ARG_TOTAL_IMAGE, total);
        args.putBoolean(ARG_PREVIEW_MODE, previewMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageLink = getArguments().getStringArrayList(ARG_IMAGE_LINK);
            imageText = getArguments().getString(ARG_IMAGE_TEXT);
            mainImage = getArguments().getBoolean(ARG_MAIN_IMAGE);
            index = getArguments().getInt(ARG_IMAGE_INDEX);
            total = getArguments().getInt(ARG_TOTAL_IMAGE);
            previewMode = getArguments().getBoolean(ARG_PREVIEW_MODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_project_image, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Only the link at index is shown; a null entry leaves the image view empty, while the
        // caption and counter are still filled.
        if(imageLink.get(index) != null){
            // Outside preview mode the app's ImageLoader loads the link; in preview mode Glide
            // loads it directly, after the view is switched to center crop.
            if(!previewMode)
                new ImageLoader(getContext()).loadImage(imageLink.get(index), imageView, true);
            else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(imageLink.get(index))
                        .into(imageView);
            }
        }
        // The caption is made visible only when there is text; otherwise it keeps the visibility
        // set in the layout.
        if(imageText!=null && !imageText.isEmpty()){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(imageText);
        }
        // For the main image the caption loses its background and the counter text is set to 16sp.
        if(mainImage) {
            tvTitle.setBackgroundResource(0);
            tvIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        // The counter is one-based: index 2 with total 5 shows 3/5.
        tvIndex.setText(""+(index+1)+"/"+total);
        return view;
    }

    @OnClick(R.id.project_image)
    void dispImage(){
        // Gives the viewer the full list and this page's index as its start position, with
        // landscape on and sharing off.
        Intent it = new Intent(getActivity(), DisplayImageActivity.class);
        it.putStringArrayListExtra("filepaths", imageLink);
        it.putExtra("position", index);
        it.putExtra("landscape",true);
        it.putExtra("share", false);
        startActivity(it);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields and the tap listener; setting unbinder to null stops a
        // repeat call from reaching unbind again, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
