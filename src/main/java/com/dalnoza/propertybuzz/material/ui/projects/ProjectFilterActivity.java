/*
 * Shows a filter screen for project listings, fills it from a ProjectFilter passed in the
 * launching intent, and returns the edited filter as a result. onCreate binds the views, reads the
 * filter and fills the widgets. Picking a city starts an asynchronous locality fetch, and its
 * response unlocks the locality picker; both pickers report back through onActivityResult. On
 * apply, setUpFilterData writes the widget state back into the same ProjectFilter object, which is
 * returned with RESULT_CODE before the screen closes behind a circular reveal that runs in reverse
 * of the opening one.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.AllCities;
import com.dalnoza.propertybuzz.material.provider.model.Locality;
import com.dalnoza.propertybuzz.material.provider.model.ProjectFilter;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.LocalityRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.SearchDialogActivity;
import com.dalnoza.propertybuzz.material.ui.SelectCityDialogActivity;
import com.dalnoza.propertybuzz.material.ui.adapter.MySpinnerAdapter;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.view.TextViewSegmentFilter;

import io.codetail.animation.SupportAnimator;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProjectFilterActivity extends AppCompatActivity implements ViewTreeObserver.OnGlobalLayoutListener {
  private static final int ANIM_DURATION = 300;
  @BindView(R.id.project_filter_layout) View mContentView;
  /**
   * Hit rectangle of the content view, filled in startRevealTransition and read again by
   * finishWithAnimation, so the closing circle shrinks toward the same bottom-right corner it grew
   * from.
   */
  private final Rect bounds = new Rect();
  public static final int REQUEST_CODE = 1;
  /**
   * Passed to setResult when the filter is applied; the caller must check for this value rather
   * than RESULT_OK.
   */
  public static final int RESULT_CODE = 2;
  /**
   * Read in onCreate; the result extra uses the literal "project_filter", which equals this key.
   */
  public static final String KEY_PROJECT_FILTER = "project_filter";
  private static final String TAG = ProjectFilterActivity.class.getSimpleName();
  @BindView(R.id.toolbar) Toolbar toolbar;
  /**
   * Localities of the current city, replaced on each successful fetch and emptied on a city change
   * or clear. Its order matches the suggestion list sent to SearchDialogActivity, so a returned
   * position indexes straight into it.
   */
  private ArrayList<Locality> localityList = new ArrayList<>();
  @BindViews({R.id.offer_yes, R.id.offer_no})
  List<RadioButton> list_offer;
  @BindView(R.id.city)
  TextView tvCity;
  @BindView(R.id.locality)
  TextView tvLocality;
  @BindView(R.id.project_type)
  Spinner projectTypeSpinner;
  @BindView(R.id.possession_immediate) TextViewSegmentFilter immediate;
  @BindView(R.id.possession_in) TextViewSegmentFilter possessionIn;
  @BindView(R.id.bhk_1) TextViewSegmentFilter tv_bhk1;
  @BindView(R.id.bhk_2) TextViewSegmentFilter tv_bhk2;
  @BindView(R.id.bhk_3) TextViewSegmentFilter tv_bhk3;
  @BindView(R.id.bhk_4) TextViewSegmentFilter tv_bhk4;
  @BindView(R.id.bhk_5) TextViewSegmentFilter tv_bhk5;
  @BindView(R.id.bhk_5plus) TextViewSegmentFilter tv_bhk5plus;
  @BindView(R.id.rk_1) TextViewSegmentFilter tv_rk1;
  @BindView(R.id.rk_2) TextViewSegmentFilter tv_rk2;
  @BindView(R.id.rk_3) TextViewSegmentFilter tv_rk3;
  @BindView(R.id.rk_4) TextViewSegmentFilter tv_rk4;
  @BindView(R.id.rk_5) TextViewSegmentFilter tv_rk5;
  @BindView(R.id.rk_5plus) TextViewSegmentFilter tv_rk5plus;
  private String[] projectTypeList;
  private int projectTypeIndex = 0;
  /**
   * Stays true until the first locality response arrives, or is cleared at once when no city is
   * preset. It blocks city selection so a new city cannot race the initial fetch. An error in that
   * fetch also clears it.
   */
  private boolean firstTimeLoad = true;
  /**
   * Set only when a preset city matches or a city is picked; null means no city, which
   * setUpFilterData turns into "".
   */
  private String cityId;
  private String localityId;
  /**
   * True only after a successful locality response for the current city; onClickLocality refuses
   * to open the picker until then.
   */
  private boolean allowSelectLocality = false;
  private ProjectFilter projectFilter;
  private CompositeSubscription compositeSubscription = new CompositeSubscription();
  /**
   * Platform animator used on Lollipop and later; the library SupportAnimator below serves older
   * releases, where finishWithAnimation reverses it and so relies on startRevealTransition having
   * created it.
   */
  private Animator anim;
  private SupportAnimator animator;
  /**
   * Guards finishWithAnimation so repeated back or cancel taps start only one closing animation.
   */
  private boolean finishing = false;
  /**
   * Counts saved as strings: "1" to "5" for single segments and "6" upward for the plus segment.
   */
  private List<String> selectBedroomsList;
  private List<String> selectRoomsList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_project_filter);
    ButterKnife.bind(this);
    // The reveal needs the view's measured size, so it waits for the first layout pass;
    // onGlobalLayout removes the listener so it runs once.
    getViewTreeObserver().addOnGlobalLayoutListener(this);
    // The intent must carry a ProjectFilter here; without it the next line throws a
    // NullPointerException.
    projectFilter = (ProjectFilter) getIntent().getSerializableExtra(KEY_PROJECT_FILTER);
    projectTypeList = projectFilter.getProjectTypeList();
    projectTypeIndex = projectFilter.getProjectTypeIndex();
    selectBedroomsList = projectFilter.getBedroomsList();
    selectRoomsList = projectFilter.getRoomsList();
    setToolBar();
    setView();
  }

  private void setView() {
    // Looks up the preset city id among the city list, comparing strings; for example a preset
    // "12" matches the city whose integer id is 12 and shows its name. If nothing matches, the
    // label stays "Select" and cityId stays null.
    if (projectFilter.getAllCitiesList() != null) {
      String cityName = "Select";
      for (int i = 0; i < projectFilter.getAllCitiesList().size(); i++) {
        if (!projectFilter.getCityId().equals("") && projectFilter.getCityId().equals(Integer.toString(projectFilter.getAllCitiesList().get(i).getCityId()))) {
          cityName = projectFilter.getAllCitiesList().get(i).getCity();
          cityId = Integer.toString(projectFilter.getAllCitiesList().get(i).getCityId());
          break;
        }
      }
      tvCity.setText(cityName);
    }
    tvLocality.setText("Select");
    // A fetch starts for any non-empty preset id; with no preset there is nothing to wait for, so
    // the city picker is unlocked at once.
    if (!projectFilter.getCityId().equals("")) {
      fetchLocalities(projectFilter.getCityId());
    } else {
      firstTimeLoad = false;
    }
    if (projectTypeList != null) {
      MySpinnerAdapter adapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, projectTypeList);
      projectTypeSpinner.setAdapter(adapter);
      projectTypeSpinner.setSelection(projectTypeIndex);
    }
    tv_bhk1.setOnClickListener(segmentClickListener);
    tv_bhk2.setOnClickListener(segmentClickListener);
    tv_bhk3.setOnClickListener(segmentClickListener);
    tv_bhk4.setOnClickListener(segmentClickListener);
    tv_bhk5.setOnClickListener(segmentClickListener);
    tv_bhk5plus.setOnClickListener(segmentClickListener);
    tv_rk1.setOnClickListener(segmentClickListener);
    tv_rk2.setOnClickListener(segmentClickListener);
    tv_rk3.setOnClickListener(segmentClickListener);
    tv_rk4.setOnClickListener(segmentClickListener);
    tv_rk5.setOnClickListener(segmentClickListener);
    tv_rk5plus.setOnClickListener(segmentClickListener);
    // Restores segment highlights from the saved lists. Because setUpFilterData expands the plus
    // segment to "6" through "11", the "6" entry reselects it and the higher values fall to
    // default.
    for (int i = 0; i < selectBedroomsList.size(); i++) {
      switch (selectBedroomsList.get(i)) {
        case "1":
          tv_bhk1.setSelected(true);
          break;
        case "2":
          tv_bhk2.setSelected(true);
          break;
        case "3":
          tv_bhk3.setSelected(true);
          break;
        case "4":
          tv_bhk4.setSelected(true);
          break;
        case "5":
          tv_bhk5.setSelected(true);
          break;
        case "6":
          tv_bhk5plus.setSelected(true);
        default:
          break;
      }
    }
    for (int i = 0; i < selectRoomsList.size(); i++) {
      switch (selectRoomsList.get(i)) {
        case "1":
          tv_rk1.setSelected(true);
          break;
        case "2":
          tv_rk2.setSelected(true);
          break;
        case "3":
          tv_rk3.setSelected(true);
          break;
        case "4":
          tv_rk4.setSelected(true);
          break;
        case "5":
          tv_rk5.setSelected(true);
          break;
        case "6":
          tv_rk5plus.setSelected(true);
          break;
        default:
          break;
      }
    }
    // Exactly one offer radio ends up checked: index 0 for yes, index 1 for no.
    if (projectFilter.isOffer()) {
      list_offer.get(0).setChecked(true);
    } else {
      list_offer.get(1).setChecked(true);
    }
    if (projectFilter.isPossessionImmediate()) immediate.setSelected(true);
    if (projectFilter.isPossessionIn()) possessionIn.setSelected(true);
  }

  private void setToolBar() {
    toolbar.inflateMenu(R.menu.menu_filter);
    // Only the first menu item gets this listener; returning false leaves the click unconsumed.
    toolbar.getMenu().getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.clear_filter) {
          clear();
        }
        return false;
      }
    });
  }

  /**
   * Copies widget state into projectFilter. For counts 1 to 5 the segment's label text is stored
   * as the value, and setView matches those values against "1" to "5", so the round trip depends
   * on the labels being those digits.
   */
  private void setUpFilterData() {
    List<String> bedrooms = new ArrayList<>();
    if (tv_bhk1.isSelected()) bedrooms.add(tv_bhk1.getText().toString());
    if (tv_bhk2.isSelected()) bedrooms.add(tv_bhk2.getText().toString());
    if (tv_bhk3.isSelected()) bedrooms.add(tv_bhk3.getText().toString());
    if (tv_bhk4.isSelected()) bedrooms.add(tv_bhk4.getText().toString());
    if (tv_bhk5.isSelected()) bedrooms.add(tv_bhk5.getText().toString());
    // The plus segment stands for six values; with labels as digits, selecting 2 and 5+ yields
    // ["2","6","7","8","9","10","11"].
    if (tv_bhk5plus.isSelected()) {
      for(int i = 6; i <= 11; i++){
        bedrooms.add(Integer.toString(i));
      }
    }
    List<String> rooms = new ArrayList<>();
    if (tv_rk1.isSelected()) rooms.add(tv_rk1.getText().toString());
    if (tv_rk2.isSelected()) rooms.add(tv_rk2.getText().toString());
    if (tv_rk3.isSelected()) rooms.add(tv_rk3.getText().toString());
    if (tv_rk4.isSelected()) rooms.add(tv_rk4.getText().toString());
    if (tv_rk5.isSelected()) rooms.add(tv_rk5.getText().toString());
    if (tv_rk5plus.isSelected()) {
      for(int i = 6; i <= 11; i++){
        rooms.add(Integer.toString(i));
      }
    }
    projectFilter.setProjectTypeIndex(projectTypeSpinner.getSelectedItemPosition());
    // Built from the labels: locality "Kothrud" with city "Pune" gives "Kothrud, Pune", a locality
    // alone gives "Kothrud, ", and neither gives an empty string, which is stored as null.
    String searchString = "";
    if(!tvLocality.getText().toString().equals("Select")){
      searchString = tvLocality.getText().toString() + ", ";
    }
    if(!tvCity.getText().toString().equals("Select")){
      searchString += tvCity.getText().toString();
    }
    if(TextUtils.isEmpty(searchString)){
      projectFilter.setSearchString(null);
    } else {
      projectFilter.setSearchString(searchString);
    }
    // No city is stored as "" rather than null, the same empty value setView checks for.
    if (cityId == null) cityId = "";
    projectFilter.setCityId(cityId);
    // Whether a locality is set is judged from the label, not from localityId; when set, it is
    // sent as a one-element array.
    if(tvLocality.getText().toString().equals("Select")){
      projectFilter.setLocality(null);
    } else {
      String[] localities = {localityId};
      projectFilter.setLocality(localities);
    }
    // The casts hold because both lists were created as ArrayList above.
    projectFilter.setBedroomsList((ArrayList<String>) bedrooms);
    projectFilter.setRoomsList((ArrayList<String>) rooms);
    projectFilter.setOffer(list_offer.get(0).isChecked());
    projectFilter.setPossessionImmediate(immediate.isSelected());
    projectFilter.setPossessionIn(possessionIn.isSelected());
  }

  /**
   * Calls the REST API to get the localities of the given city.
   *
   * @param selectedCityId id of the city
   */
  private void fetchLocalities(String selectedCityId) {
    // The locality picker stays locked until a response arrives. Clearing the subscriptions drops
    // any request still running, so a late response for an earlier city cannot overwrite the list.
    // The request runs on the io scheduler and is delivered on the main thread, because both
    // handlers touch views.
    allowSelectLocality = false;
    compositeSubscription.clear();
    compositeSubscription.add(RestClient.getApi().getLocalities(new DataRequest<>(new LocalityRequest(selectedCityId, projectFilter.getKey()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(restResponse -> onLocalityResponse(restResponse), e -> onError(e)));
  }

  /**
   * Clearing firstTimeLoad unlocks the city picker after a failed fetch, while allowSelectLocality
   * stays false, so tapping locality shows the "Wait.." toast until another city is chosen.
   */
  private void onError(Throwable e) {
    firstTimeLoad = false;
    Snackbar.make(mContentView, e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
  }

  private void onLocalityResponse(RestResponse<List<Locality>> restResponse) {
    // When isFlag is false, the list is left as it was and the locality picker stays locked, but
    // firstTimeLoad is still cleared below.
    if (restResponse.isFlag()) {
      localityList.clear();
      localityList.addAll(restResponse.getData());
      // Preset localities are applied only on the first load, so a later city change does not
      // bring back the old selection. The break leaves only the inner loop, so with several
      // matches the one latest in localityList wins; for a preset ["7","3"] and a list ordered 3
      // then 7, locality 7 is shown.
      if (firstTimeLoad && projectFilter.getLocality() != null && projectFilter.getLocality().length > 0) {
        for (int i = 0; i < localityList.size(); i++) {
          for (String location : projectFilter.getLocality()) {
            if (Long.toString(localityList.get(i).getLocalityId()).equals(location)) {
              tvLocality.setText(localityList.get(i).getLocality());
              localityId = location;
              break;
            }
          }
        }
      }
      allowSelectLocality = true;
    }
    firstTimeLoad = false;
  }

  /**
   * Each tap flips only the tapped segment, so any number of counts can be selected together.
   */
  View.OnClickListener segmentClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (v == tv_bhk1) tv_bhk1.setSelected(!tv_bhk1.isSelected());
      else if (v == tv_bhk2) tv_bhk2.setSelected(!tv_bhk2.isSelected());
      else if (v == tv_bhk3) tv_bhk3.setSelected(!tv_bhk3.isSelected());
      else if (v == tv_bhk4) tv_bhk4.setSelected(!tv_bhk4.isSelected());
      else if (v == tv_bhk5) tv_bhk5.setSelected(!tv_bhk5.isSelected());
      else if (v == tv_bhk5plus) tv_bhk5plus.setSelected(!tv_bhk5plus.isSelected());
      else if (v == tv_rk1) tv_rk1.setSelected(!tv_rk1.isSelected());
      else if (v == tv_rk2) tv_rk2.setSelected(!tv_rk2.isSelected());
      else if (v == tv_rk3) tv_rk3.setSelected(!tv_rk3.isSelected());
      else if (v == tv_rk4) tv_rk4.setSelected(!tv_rk4.isSelected());
      else if (v == tv_rk5) tv_rk5.setSelected(!tv_rk5.isSelected());
      else if (v == tv_rk5plus) tv_rk5plus.setSelected(!tv_rk5plus.isSelected());
    }
  };

  @OnClick(R.id.city)
  void onSelectCity() {
    // Ignored while the initial locality fetch is pending; the full city list is handed to the
    // dialog to choose from.
    if (!firstTimeLoad) {
      Intent i = new Intent(ProjectFilterActivity.this, SelectCityDialogActivity.class);
      i.putExtra("city_list", projectFilter.getAllCitiesList());
      startActivityForResult(i, SelectCityDialogActivity.REQUEST_CODE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the dialogs' own RESULT_CODE values are handled; cancelled or other results change
    // nothing.
    if (requestCode == SelectCityDialogActivity.REQUEST_CODE && resultCode == SelectCityDialogActivity.RESULT_CODE) {
      if (data != null) {
        AllCities selectedCity = (AllCities) data.getSerializableExtra("selected_city");
        if(selectedCity != null){
          // Locks the picker and resets the label before the new fetch, so a locality of the
          // previous city cannot be submitted; setUpFilterData checks the label, not the stale
          // localityId.
          allowSelectLocality = false;
          localityList.clear();
          tvLocality.setText("Select");
          tvCity.setText(selectedCity.getCity());
          cityId = Integer.toString(selectedCity.getCityId());
          // fetch localities of selected city
          fetchLocalities(cityId);
        }
      }
    } else if (requestCode == SearchDialogActivity.REQUEST_CODE && resultCode == SearchDialogActivity.RESULT_CODE) {
      if (data != null) {
        int selectedPosition = data.getIntExtra("selected_position", -1);
        // The -1 default and any position outside the current list are ignored, for instance if
        // the list was emptied by a city change meanwhile.
        if (selectedPosition >= 0 && selectedPosition < localityList.size()) {
          tvLocality.setText(localityList.get(selectedPosition).getLocality());
          localityId = Long.toString(localityList.get(selectedPosition).getLocalityId());
        }
      }
    }
  }

  @OnClick(R.id.locality)
  void onClickLocality() {
    if (allowSelectLocality) {
      // Reached after a successful fetch that returned no localities for the city.
      if (localityList.size() == 0) {
        Toast.makeText(getApplicationContext(), "Localities are not available", Toast.LENGTH_SHORT).show();
        return;
      }
      ArrayList<String> suggestionList = new ArrayList<>();
      for (int i = 0; i < localityList.size(); i++) {
        suggestionList.add(localityList.get(i).getLocality());
      }
      Intent i = new Intent(ProjectFilterActivity.this, SearchDialogActivity.class);
      i.putExtra("suggestion_list", suggestionList);
      i.putExtra("hint_text", "Select Locality");
      startActivityForResult(i, SearchDialogActivity.REQUEST_CODE);
    } else {
      // Locked either because no city is chosen or because a fetch is pending or has failed.
      if (tvCity.getText().toString().equals("Select")) {
        Toast.makeText(getApplicationContext(), "Please select City", Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(getApplicationContext(), "Wait..", Toast.LENGTH_SHORT).show();
      }
    }
  }

  @OnClick(R.id.possession_immediate)
  void onClickImmediate() {
    immediate.setSelected(!immediate.isSelected());
  }

  @OnClick(R.id.possession_in)
  void onClickPossessionIn() {
    possessionIn.setSelected(!possessionIn.isSelected());
  }

  @OnClick(R.id.search_button)
  void onClickApplyFilter() {
    // The same ProjectFilter object received in onCreate is modified and returned, with every
    // field overwritten from the widgets.
    setUpFilterData();
    Intent intent = new Intent();
    intent.putExtra("project_filter", projectFilter);
    setResult(RESULT_CODE, intent);
    finishWithAnimation();
  }

  /**
   * Resets only the widgets and local state; projectFilter is untouched until the filter is
   * applied. It also cancels any pending fetch and unlocks the city picker.
   */
  private void clear() {
    tv_bhk1.setSelected(false);
    tv_bhk2.setSelected(false);
    tv_bhk3.setSelected(false);
    tv_bhk4.setSelected(false);
    tv_bhk5.setSelected(false);
    tv_bhk5plus.setSelected(false);
    tv_rk1.setSelected(false);
    tv_rk2.setSelected(false);
    tv_rk3.setSelected(false);
    tv_rk4.setSelected(false);
    tv_rk5.setSelected(false);
    tv_rk5plus.setSelected(false);
    // An empty adapter has no position 0 to select, hence the length check.
    if (projectTypeList != null && projectTypeList.length != 0) projectTypeSpinner.setSelection(0);
    tvCity.setText("Select");
    cityId = null;
    compositeSubscription.clear();
    firstTimeLoad = false;
    allowSelectLocality = false;
    localityList.clear();
    tvLocality.setText("Select");
    list_offer.get(1).setChecked(true);
    immediate.setSelected(false);
    possessionIn.setSelected(false);
  }

  @OnClick(R.id.cancel_filter)
  void cancelFilter() {
    finishWithAnimation();
  }

  @Override
  public void onGlobalLayout() {
    // removeOnGlobalLayoutListener exists from API 16; older releases only have the deprecated
    // name.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      getViewTreeObserver().removeOnGlobalLayoutListener(this);
    } else {
      getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
    startRevealTransition();
  }

  /**
   * Grows a circle from radius 0 at the content view's bottom-right corner up to its longer side;
   * for a 1080 by 1920 view the end radius is 1920, over ANIM_DURATION milliseconds.
   */
  private void startRevealTransition() {
    getRootView().getHitRect(bounds);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      anim = ViewAnimationUtils.createCircularReveal(getRootView(), bounds.right, bounds.bottom, 0, Math.max(bounds.height(), bounds.width()));
      anim.setDuration(ANIM_DURATION);
      anim.start();
    } else {
      animator = io.codetail.animation.ViewAnimationUtils.createCircularReveal(getRootView(), bounds.right, bounds.bottom, 0, Math.max(bounds.height(), bounds.width()));
      animator.setInterpolator(new AccelerateDecelerateInterpolator());
      animator.setDuration(ANIM_DURATION);
      animator.start();
    }
  }

  protected ViewTreeObserver getViewTreeObserver() {
    return getRootView().getViewTreeObserver();
  }

  protected View getRootView() {
    return mContentView;
  }

  /**
   * Once set, finishing is never reset, so later calls return at once and the screen is only
   * closed by the first animation.
   */
  private void finishWithAnimation() {
    if (!finishing) finishing = true;
    else return;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Same center as the opening reveal, with the radius running from the longer side down to 0;
      // the view is hidden and the activity finished only when the animation ends.
      anim = ViewAnimationUtils.createCircularReveal(getRootView(), bounds.right, bounds.bottom, Math.max(bounds.height(), bounds.width()), 0);
      anim.setDuration(ANIM_DURATION);
      anim.addListener(new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
          mContentView.setVisibility(View.GONE);
          ProjectFilterActivity.this.finish();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
      });
      anim.start();
    } else {
      // reverse() returns a new animator that plays backward, so the field is replaced before the
      // listener is attached and started.
      animator = animator.reverse();
      animator.addListener(new SupportAnimator.AnimatorListener() {

        @Override
        public void onAnimationStart() {

        }

        @Override
        public void onAnimationEnd() {
          mContentView.setVisibility(View.GONE);
          ProjectFilterActivity.this.finish();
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

  @Override
  public void onBackPressed() {
    finishWithAnimation();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Reports a screen view each time the activity becomes visible, including on return from the
    // city or locality dialogs.
    EventTracker.trackScreen(ProjectFilterActivity.class.getSimpleName(), null);
  }

  @Override
  protected void onDestroy() {
    // unsubscribe, unlike clear, also makes the composite reject later additions, and it keeps a
    // response arriving after destruction from touching views.
    compositeSubscription.unsubscribe();
    super.onDestroy();
  }
}
