/*
 * Shows one introduction slide, picking its image from the index stored in the fragment's
 * arguments.
 */
package com.dalnoza.propertybuzz.material.ui.introduction;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;

public class IntoductionFragment extends Fragment {

    /**
     * Key for the slide index in the arguments bundle.
     */
    private static final String SCREEN_INDEX = "screen_index";

    @BindView(R.id.intro_image)
    ImageView imageView;

    /**
     * The index goes in the arguments bundle rather than a field, so the fragment finds it again
     * when the system re-creates it.
     */
    public static IntoductionFragment newInstance(int screenNumber) {
        IntoductionFragment myFragment = new IntoductionFragment();

        Bundle args = new Bundle();
        args.putInt(SCREEN_INDEX, screenNumber);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_intoduction, container, false);
        // Binding must come before setImage, which writes to imageView; a missing index reads as
        // 0, the first slide.
        ButterKnife.bind(this,view);
        setImage(getArguments().getInt(SCREEN_INDEX, 0));
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Indices 0 to 4 map to the five slide drawables in order; any other value leaves the image
     * unchanged.
     */
    public void setImage(int position){
        switch (position){
            case 0 :
                imageView.setImageResource(R.drawable.intro_screen_1);
                break;
            case 1 :
                imageView.setImageResource(R.drawable.intro_screen_2);
                break;
            case 2 :
                imageView.setImageResource(R.drawable.intro_screen_3);
                break;
            case 3 :
                imageView.setImageResource(R.drawable.intro_screen_4);
                break;
            case 4 :
                imageView.setImageResource(R.drawable.intro_screen_5);
                break;
        }
    }
}
