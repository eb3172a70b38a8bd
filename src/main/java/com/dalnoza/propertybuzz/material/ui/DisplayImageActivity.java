/*
 * Full-screen pager of images: onCreate reads the file paths, start page, share options and event
 * data from the launching Intent, then builds a pager whose adapter creates one
 * DisplayImageFragment per path with the same share and logging settings. The event data, when
 * present, is also tracked each time the activity starts. Utils.DEVICE_WIDTH is reset to 0 both
 * before the pages are created and when the activity is destroyed, since the pages pass that
 * shared static value to Utils.getUrl.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class DisplayImageActivity extends AppCompatActivity {

    public static final String INIT_POSITION = "position";
    public static final String SHARE_FILE = "share";
    public static final String FILE_PATHS = "filepaths";
    public static final String LOG_SHARE_EVENT_TITLE = "log_share_event_title";
    public static final String LOG_EVENT_DATA = "log_event_data";
    public static final String ORIENTATION_LANDSCAPE = "landscape";
    public static final String SHARE_SUBJECT = "share_subject";

    @BindView(R.id.disp_images_viewpager)
    ViewPager viewPager;

    private List<String> filePaths;
    private int initPosition;
    private boolean share;
    private String shareSubject;
    private boolean orientationLandscape;

    private String logShareEventTitle;
    private HashMap<String, String> logIOEventData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);
        ButterKnife.bind(this);

        // Sharing is on unless the Intent explicitly sets the extra to false.
        share = getIntent().getBooleanExtra(SHARE_FILE, true);
        filePaths = getIntent().getStringArrayListExtra(FILE_PATHS);
        initPosition = getIntent().getIntExtra(INIT_POSITION, 0);
        shareSubject = getIntent().getStringExtra(SHARE_SUBJECT);

        logShareEventTitle = getIntent().getStringExtra(LOG_SHARE_EVENT_TITLE);
        logIOEventData = (HashMap<String, String>)getIntent().getSerializableExtra(LOG_EVENT_DATA);

        orientationLandscape = getIntent().getBooleanExtra(ORIENTATION_LANDSCAPE, false);
        // Landscape is forced only when requested; otherwise the orientation is left as it was.
        if(orientationLandscape){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        Utils.DEVICE_WIDTH = 0;

        MyPageAdapter pageAdapter = new MyPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);

        // A start position past the end of the list is ignored and the pager stays on page 0; with
        // three paths, position 5 is dropped.
        if(initPosition < filePaths.size())
            viewPager.setCurrentItem(initPosition);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so returning to the activity records the event again.
        if(logIOEventData != null) {

            EventTracker.trackEvent(DisplayImageActivity.class.getSimpleName(), logIOEventData);
        }
    }


    @Override
    protected void onDestroy() {
        Utils.DEVICE_WIDTH = 0;
        super.onDestroy();
    }

    private class MyPageAdapter extends FragmentStatePagerAdapter {

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each page is a new fragment built from the path at that index plus the activity-wide
         * share and logging settings.
         */
        @Override
        public Fragment getItem(int position) {
            String filePath = filePaths.get(position);
            return DisplayImageFragment.newInstance(filePath, share, shareSubject, logShareEventTitle, logIOEventData);
        }

        @Override
        public int getCount() {
            return filePaths.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        /**
         * POSITION_NONE makes FragmentStatePagerAdapter rebuild every page whenever
         * notifyDataSetChanged is called.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
