/*
 * Converts one entered value from a selected unit into a list of other units. The units are the
 * built-in ones from MyUnitConverter plus user-added custom units loaded from CustomUnitData.
 * onCreate builds the unit arrays, the favourite flags and both adapters before any view exists,
 * and onCreateView then binds the views and attaches those adapters. Built-in and custom units
 * share one index space: positions below units.length are built-in and the rest are custom, which
 * the spinner, both flag arrays and the favourites dialog all rely on. The flags decide which
 * units the result list shows, and onDetach writes the current choice back to FavUnitData.
 */
package com.dalnoza.propertybuzz.material.ui.unitconverter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.CustomUnitData;
import com.dalnoza.propertybuzz.material.provider.database.FavUnitData;
import com.dalnoza.propertybuzz.material.provider.model.CustomUnit;
import com.dalnoza.propertybuzz.material.ui.NavigationHelper;
import com.dalnoza.propertybuzz.material.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class UnitConverterFragment extends Fragment {
    private final static String TAG = "UnitConverterFragment";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.unit_selection_spinner)
    Spinner unitSelectionSpinner;
    @BindView(R.id.value)
    TextView valueEditText;
    @BindView(R.id.unit_result_list)
    RecyclerView recyclerView;

    private MyUnitConverter myUnitConverter = new MyUnitConverter();

    /**
     * Built-in unit names in converter order, copied once in init; index i here lines up with
     * unitCheckedList[i].
     */
    private String[] units;
    /**
     * Built-in names followed by custom unit names, so position i maps to units[i] when i <
     * units.length and to customUnitList.get(i - units.length) otherwise.
     */
    private String[] allunits;

    /**
     * Starts as every built-in unit, then updateDisplay refills it in place with only the checked
     * ones; it is the list handed to the result adapter and the one saved in onDetach.
     */
    private List<String> unitFavList;
    private boolean[] unitCheckedList;
    private List<CustomUnit> customUnitList;
    /**
     * One flag per custom unit, parallel to customUnitList; updateFavList rebuilds it whenever the
     * custom list changes size.
     */
    private boolean[] customCheckedList;
    private MyRecyclerAdapterUnit myRecyclerAdapterUnit;
    private UnitSpinnerAdapter mySpinnerAdapter;

    public UnitConverterFragment() {
    }

    public static UnitConverterFragment newInstance() {
        return new UnitConverterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.unit_convertor);

        init();
    }

    /**
     * Order matters here: units must be copied out of unitFavList before updateDisplay clears that
     * list, and updateFavList must run before updateDisplay because it creates customCheckedList.
     */
    private void init() {
        unitFavList = myUnitConverter.getAllUnits();
        units = new String[unitFavList.size()];
        for (int i = 0; i < unitFavList.size(); i++) {
            units[i] = unitFavList.get(i);
        }
        allunits = units;
        customUnitList = getCustomUnitData();
        // A null result from storage is treated as having no custom units.
        if (customUnitList == null) {
            customUnitList = new ArrayList<CustomUnit>();
        }
        FavUnitData favUnitData = new FavUnitData(getActivity());
        List<String> favUnitsList = favUnitData.retrieveFavUnitsData();
        List<CustomUnit> favCustomUnitsList = favUnitData.retrieveFavCustomUnitsData();
        // When nothing has been stored yet (both lists null or empty), every built-in and custom
        // unit is saved as a favourite and read back, so a first run shows all units checked.
        if ((favUnitsList == null || favUnitsList.isEmpty()) && (favCustomUnitsList == null || favCustomUnitsList.isEmpty())) {
            favUnitData.storeFavUnitsData(unitFavList);
            favUnitData.storeFavCustomUnitsData(customUnitList);
            favUnitsList = favUnitData.retrieveFavUnitsData();
            favCustomUnitsList = favUnitData.retrieveFavCustomUnitsData();
        }
        unitCheckedList = new boolean[unitFavList.size()];
        for (int i = 0; i < unitFavList.size(); i++) {
            // A built-in unit is checked only when its exact name appears in the stored
            // favourites.
            if (favUnitsList != null && favUnitsList.contains(unitFavList.get(i))) {
                unitCheckedList[i] = true;
            }
        }
        mySpinnerAdapter = new UnitSpinnerAdapter(getActivity(),
                android.R.layout.simple_spinner_item, allunits);
        myRecyclerAdapterUnit = new MyRecyclerAdapterUnit(getContext(), unitFavList, customUnitList);
        // Passing the stored custom favourites checks only the custom units whose names match one
        // of them.
        updateFavList(favCustomUnitsList);
        updateDisplay();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_unit_converter, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        if (getActivity() instanceof ToolbarHelper) {
            ((ToolbarHelper) getActivity()).setToolbarVisibility(false);
        }
        toolbar.setTitle(R.string.unit_convertor);
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof NavigationHelper) {
                    ((NavigationHelper) getActivity()).toogleNavigationDrawer();
                }
            }
        });
        toolbar.inflateMenu(R.menu.menu_unit_converter);
        // Menu clicks are routed to the fragment's onOptionsItemSelected, which acts only on
        // my_account; fav_units and add_unit get their own item listeners in setToolbarMenus.
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);

        unitSelectionSpinner.setAdapter(mySpinnerAdapter);
        recyclerView.setAdapter(myRecyclerAdapterUnit);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        valueEditText.setText("1.0");
        setToolbarMenus();
    }

    /**
     * Example: with 5 built-in units and 2 custom ones, position 3 selects allunits[3] by name,
     * while position 6 selects customUnitList.get(1).
     */
    @OnItemSelected(R.id.unit_selection_spinner)
    void onItemSelected(int i) {
        // Positions past the built-in units refer to custom units
        if (i < units.length) {
            myRecyclerAdapterUnit.setUnit(allunits[i]);
        } else {
            myRecyclerAdapterUnit.setCustomUnit(customUnitList.get(i - units.length));
        }
    }

    @OnClick(R.id.value)
    void onClickValue() {
        CalcDialog calcDialog = new CalcDialog();
        calcDialog.setOnValuePickedListener(new CalcDialog.OnValuePickedListener() {
            @Override
            public void onValuePicked(String value) {
                valueEditText.setText(value);
                // Double.parseDouble throws NumberFormatException if the picked text is not a
                // number.
                myRecyclerAdapterUnit.setValue(Double.parseDouble(value));
            }
        });
        calcDialog.show(getFragmentManager(), "");
    }

    private void setToolbarMenus() {
        setFavouriteUnitsMenu();
        setAddUnitMenu();
    }

    private void setFavouriteUnitsMenu() {
        MenuItem menuItem = toolbar.getMenu().findItem(R.id.fav_units);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showFavUnitsDialog();
                return true;
            }
        });
    }

    private void setAddUnitMenu() {
        MenuItem menuItem = toolbar.getMenu().findItem(R.id.add_unit);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(getActivity(), AddUnitActivity.class);
                // Only the built-in names are sent, not the custom ones.
                intent.putExtra("unit_list", units);
                startActivityForResult(intent, AddUnitActivity.REQUEST_CODE);
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code paired with AddUnitActivity.RESULT_CODE triggers a reload; any
        // other result leaves the lists as they are.
        if (requestCode == AddUnitActivity.REQUEST_CODE && resultCode == AddUnitActivity.RESULT_CODE) {
            customUnitList = getCustomUnitData();
            if (customUnitList == null) {
                customUnitList = new ArrayList<CustomUnit>();
            }
            myRecyclerAdapterUnit.setCustomUnitList(customUnitList);
            // Null means no favourite filter, so every custom unit, including a newly added one,
            // ends up checked; the full list was already given to the adapter just above.
            updateFavList(null);
        }
    }

    /**
     * Rebuilds allunits and customCheckedList from the current customUnitList and pushes the names
     * into the spinner. A custom unit is checked when any entry in favCustomUnitsList has the same
     * name, so two custom units sharing a name are checked together. Example: 4 built-in and 3
     * custom units give an allunits of length 7, with the custom names at 4, 5 and 6.
     */
    private void updateFavList(List<CustomUnit> favCustomUnitsList) {
        allunits = new String[units.length + customUnitList.size()];
        System.arraycopy(units, 0, allunits, 0, units.length);
        int i = units.length;
        for (CustomUnit cu : customUnitList) {
            allunits[i] = cu.getName();
            i++;
        }
        mySpinnerAdapter.addAllData(allunits);
        customCheckedList = new boolean[customUnitList.size()];
        if (favCustomUnitsList != null) {
            for (int j = 0; j < customUnitList.size(); j++) {
                for (CustomUnit cu : favCustomUnitsList) {
                    if (cu.getName().equals(customUnitList.get(j).getName())) {
                        customCheckedList[j] = true;
                        break;
                    }
                }
            }
        } else {
            for (int j = 0; j < customUnitList.size(); j++) {
                customCheckedList[j] = true;
            }
        }
    }

    private ArrayList<CustomUnit> getCustomUnitData() {
        CustomUnitData customUnitData = new CustomUnitData(getActivity());
        return customUnitData.retrieveCustomUnitsData();
    }

    /**
     * Choices are made on tempCheckedList, a copy of both flag arrays placed end to end. Only Save
     * copies them back and calls updateDisplay, so Cancel or dismissing leaves the fields
     * untouched.
     */
    private void showFavUnitsDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View titleView = layoutInflater.inflate(R.layout.layout_custom_dialog_title_with_checkbox, null);
        TextView textView = (TextView) titleView.findViewById(R.id.dialog_title);
        TextView selectAllText = (TextView) titleView.findViewById(R.id.dialog_title_selectall);
        CheckBox checkBox = (CheckBox) titleView.findViewById(R.id.dialog_title_checkbox);
        textView.setText(getString(R.string.select_units));
        textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium.ttf"));

        // The header box is only ever cleared here: it is unchecked if any built-in or custom flag
        // is false, and otherwise keeps the state it has after inflation.
        for (boolean b : unitCheckedList) {
            if (!b) {
                checkBox.setChecked(false);
                break;
            }
        }
        if (checkBox.isChecked()) {
            for (boolean b : customCheckedList) {
                if (!b) {
                    checkBox.setChecked(false);
                    break;
                }
            }
        }
        // The index layout matches allunits: built-in flags at 0 to unitCheckedList.length - 1,
        // then the custom flags.
        final boolean[] tempCheckedList = new boolean[unitCheckedList.length + customCheckedList.length];
        System.arraycopy(unitCheckedList, 0, tempCheckedList, 0, unitCheckedList.length);
        System.arraycopy(customCheckedList, 0, tempCheckedList, unitCheckedList.length, customCheckedList.length);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setCustomTitle(titleView)
                .setMultiChoiceItems(allunits, tempCheckedList, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        tempCheckedList[which] = isChecked;
                        // Keeps the header box in step with row clicks: unchecking any row clears
                        // it, and checking a row sets it only when every row is now checked.
                        if (!isChecked && checkBox.isChecked()) {
                            checkBox.setChecked(false);
                        } else if (isChecked && !checkBox.isChecked()) {
                            boolean isAllChecked = true;
                            for (boolean b : tempCheckedList) {
                                if (!b) {
                                    isAllChecked = false;
                                    break;
                                }
                            }
                            if (isAllChecked) {
                                checkBox.setChecked(true);
                            }
                        }
                    }
                })
                .setPositiveButton(R.string.save, (dialog, which) -> {

                    // The first unitCheckedList.length entries go back to the built-in flags and
                    // the remainder to the custom flags.
                    System.arraycopy(tempCheckedList, 0, unitCheckedList, 0, unitCheckedList.length);
                    System.arraycopy(tempCheckedList, unitCheckedList.length, customCheckedList, 0, customCheckedList.length);

                    updateDisplay();
                })
                .setNegativeButton(R.string.button_action_cancel, (dialog, which) -> {
                    dialog.cancel();
                });
        AlertDialog alertDialog = builder.show();
        // Needs the shown dialog, because its list view is used here. The listener runs after the
        // box has toggled, so its new state is written to every row and to tempCheckedList; the
        // loops over the field arrays only count rows.
        checkBox.setOnClickListener(v -> {
            int i = 0;
            for (boolean b : unitCheckedList) {
                alertDialog.getListView().setItemChecked(i, checkBox.isChecked());
                tempCheckedList[i] = checkBox.isChecked();
                i++;
            }
            for (boolean b : customCheckedList) {
                alertDialog.getListView().setItemChecked(i, checkBox.isChecked());
                tempCheckedList[i] = checkBox.isChecked();
                i++;
            }
        });
        // Tapping the label toggles the box first, then applies the same all-rows update as a
        // click on the box.
        selectAllText.setOnClickListener(v -> {
            checkBox.setChecked(!checkBox.isChecked());
            int i = 0;
            for (boolean b : unitCheckedList) {
                alertDialog.getListView().setItemChecked(i, checkBox.isChecked());
                tempCheckedList[i] = checkBox.isChecked();
                i++;
            }
            for (boolean b : customCheckedList) {
                alertDialog.getListView().setItemChecked(i, checkBox.isChecked());
                tempCheckedList[i] = checkBox.isChecked();
                i++;
            }
        });
    }

    /**
     * Turns the flags into what the result list shows: unitFavList is refilled in place with the
     * checked built-in names in units order, and a fresh list of checked custom units replaces the
     * adapter's custom list.
     */
    private void updateDisplay() {
        unitFavList.clear();
        for (int i = 0; i < unitCheckedList.length; i++) {
            if (unitCheckedList[i]) {
                unitFavList.add(units[i]);
            }
        }
        myRecyclerAdapterUnit.notifyDataSetChanged();
        // This local shadows the field, which is reached below through UnitConverterFragment.this.
        List<CustomUnit> customUnitList = new ArrayList<>();
        for (int i = 0; i < customCheckedList.length; i++) {
            if (customCheckedList[i]) {
                customUnitList.add(UnitConverterFragment.this.customUnitList.get(i));
            }
        }
        myRecyclerAdapterUnit.setCustomUnitList(customUnitList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.my_account && getActivity() instanceof NavigationHelper) {
            ((NavigationHelper) getActivity()).toogleUserNavigationDrawer();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * unitFavList already holds the checked built-in names from the last updateDisplay, and the
     * checked custom units are gathered the same way as there. The activity toolbar hidden in
     * initView is then shown again.
     */
    @Override
    public void onDetach() {
        FavUnitData favUnitData = new FavUnitData(getActivity());
        favUnitData.storeFavUnitsData(unitFavList);
        List<CustomUnit> customUnitList = new ArrayList<>();
        for (int i = 0; i < customCheckedList.length; i++) {
            if (customCheckedList[i]) {
                customUnitList.add(UnitConverterFragment.this.customUnitList.get(i));
            }
        }
        favUnitData.storeFavCustomUnitsData(customUnitList);
        super.onDetach();
        if (getActivity() instanceof ToolbarHelper) {
            ((ToolbarHelper) getActivity()).setToolbarVisibility(true);
        }
    }
}
