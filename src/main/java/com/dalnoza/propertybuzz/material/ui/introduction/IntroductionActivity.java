/*
 * Runs a five-page introduction: a ViewPager shows one IntoductionFragment per page, and a row of
 * five dot images marks the current one. Each page change calls setUI, which enlarges the current
 * dot, shrinks the other four and shows the start button only on the last page. Tapping the button
 * records the first visit through FirstTimeUser, opens LoginActivity and closes this screen.
 */
package com.dalnoza.propertybuzz.material.ui.introduction;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.FirstTimeUser;
import com.dalnoza.propertybuzz.material.ui.login.LoginActivity;
import com.dalnoza.propertybuzz.material.utils.EventTracker;

public class IntroductionActivity extends AppCompatActivity {

    /**
     * Page count for the pager; setUI and IntoductionFragment.setImage only handle indices 0 to 4,
     * so changing this needs matching cases in both.
     */
    private static final int TOTAL_SLIDES = 5;

    @BindView(R.id.intro_viewpager)
    ViewPager viewPager;

    /**
     * One dot per page, in page order; setUI resizes them by index.
     */
    @BindView(R.id.iv_indicator_intro1)
    ImageView ivIndicatorIntro1;

    @BindView(R.id.iv_indicator_intro2)
    ImageView ivIndicatorIntro2;

    @BindView(R.id.iv_indicator_intro3)
    ImageView ivIndicatorIntro3;

    @BindView(R.id.iv_indicator_intro4)
    ImageView ivIndicatorIntro4;

    @BindView(R.id.iv_indicator_intro5)
    ImageView ivIndicatorIntro5;

    /**
     * Hidden by setUI on every page but the last.
     */
    @BindView(R.id.btn_get_started)
    Button btnGetStarted;


    private MyPageAdapter myPageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        // Views must be bound before the pager and listener below use them.
        ButterKnife.bind(this);

        myPageAdapter = new MyPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPageAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each selected page index, 0 to TOTAL_SLIDES - 1, resizes the dots and toggles
                // the button.
                setUI(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener does not fire for the page shown at start, so the dots for page 0 are set
        // by hand.
        setUI(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_introduction, menu);
        // Returning true lets the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no further action; other items go to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds pages on demand; the state-saving base class may destroy pages that are off screen
     * and call getItem again later, re-creating each fragment from its arguments.
     */
    private class MyPageAdapter extends FragmentStatePagerAdapter {


        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager every existing page is stale, so a
            // notifyDataSetChanged on this adapter would rebuild all pages rather than keep them.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // The page position doubles as the slide index the fragment reads in setImage.
            return IntoductionFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return TOTAL_SLIDES;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles.
            return null;
        }
    }

    private void setUI(int screenIndex){
        // Converts 6 dp and 12 dp to pixels with round-to-nearest: at density 1.5, 6 × 1.5 + 0.5 =
        // 9.5 becomes 9 and 12 × 1.5 + 0.5 = 18.5 becomes 18.
        float scale = getResources().getDisplayMetrics().density;
        int dpAsPixelsSmall = (int) (6*scale + 0.5f);
        int dpAsPixelsLarge = (int) (12*scale + 0.5f);

        // Hidden first so that leaving the last page hides it again; only case 4 shows it.
        btnGetStarted.setVisibility(View.GONE);

        switch (screenIndex){
            // Each case sets the current dot to the large size and the other four to the small
            // one, then asks each for a new layout, since writing LayoutParams fields in place
            // does not by itself remeasure the view.
            case 0:
                ivIndicatorIntro1.getLayoutParams().width = dpAsPixelsLarge;
                ivIndicatorIntro1.getLayoutParams().height = dpAsPixelsLarge;
                ivIndicatorIntro2.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro2.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro3.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro3.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro4.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro4.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro5.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro5.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro1.requestLayout();
                ivIndicatorIntro2.requestLayout();
                ivIndicatorIntro3.requestLayout();
                ivIndicatorIntro4.requestLayout();
                ivIndicatorIntro5.requestLayout();
                break;
            case 1:
                ivIndicatorIntro2.getLayoutParams().width = dpAsPixelsLarge;
                ivIndicatorIntro2.getLayoutParams().height = dpAsPixelsLarge;
                ivIndicatorIntro1.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro1.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro3.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro3.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro4.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro4.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro5.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro5.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro1.requestLayout();
                ivIndicatorIntro2.requestLayout();
                ivIndicatorIntro3.requestLayout();
                ivIndicatorIntro4.requestLayout();
                ivIndicatorIntro5.requestLayout();
                break;
            case 2:
                ivIndicatorIntro3.getLayoutParams().width = dpAsPixelsLarge;
                ivIndicatorIntro3.getLayoutParams().height = dpAsPixelsLarge;
                ivIndicatorIntro2.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro2.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro1.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro1.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro4.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro4.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro5.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro5.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro1.requestLayout();
                ivIndicatorIntro2.requestLayout();
                ivIndicatorIntro3.requestLayout();
                ivIndicatorIntro4.requestLayout();
                ivIndicatorIntro5.requestLayout();
                break;
            case 3:
                ivIndicatorIntro4.getLayoutParams().width = dpAsPixelsLarge;
                ivIndicatorIntro4.getLayoutParams().height = dpAsPixelsLarge;
                ivIndicatorIntro2.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro2.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro3.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro3.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro1.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro1.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro5.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro5.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro1.requestLayout();
                ivIndicatorIntro2.requestLayout();
                ivIndicatorIntro3.requestLayout();
                ivIndicatorIntro4.requestLayout();
                ivIndicatorIntro5.requestLayout();
                break;
            // Index 4 is TOTAL_SLIDES - 1, the last page.
            case 4:
                ivIndicatorIntro5.getLayoutParams().width = dpAsPixelsLarge;
                ivIndicatorIntro5.getLayoutParams().height = dpAsPixelsLarge;
                ivIndicatorIntro2.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro2.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro3.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro3.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro4.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro4.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro1.getLayoutParams().width = dpAsPixelsSmall;
                ivIndicatorIntro1.getLayoutParams().height = dpAsPixelsSmall;
                ivIndicatorIntro1.requestLayout();
                ivIndicatorIntro2.requestLayout();
                ivIndicatorIntro3.requestLayout();
                ivIndicatorIntro4.requestLayout();
                ivIndicatorIntro5.requestLayout();
                btnGetStarted.setVisibility(View.VISIBLE);
                break;
            // An index outside 0 to 4 leaves the dot sizes as they were, with the button still
            // hidden.
            default:break;
        }
    }

    /**
     * Saves the first-visit flag before leaving, then finish() removes this screen so Back from
     * login does not return to it.
     */
    @OnClick(R.id.btn_get_started)
    void onClickGetStarted(){
        new FirstTimeUser(this).setFirstTimeVisited(true);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the screen by class name each time the activity becomes visible, passing null as
        // the second argument.
        EventTracker.trackScreen(IntroductionActivity.class.getSimpleName(),null);
    }
}
