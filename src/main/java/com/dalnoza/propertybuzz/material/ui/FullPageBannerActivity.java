/*
 * Shows one banner on a full screen. getIntent puts a Banner into the launch intent, and onCreate
 * reads it back, sets its type to 5 and passes it to BannerUtils to draw inside the bound
 * LinearLayout. The cancel icon closes the screen. ButterKnife.bind has to run after
 * setContentView, so that linearLayout is set before the banner is added.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.utils.BannerUtils;

public class FullPageBannerActivity extends AppCompatActivity {

    public static final String KEY_BANNER = "banner";
    
    @BindView(R.id.ll_parent_banner) LinearLayout linearLayout;

    public static Intent getIntent(Context context, Banner banner) {
        Intent intent = new Intent(context, FullPageBannerActivity.class);
        intent.putExtra(KEY_BANNER, banner);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_page_banner);
        ButterKnife.bind(this);

        // If the extra is absent, the cast gives null and the activity finishes without drawing
        // anything.
        Banner banner = (Banner) getIntent().getSerializableExtra(KEY_BANNER);
        if (banner != null) {
            banner.type = 5;
            BannerUtils.addBanner(this, linearLayout, banner);
        } else {
            finish();
        }
    }

    @OnClick(R.id.iv_cancel)
    void onClickCancel() {
        finish();
    }
}
