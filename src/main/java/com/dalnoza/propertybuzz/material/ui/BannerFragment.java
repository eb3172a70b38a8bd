/*
 * Shows one Banner inside a fragment: newInstance stores the banner as a serializable argument,
 * onCreate reads it back into a field, and onCreateView inflates the layout, binds llBanner and
 * hands the banner to BannerUtils.addBanner to fill that container.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.utils.BannerUtils;

public class BannerFragment extends Fragment {

	private static final String ARGS_BANNER = "banner";

	@BindView(R.id.ll_banner)
    LinearLayout llBanner;

	private Banner banner;

    /**
     * Use this factory rather than the constructor, since onCreate reads the banner from the
     * arguments Bundle set up here.
     */
    public static BannerFragment newInstance(Banner banner) {
          BannerFragment fragment = new BannerFragment();
          Bundle arguments = new Bundle();
          arguments.putSerializable(ARGS_BANNER, banner);
          fragment.setArguments(arguments);
          return fragment;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		banner = (Banner) getArguments().getSerializable(ARGS_BANNER);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_banner, container, false);

        ButterKnife.bind(this, view);

	    // A null banner leaves the container empty instead of being passed on.
	    if(banner != null){
            BannerUtils.addBanner(getActivity() , llBanner, banner);
        }
		return view;
	}

}
