/*
 * Fragment form of the full-page banner. newInstance stores the Banner in the arguments bundle,
 * which is restored when the fragment is re-created. onCreateView inflates the layout, binds
 * linearLayout and lets BannerUtils draw the banner into it. Unlike the activity, it keeps the
 * banner's own type and does not close when the banner is absent; the view is then returned empty.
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

public class FullPageBannerFragment extends Fragment {

    private static final String ARGS_BANNER = "banner";
    @BindView(R.id.ll_parent_banner) LinearLayout linearLayout;

    public static FullPageBannerFragment newInstance(Banner banner) {
        FullPageBannerFragment fragment = new FullPageBannerFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGS_BANNER, banner);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_page_banner, container, false);
        ButterKnife.bind(this, view);


        // Relies on the fragment having been built through newInstance; otherwise getArguments
        // returns null.
        Banner banner = (Banner) getArguments().getSerializable(ARGS_BANNER);
        if (banner != null) {
            BannerUtils.addBanner(getContext(), linearLayout, banner);
        }

        return view;
    }
}
