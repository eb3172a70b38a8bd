/*
 * Lets the user pick one AllCities entry from a list passed in the Intent, filtering by city name
 * as they type. onCreate builds the adapter and a text watcher. Each text change calls
 * searchCities, which rebuilds searchCitiesList from the full citiesList and pushes it to the
 * adapter. Tapping a row returns that AllCities item under KEY_SELECTED_CITY with RESULT_CODE;
 * back closes with no result.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.AllCities;

import java.util.ArrayList;
import java.util.List;

public class SelectCityDialogActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.city_list)
    RecyclerView recyclerView;

    /**
     * Unfiltered source; every search starts again from this list.
     */
    private ArrayList<AllCities> citiesList;
    private MyRecyclerAdapterCity myRecyclerAdapterCity;
    /**
     * Reused result buffer, cleared on each search and handed to the adapter.
     */
    private List<AllCities> searchCitiesList = new ArrayList<>();

    public static final int REQUEST_CODE = 2000;
    public static final int RESULT_CODE = 2001;
    public static final String KEY_CITY_LIST = "city_list";
    public static final String KEY_SELECTED_CITY = "selected_city";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city_dialog);
        ButterKnife.bind(this);

        ivBack.setColorFilter(Color.parseColor("#000000"));

        // A missing extra sends control to the else branch, which closes the activity immediately.
        citiesList = (ArrayList<AllCities>) getIntent().getSerializableExtra(KEY_CITY_LIST);
        if(citiesList!=null){
            myRecyclerAdapterCity = new MyRecyclerAdapterCity(citiesList,SelectCityDialogActivity.this);
            // The tapped item itself goes back to the caller, so no index lookup is needed here.
            myRecyclerAdapterCity.setOnItemClickListener((view, item) -> {
                Intent intent = new Intent();
                intent.putExtra(KEY_SELECTED_CITY,item);
                setResult(RESULT_CODE,intent);
                finish();
            });
            recyclerView.setAdapter(myRecyclerAdapterCity);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            etCity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the whole field rather than the edit delta, so each change re-filters
                    // from scratch.
                    searchCities(etCity.getText().toString());
                }
            });
        }else{
            finish();
        }
    }

    @OnClick(R.id.iv_back)
    void onClickBack(){
        finish();
    }

    private void searchCities(String searchText) {

        searchCitiesList.clear();

        searchText = searchText.toLowerCase();

        // Case-insensitive prefix match on the city name; an empty query keeps every city.
        for(AllCities city : citiesList){
            if(city.getCity().toLowerCase().startsWith(searchText)){
                searchCitiesList.add(city);
            }
        }

        myRecyclerAdapterCity.updateCityList(searchCitiesList);
    }

}
