/*
 * Lets the user narrow a land search by district, taluka and village through three linked
 * spinners, then returns the edited LandFilter to the caller as the activity result. The filter
 * arrives in the intent extra, and the district spinner is filled from its own district list. Each
 * district or taluka choice fires a REST call, and its response, delivered on the main thread,
 * refills the spinner below. The setTaluka and setVillage flags carry an earlier choice across
 * those asynchronous loads so it can be reselected once its list arrives. The window opens and
 * closes with a circular reveal anchored at the content view's bottom-right corner, and closing
 * finishes the activity only when the hide animation ends.
 */
package com.dalnoza.propertybuzz.material.ui.land;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.LandDistrict;
import com.dalnoza.propertybuzz.material.provider.model.LandFilter;
import com.dalnoza.propertybuzz.material.provider.model.LandTaluka;
import com.dalnoza.propertybuzz.material.provider.model.LandVillage;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.LandTalukaRequest;
import com.dalnoza.propertybuzz.material.provider.rest.LandVillageRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.adapter.MyFilterSpinnerAdapter;
import com.dalnoza.propertybuzz.material.utils.EventTracker;

import io.codetail.animation.SupportAnimator;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LandFilterActivity extends AppCompatActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Intent extra key used both for the incoming filter and for the edited filter returned by
     * onClickApply.
     */
    public static final String KEY_LAND_FILTER = "land_filter";
    /**
     * Passed to setResult only on apply; cancel and back close the activity without setting a
     * result.
     */
    public static final int RESULT_CODE = 2;
    public static final int REQUEST_CODE = 1;
    private static final int ANIM_DURATION = 300;
    private static final String TAG = "LandFilterActivity";
    /**
     * User key read from UserLogin in init and sent with every taluka and village request.
     */
    private static String KEY;
    /**
     * Hit rect of the content view, filled in startRevealTransition and reused by
     * finishWithAnimation so the hide animation shrinks at the same corner with the same radius.
     */
    private final Rect bounds = new Rect();
    @BindView(R.id.land_filter_layout)
    View mContentView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.district)
    Spinner districtSpinner;
    @BindView(R.id.taluka)
    Spinner talukaSpinner;
    @BindView(R.id.village)
    Spinner villageSpinner;
    /**
     * Holds every taluka and village request still in flight so onDestroy can unsubscribe them all
     * at once.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * The latest taluka request, kept separately so a new district choice can drop it before it
     * answers.
     */
    private Subscription talukaSubscription;
    /**
     * Platform reveal animator used on Lollipop and later; the library animator below is used on
     * older versions and is reversed on close.
     */
    private Animator anim;
    private SupportAnimator animator;
    private List<LandTaluka> talukaList;
    private List<LandVillage> villageList;
    /**
     * True while a taluka or village from the incoming filter still waits to be reselected; the
     * spinner fill methods clear each flag the first time they run with it set.
     */
    private boolean setTaluka = false, setVillage = false;
    private LandFilter landFilter;
    /**
     * Guards finishWithAnimation so repeated apply, cancel or back presses start only one hide
     * animation.
     */
    private boolean finishing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_filter);

        ButterKnife.bind(this);
        // Defers the reveal until a layout pass has given the content view real bounds.
        getViewTreeObserver().addOnGlobalLayoutListener(this);

        landFilter = (LandFilter) getIntent().getSerializableExtra(KEY_LAND_FILTER);

        // init clears any earlier search string; setFilterData rebuilds it on apply.
        init();
        setToolBar();
        if (landFilter != null) {
            initUI();
        }
    }

    private void init() {
        final UserLogin login = new UserLogin(this);
        // Kept in a static field for the request builders in onSelectDistrict and onSelectTaluka.
        KEY = login.getKey();
        landFilter.setSearchString(null);
    }

    private void setToolBar() {
        toolbar.inflateMenu(R.menu.menu_filter);
        // Only the first menu item gets a listener, and it clears the three spinners only when
        // that item is clear_filter.
        toolbar.getMenu().getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.clear_filter) {
                    clear();
                }
                // Returning false leaves the click unconsumed.
                return false;
            }
        });
    }

    private void initUI() {
        if (landFilter.getDistrictList() != null) {
            // One extra slot holds the "Select" placeholder at index 0, so spinner position p maps
            // to list index p - 1; for three districts the array holds four entries.
            final String districtData[] = new String[landFilter.getDistrictList().size() + 1];
            districtData[0] = "Select";
            for (int i = 0; i < landFilter.getDistrictList().size(); i++) {
                districtData[i + 1] = landFilter.getDistrictList().get(i).getDistrictName();
            }
            MyFilterSpinnerAdapter adapter = new MyFilterSpinnerAdapter(this, android.R.layout.simple_spinner_item, districtData);
            districtSpinner.setAdapter(adapter);

            // Reselects the stored district by id; the resulting selection event reaches
            // onSelectDistrict, which loads that district's talukas.
            if (landFilter.getDistrict() != null && !landFilter.getDistrict().equals("")) {
                for (int i = 0; i < landFilter.getDistrictList().size(); i++) {
                    if (landFilter.getDistrictList().get(i).getDistrictId().equals(landFilter.getDistrict())) {
                        districtSpinner.setSelection(i + 1);
                        break;
                    }
                }

                // Taluka and village are marked for reselection only when a district is stored
                // too, because their lists load only after a district is chosen.
                if (landFilter.getTaluka() != null && !landFilter.getTaluka().equals("")) {
                    setTaluka = true;
                    if (landFilter.getVillage() != null && !landFilter.getVillage().equals("")) {
                        setVillage = true;
                    }
                }
            }

        }

        talukaList = new ArrayList<>();
        villageList = new ArrayList<>();

    }

    @OnItemSelected(R.id.district)
    void onSelectDistrict(int position) {

        // While a stored taluka or village awaits reselection its list is left alone; otherwise a
        // new district empties the lower spinners down to the placeholder.
        if (!setTaluka) {
            talukaList.clear();
            setTalukaSpinnerData();
        }
        if (!setVillage) {
            villageList.clear();
            setVillageSpinnerData();
        }


        // Position 0 is the placeholder, so no request is made for it.
        if (position != 0) {
            LandTalukaRequest talukaRequest = new LandTalukaRequest(KEY, landFilter.getDistrictList().get(position - 1).getDistrictId());
            DataRequest<LandTalukaRequest> talukaDistrictRequest = new DataRequest<>(talukaRequest);

            // CompositeSubscription.remove also unsubscribes, so a slower answer for a previously
            // chosen district cannot overwrite the newer list.
            if (talukaSubscription != null) {
                compositeSubscription.remove(talukaSubscription);
            }
            // subscribeOn(io) runs the call off the main thread, and observeOn(mainThread) lets
            // the callbacks update the spinners.
            compositeSubscription.add(talukaSubscription =
                    RestClient
                            .getApi()
                            .getDistrictTaluka(talukaDistrictRequest)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onTalukaResponse, this::onError)
            );
        }
    }

    private void onTalukaResponse(RestResponse<List<LandTaluka>> response) {
        // When the flag is unset, the current list and spinner stay as they are and no message is
        // shown.
        if (response.isFlag()) {
            talukaList.clear();
            talukaList.addAll(response.getData());

            setTalukaSpinnerData();
        }
    }

    /**
     * Shared failure handler for both taluka and village requests; it shows the exception's
     * message as a long toast.
     */
    private void onError(Throwable throwable) {
        Toast.makeText(this, throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }

    private void setTalukaSpinnerData() {
        final String talukaData[] = new String[talukaList.size() + 1];
        talukaData[0] = "Select";
        for (int i = 0; i < talukaList.size(); i++) {
            talukaData[i + 1] = talukaList.get(i).getTalukaName();
        }
        MyFilterSpinnerAdapter adapter = new MyFilterSpinnerAdapter(this, android.R.layout.simple_spinner_item, talukaData);
        talukaSpinner.setAdapter(adapter);

        // Matching is by id: the stored taluka is a string, so each numeric id is turned into text
        // first; for example, id 42 at list index 3 matches "42" and selects position 4.
        if (setTaluka) {
            for (int i = 0; i < talukaList.size(); i++) {
                if ((Integer.toString(talukaList.get(i).getTalukaId())).equals(landFilter.getTaluka())) {
                    talukaSpinner.setSelection(i + 1);
                    break;
                }
            }
            // Cleared even when no id matches, so later refills do not try to restore the stored
            // taluka again.
            setTaluka = false;
        }
    }

    @OnItemSelected(R.id.taluka)
    void onSelectTaluka(int position) {

        // Same rule as for districts: the village spinner is reset unless a stored village is
        // waiting to be reselected.
        if (!setVillage) {
            villageList.clear();
            setVillageSpinnerData();
        }

        if (position != 0) {
            // Position minus one skips the placeholder to reach the chosen taluka's id.
            LandVillageRequest villageRequest = new LandVillageRequest(KEY, Integer.toString(talukaList.get(position - 1).getTalukaId()));
            DataRequest<LandVillageRequest> talukaDistrictRequest = new DataRequest<>(villageRequest);

            // The response is delivered on the main thread and refills the village spinner through
            // onVillageResponse.
            compositeSubscription.add(
                    RestClient
                            .getApi()
                            .getTalukaVillage(talukaDistrictRequest)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onVillageResponse, this::onError)
            );
        }
    }

    private void onVillageResponse(RestResponse<List<LandVillage>> response) {
        if (response.isFlag()) {
            villageList.clear();
            villageList.addAll(response.getData());
            setVillageSpinnerData();
        }
    }

    /**
     * Follows the same placeholder-plus-names layout and id-based reselection as
     * setTalukaSpinnerData.
     */
    private void setVillageSpinnerData() {
        final String villageData[] = new String[villageList.size() + 1];
        villageData[0] = "Select";
        for (int i = 0; i < villageList.size(); i++) {
            villageData[i + 1] = villageList.get(i).getVillageName();
        }
        MyFilterSpinnerAdapter adapter = new MyFilterSpinnerAdapter(this, android.R.layout.simple_spinner_item, villageData);
        villageSpinner.setAdapter(adapter);

        if (setVillage) {
            for (int i = 0; i < villageList.size(); i++) {
                if ((Integer.toString(villageList.get(i).getVillageId())).equals(landFilter.getVillage())) {
                    villageSpinner.setSelection(i + 1);
                    break;
                }
            }
            setVillage = false;
        }
    }

    @OnClick(R.id.btn_apply)
    void onClickApply() {
        // setFilterData must run before the filter goes into the intent so the result carries the
        // current spinner choices.
        setFilterData();
        Intent intent = new Intent();
        intent.putExtra(KEY_LAND_FILTER, landFilter);
        setResult(RESULT_CODE, intent);
        finishWithAnimation();
    }

    private void setFilterData() {
        // Builds a label from the most specific choice outward: village V, taluka T and district D
        // give "V, T, D", and a district alone gives "D".
        String filterString = "";
        if (villageSpinner.getSelectedItemPosition() > 0) {
            landFilter.setVillage(Integer.toString(villageList.get(villageSpinner.getSelectedItemPosition() - 1).getVillageId()));
            filterString = villageList.get(villageSpinner.getSelectedItemPosition() - 1).getVillageName();
        } else {
            // An empty string, not null, marks a level with nothing chosen.
            landFilter.setVillage("");
        }
        if (talukaSpinner.getSelectedItemPosition() > 0) {
            landFilter.setTaluka(Integer.toString(talukaList.get(talukaSpinner.getSelectedItemPosition() - 1).getTalukaId()));
            if (!filterString.equals("")) {
                filterString += ", ";
            }
            filterString += talukaList.get(talukaSpinner.getSelectedItemPosition() - 1).getTalukaName();
        } else {
            landFilter.setTaluka("");
        }
        if (districtSpinner.getSelectedItemPosition() > 0) {
            landFilter.setDistrict(landFilter.getDistrictList().get(districtSpinner.getSelectedItemPosition() - 1).getDistrictId());
            if (!filterString.equals("")) {
                filterString += ", ";
            }
            filterString += landFilter.getDistrictList().get(districtSpinner.getSelectedItemPosition() - 1).getDistrictName();
        } else {
            landFilter.setDistrict("");
        }

        if (!filterString.equals("")) {
            landFilter.setSearchString(filterString);
        } else {
            // The search string is null rather than empty when nothing is chosen at any level.
            landFilter.setSearchString(null);
        }
    }

    private void clear() {
        // A reset that changes a spinner's position fires its item-selected handler, which empties
        // the lists below it unless a reselection is pending.
        districtSpinner.setSelection(0);
        talukaSpinner.setSelection(0);
        villageSpinner.setSelection(0);
    }

    @OnClick(R.id.cancel_filter)
    void cancelFilter() {
        finishWithAnimation();
    }

    @Override
    public void onGlobalLayout() {

        // Removing the listener makes the reveal run only once; the removal method has a different
        // name before API 16.
        if (android.os.Build.VERSION.SDK_INT >= 16)
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else
            getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // Start the reveal transtion
        startRevealTransition();
    }

    private void startRevealTransition() {
        // Get contentView's bound and hold as bounds
        getRootView().getHitRect(bounds);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The reveal grows from radius 0 at the bottom-right corner to the larger of the
            // height and width over ANIM_DURATION milliseconds.
            anim = ViewAnimationUtils
                    .createCircularReveal(getRootView(), bounds.right, bounds.bottom, 0,
                            Math.max(bounds.height(), bounds.width()));
            anim.setDuration(ANIM_DURATION);
            anim.start();

        } else {
            // Library version of the same reveal for older platforms, kept in animator so
            // finishWithAnimation can reverse it.
            animator = io.codetail.animation.ViewAnimationUtils.createCircularReveal(getRootView(), bounds.right, bounds.bottom, 0,
                    Math.max(bounds.height(), bounds.width()));
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(ANIM_DURATION);
            animator.start();
        }
    }

    protected View getRootView() {
        return mContentView;
    }

    protected ViewTreeObserver getViewTreeObserver() {
        return getRootView().getViewTreeObserver();
    }

    private void finishWithAnimation() {

        if (!finishing) {
            finishing = true;
            // start the hide transition
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Reverses the opening reveal by shrinking from the full radius to 0 at the same
                // corner.
                anim = ViewAnimationUtils
                        .createCircularReveal(getRootView(), bounds.right, bounds.bottom,
                                Math.max(bounds.height(), bounds.width()), 0);
                anim.setDuration(ANIM_DURATION);
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Hides the view and calls finish only when the animation ends, so the
                        // activity closes after the animation rather than before it.
                        mContentView.setVisibility(View.GONE);
                        finish();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                anim.start();
            } else {
                // Reverses the opening reveal instead of building a new one; the animator returned
                // by reverse replaces the stored one.
                animator = animator.reverse();
                animator.addListener(new SupportAnimator.AnimatorListener() {
                    @Override
                    public void onAnimationStart() {
                    }

                    @Override
                    public void onAnimationEnd() {
                        mContentView.setVisibility(View.GONE);
                        finish();
                    }

                    @Override
                    public void onAnimationCancel() {
                    }

                    @Override
                    public void onAnimationRepeat() {
                    }
                });
                animator.start();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back takes the same animated close as cancel and sets no result.
        finishWithAnimation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the screen to EventTracker each time the activity starts.
        EventTracker.trackScreen(LandFilterActivity.class.getSimpleName(), null);
    }

    @Override
    protected void onDestroy() {
        // Stops pending requests so their callbacks do not update views of a destroyed activity.
        compositeSubscription.unsubscribe();
        super.onDestroy();
    }
}
