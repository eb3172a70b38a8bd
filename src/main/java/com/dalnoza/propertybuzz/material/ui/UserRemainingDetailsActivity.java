/*
 * Collects the logged-in user's mobile number, city and business, prefilled from data stored by
 * UserLogin, and sends them to the server. The chosen user type controls which business options
 * the spinner offers. Picking the last resource city opens a dialog for a custom city, which takes
 * a single extra slot. update validates the fields and posts an edited User on an IO thread. On a
 * success flag it saves the derived user type and fields locally and finishes with RESULT_CODE_OK;
 * remind later and back finish with RESULT_CODE_CANCEL.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.android.material.textfield.TextInputLayout;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.adapter.MySpinnerAdapter;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.MyRadioGroupUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserRemainingDetailsActivity extends AppCompatActivity {

    @BindView(R.id.individual)
    RadioButton radioIndividual;
    @BindView(R.id.agent)
    RadioButton radioAgent;
    @BindView(R.id.developer)
    RadioButton radioDeveloper;
    @BindView(R.id.business)
    Spinner business;
    @BindView(R.id.city)
    Spinner city;
    @BindView(R.id.mobileno)
    EditText mobile;
    @BindView(R.id.mobileno_textinputlayout)
    TextInputLayout mobileTextInputLayout;
    @BindView(R.id.layoutDialog)
    View view;
    @BindView(R.id.btn_remind_later)
    Button btnRemindLater;

    /**
     * Current business options, replaced whenever the user type changes; update reads the chosen
     * item by spinner position, so it must match the adapter on screen.
     */
    private String[] businessList;
    /**
     * City names from resources. Its length is also the index where a custom city is stored in
     * cityList.
     */
    private String[] cityStringList;
    /**
     * Growable copy that backs the city spinner, so one custom city can sit after the resource
     * entries.
     */
    private List<String> cityList;
    /**
     * Last resource city, which acts as the trigger for entering a custom city.
     */
    private String lastStringCity;
    private ArrayAdapter<String> cityArrayAdapter;

    /**
     * Pending profile request, unsubscribed in onDestroy so its callbacks stop once the activity
     * is destroyed.
     */
    private Subscription subscription;

    public static final int REQUEST_CODE = 887;
    public static final int RESULT_CODE_CANCEL = 888;
    public static final int RESULT_CODE_OK = 889;
    public static final String KEY_REMIND_LATER_ENABLE = "remind_later";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_remaining_details);
        ButterKnife.bind(this);
        // Defaults to true, so Remind later is shown unless the caller passes false.
        boolean showRemindLater = getIntent().getBooleanExtra(KEY_REMIND_LATER_ENABLE, true);
        if (!showRemindLater)
            btnRemindLater.setVisibility(View.GONE);

        cityList = new ArrayList<>();
        this.cityStringList = getResources().getStringArray(R.array.signup_city);

        // Copied into a list because the adapter must be able to grow when a custom city is added.
        for (int i = 0; i < this.cityStringList.length; i++) {
            cityList.add(this.cityStringList[i]);
        }

        cityArrayAdapter = new ArrayAdapter<>(
                this,
                R.layout.simple_spinner_item, cityList);
        cityArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        this.city.setAdapter(cityArrayAdapter);

        // Read before any custom city exists, so this is always the last entry of the resource
        // array.
        lastStringCity = cityList.get(cityList.size()-1);

        /*Business options depend on the selected user type*/
        new MyRadioGroupUtils(view,R.id.individual,R.id.agent,R.id.developer).setRadioListener((group, checkedId) -> {
            // Agent and developer each get a single fixed option; any other id, including
            // individual, uses the resource list. A fresh adapter is set every time, so the
            // business selection starts over.
            switch (checkedId){
                case R.id.agent:
                    businessList = new String[1];
                    businessList[0] = "Agent";
                    break;
                case R.id.developer:
                    businessList = new String[1];
                    businessList[0] = "Developer";
                    break;
                default:
                    businessList = getResources().getStringArray(R.array.signup_business);
                    break;
            }

            MySpinnerAdapter adapter = new MySpinnerAdapter(UserRemainingDetailsActivity.this, android.R.layout.simple_spinner_item, businessList);
            business.setAdapter(adapter);

        });

        /*To select default individual*/
        radioIndividual.setChecked(true);

        // Loads the individual options directly, so the spinner is filled however the default
        // check above is handled.
        businessList = getResources().getStringArray(R.array.signup_business);
        MySpinnerAdapter adapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, businessList);
        this.business.setAdapter(adapter);

        /*Fill previous data if availbale*/
        User user = new UserLogin(this).getUser();
        // Fields are prefilled only when stored values are non-empty.
        String mobileNumber = user.getMobileNumber();
        if (!TextUtils.isEmpty(mobileNumber)) {
            mobile.setText(mobileNumber);
        }
        // Only a stored city found among the resource cities is selected; anything else leaves the
        // first entry selected.
        if (!TextUtils.isEmpty(user.getCity()) && cityList.contains(user.getCity())) {
            city.setSelection(cityList.indexOf(user.getCity()));
        }
        if (!TextUtils.isEmpty(user.getBusiness())) {
            String userBusiness = user.getBusiness();
            // Agent and Developer are restored by clicking their radio button, as a user would.
            // Any other value is looked up in the individual business list, and an unmatched value
            // leaves the default selection.
            switch (userBusiness) {
                case "Agent":
                    radioAgent.performClick();
                    break;
                case "Developer":
                    radioDeveloper.performClick();
                    break;
                default:
                    for (int i = 0; i < businessList.length; i++) {
                        if (userBusiness.equals(businessList[i])) {
                            business.setSelection(i);
                            break;
                        }
                    }

            }
        }
    }

    @OnItemSelected(R.id.city)
    void onCitySelected(int position) {
        String string = cityList.get(position);
        // Only the trigger entry opens the dialog; every other selection is just kept.
        if (string.equals(lastStringCity)) {
            View view = LayoutInflater.from(UserRemainingDetailsActivity.this).inflate(R.layout.layout_single_edittext, null);
            final EditText editText = view.findViewById(R.id.edittext);
            new AlertDialog.Builder(UserRemainingDetailsActivity.this)
                    .setTitle(R.string.city)
                    .setView(view)
                    .setPositiveButton(R.string.button_action_ok, (DialogInterface dialog, int which) -> {
                        // Empty input goes to the else branch.
                        if (editText.getText().toString().length() != 0 && editText.getText().toString() != null) {
                            // The custom city always lives at index cityStringList.length: it is
                            // appended the first time and overwritten after that, so there is at
                            // most one. With 10 resource cities it sits at index 10, and the
                            // spinner moves to it.
                            if (cityList.size() == cityStringList.length) {
                                cityList.add(editText.getText().toString());
                            } else {
                                cityList.set(cityStringList.length, editText.getText().toString());
                            }
                            cityArrayAdapter.notifyDataSetChanged();
                            city.setSelection(cityStringList.length);
                        } else {
                            // Empty input, like Cancel, resets the spinner to position 0, which
                            // validateFields rejects.
                            city.setSelection(0);
                        }
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        city.setSelection(0);
                        dialog.dismiss();
                    })
                    .show();
        }
    }

    @OnClick(R.id.update)
    void update() {

        if (validateFields()) {
            User user = new UserLogin(UserRemainingDetailsActivity.this).getUser();
            // The new User keeps the stored session, id, name and email, and takes the mobile
            // number from the field. Business and city are read by spinner position from the
            // current backing lists.
            User newUser = new User(user.getSessionId(), user.getUserId(), user.getFirstName(), user.getLastName(), user.getEmailAddress(), mobile.getText().toString(), this);
            newUser.setBusiness(businessList[business.getSelectedItemPosition()]);
            newUser.setCity(cityList.get(city.getSelectedItemPosition()));

            DataRequest<User> dataRequest = new DataRequest<>(newUser);

            // Both the stored user and the new one go to the response handler, which runs on the
            // main thread. Any stream error only shows a toast.
            subscription = RestClient.getApi().editUserProfile(dataRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(restResponse -> onEditUserProfileResponse(restResponse, user, newUser), this::onError);
        }
    }

    private void onError(Throwable throwable) {
        Toast.makeText(this, "Failed to submit data", Toast.LENGTH_SHORT).show();
    }

    private void onEditUserProfileResponse(RestResponse<Object> objectRestResponse, User user, User newUser) {
        // A false flag shows the server's message and leaves the activity open for another try.
        if (objectRestResponse.isFlag()) {
            // User type is derived from the business: Agent gives 2, Developer gives 3, and any
            // other value gives 1.
            switch (newUser.getBusiness()) {
                case "Agent":
                    user.setUserType(2);
                    break;
                case "Developer":
                    user.setUserType(3);
                    break;
                default:
                    user.setUserType(1);
                    break;
            }
            user.setBusiness(newUser.getBusiness());
            // Profession is set to the same value as business.
            user.setProfession(newUser.getBusiness());
            user.setMobileNumber(newUser.getMobileNumber());
            user.setCity(newUser.getCity());
            new UserLogin(UserRemainingDetailsActivity.this).saveUser(user);
            finishOnSave();
        } else {
            Toast.makeText(this, objectRestResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean validateFields() {
        // The mobile field must be non-empty and match an optional plus followed by 10 to 13
        // digits. For example, "+1234567890" passes and "12345" fails.
        if (mobile.length() != 0 && (mobile.length() == 0 || mobile.getText().toString().matches("^[+]?[0-9]{10,13}$"))) {
            mobileTextInputLayout.setErrorEnabled(false);
        } else {
            mobileTextInputLayout.setErrorEnabled(true);
            mobileTextInputLayout.setError(getString(R.string.invalid_mobile_number));
            return false;
        }
        // Position 0 and the "Other (Specify)" entry both count as no city chosen.
        if (city.getSelectedItemPosition() == 0 || city.getSelectedItem().equals("Other (Specify)")) {
            Toast.makeText(this, R.string.select_city_validation, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Only the individual list needs this check; agent and developer offer a single entry at
        // position 0.
        if(radioIndividual.isChecked() && business.getSelectedItemPosition()==0){
            Toast.makeText(this,R.string.select_business_validation,Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @OnClick(R.id.btn_remind_later)
    void onClickRemindLater() {
        finishOnCancel();
    }

    @Override
    public void onBackPressed() {
        // Sets the cancel result and finishes before the default back handling runs.
        finishOnCancel();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // subscription is null when update never sent a request.
        if (subscription != null)
            subscription.unsubscribe();
        super.onDestroy();
    }

    private void finishOnSave() {
        setResult(RESULT_CODE_OK);
        finish();
    }

    private void finishOnCancel() {
        setResult(RESULT_CODE_CANCEL);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records a screen view each time the activity becomes visible.
        EventTracker.trackScreen(UserRemainingDetailsActivity.class.getSimpleName(), null);
    }

}
