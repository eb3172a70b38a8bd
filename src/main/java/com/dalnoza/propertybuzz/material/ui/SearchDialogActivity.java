/*
 * Shows a filterable list of strings passed in the launching Intent and returns the user's choice
 * to the caller. onCreate reads the suggestion list, hint and edit flag from the extras, then sets
 * up the adapter and a text watcher. Each edit reruns searchCities, which rebuilds suggestionList
 * from the full list and hands it to the adapter. Tapping a row returns that value's index in the
 * original list. When editing is allowed, Done returns the typed text and its matching index, or
 * -1; back closes with no result set.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoza.propertybuzz.material.R;

import java.util.ArrayList;
import java.util.List;

public class SearchDialogActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.city_list)
    RecyclerView recyclerView;
    @BindView(R.id.layoutActionDone)
    LinearLayout llActionDone;

    /**
     * Unfiltered list from the Intent; positions sent back to the caller always index into this
     * list, never into the filtered view.
     */
    private ArrayList<String> list;
    private MyRecyclerAdapterSearch myRecyclerAdapterSearch;
    /**
     * Reused buffer for filtered results: cleared and refilled on every search, then passed to the
     * adapter.
     */
    private List<String> suggestionList = new ArrayList<>();

    public static final int REQUEST_CODE = 2002;
    public static final int RESULT_CODE = 2003;
    public static final String KEY_SUGGESTION_LIST = "suggestion_list";
    public static final String KEY_HINT_TEXT = "hint_text";
    public static final String KEY_ALLOW_EDIT = "allow_edit";
    public static final String KEY_SELECTED_POSTION = "selected_position";
    public static final String KEY_ENTERED_VALUE = "entered_value";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city_dialog);
        ButterKnife.bind(this);

        // Tints the back icon black.
        ivBack.setColorFilter(Color.parseColor("#000000"));

        String hintText = getIntent().getStringExtra(KEY_HINT_TEXT);
        // The layout's own hint stays unless the caller supplies a non-empty one.
        if(!TextUtils.isEmpty(hintText))
            etCity.setHint(hintText);
         
        // Defaults to false, so the Done action stays hidden unless the caller opts in.
        boolean allowEdit = getIntent().getBooleanExtra(KEY_ALLOW_EDIT,false);

        llActionDone.setVisibility(allowEdit ? View.VISIBLE : View.GONE);

        // Without a list there is nothing to pick from, so the else branch closes the activity at
        // once.
        list = (ArrayList<String>) getIntent().getSerializableExtra(KEY_SUGGESTION_LIST);
        if(list!=null){
            myRecyclerAdapterSearch = new MyRecyclerAdapterSearch(list,SearchDialogActivity.this);
            // The adapter reports the tapped value rather than its row, because rows in a filtered
            // view do not line up with the full list.
            myRecyclerAdapterSearch.setOnItemClickListener((view, selectedValue) -> {

                // Maps the value back to its first case-insensitive match in the full list. For
                // example, with the list [Pune, Mumbai] and the filter "mu", Mumbai is row 0 on
                // screen but 1 is returned.
                int selectedPosition = 0;
                for(int i=0;i<list.size();i++){
                    if(list.get(i).equalsIgnoreCase(selectedValue)){
                        selectedPosition = i;
                        break;
                    }
                }

                Intent intent = new Intent();
                intent.putExtra(KEY_SELECTED_POSTION,selectedPosition);
                setResult(RESULT_CODE,intent);
                finish();
            });

            recyclerView.setAdapter(myRecyclerAdapterSearch);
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
                    // Filters on the whole field text, so every keystroke, deletion or paste
                    // triggers a full re-filter.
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

    @OnClick(R.id.btnDone)
    void onClickDone(){

        String stringVal = etCity.getText().toString();

        // Empty text closes the dialog without setting any result.
        if(!TextUtils.isEmpty(stringVal)){
            // Stays -1 when the typed text matches no entry, so the caller must rely on
            // KEY_ENTERED_VALUE in that case.
            int selectedPosition = -1;
            for(int i=0;i<list.size();i++){
                if(list.get(i).equalsIgnoreCase(stringVal)){
                    selectedPosition = i;
                    break;
                }
            }

            Intent intent = new Intent();
            intent.putExtra(KEY_SELECTED_POSTION,selectedPosition);
            intent.putExtra(KEY_ENTERED_VALUE,stringVal);
            setResult(RESULT_CODE,intent);
        }

        finish();
    }

    private void searchCities(String searchText) {

        suggestionList.clear();

        // Lowercasing both sides makes this a case-insensitive prefix match. Empty text matches
        // every entry, so clearing the field restores the full list.
        searchText = searchText.toLowerCase();

        for(String city : list){
            if(city.toLowerCase().startsWith(searchText)){
                suggestionList.add(city);
            }
        }

        myRecyclerAdapterSearch.updateSuggestionList(suggestionList);
    }

}
