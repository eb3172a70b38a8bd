package com.dalnoza.propertybuzz.material.ui.unitconverter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.CustomUnit;
import com.dalnoza.propertybuzz.material.utils.FontUtils;

import java.text.DecimalFormat;
import java.util.List;

import javax.measure.quantity.Area;
import javax.measure.unit.Unit;

/**
 * Rows show standard units first, then custom units. Each row shows `value` converted from the
 * current source unit.
 */
public class MyRecyclerAdapterUnit extends RecyclerView.Adapter<MyRecyclerAdapterUnit.ViewHolder> {
    /**
     * Used as the source only while `unit` is null, which setCustomUnit arranges.
     */
    private Unit<Area> customUnit;

    private Context context;
    private List<String> unitList;
    private List<CustomUnit> customUnitList;
    private double value;
    private String unit;
    private MyUnitConverter myUnitConverter = new MyUnitConverter();

    private DecimalFormat df = new DecimalFormat("#.####");

    // Provide a suitable constructor (depends on the kind of dataset)
    public MyRecyclerAdapterUnit(Context context, List<String> unitList,List<CustomUnit> customUnitList) {
        if (unitList == null || customUnitList == null)
            throw new NullPointerException("Null Parameter");

        this.context = context;
        this.unitList = unitList;
        this.customUnitList = customUnitList;
        // With an empty unitList no source unit is chosen here; one is set later by setUnit or
        // setCustomUnit.
        if (unitList.size() > 0)
            this.unit = unitList.get(0);
        // Starting at 1 makes each row show how many of that unit equal one source unit.
        this.value = 1;


    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyRecyclerAdapterUnit.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_unitconverter, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        double outputValue;

        // Positions below unitList.size() are standard units. Later positions index customUnitList
        // from zero, e.g. with 12 standard units, position 13 is custom entry 1.
        if (position < unitList.size()) {
            holder.mUnit.setText(unitList.get(position));
            // The Gujarati name is wrapped in parentheses only when one exists. Otherwise the view
            // is cleared so a recycled holder shows no stale text.
            if (MyUnitConverter.getGujaratiUnitName(context, unitList.get(position)).length() > 0)
                holder.mUnitGuj.setText("(" + MyUnitConverter.getGujaratiUnitName(context, unitList.get(position)) + ")");
            else
                holder.mUnitGuj.setText("");

            if (unit != null)
                outputValue = myUnitConverter.convert(unit, unitList.get(position), value);
            else
                outputValue = myUnitConverter.convert(customUnit, myUnitConverter.getDefaultUnit(unitList.get(position)), value);
        } else {
            int customListPosition = position - unitList.size();
            holder.mUnit.setText(customUnitList.get(customListPosition).getName());
            holder.mUnitGuj.setText("");
            // A custom target unit is its reference unit times its multiplying factor.
            if (unit != null)
                outputValue = myUnitConverter.convert(myUnitConverter.getDefaultUnit(unit), myUnitConverter.getCustomUnit(customUnitList.get(customListPosition).getRefUnit(), customUnitList.get(customListPosition).getMultiplyingFactor()), value);
            else
                outputValue = myUnitConverter.convert(customUnit, myUnitConverter.getCustomUnit(customUnitList.get(customListPosition).getRefUnit(), customUnitList.get(customListPosition).getMultiplyingFactor()), value);

        }

        // "#.####" keeps up to four decimals and drops trailing zeros, e.g. 10.76391 shows as
        // "10.7639" and 1.0 as "1".
        holder.mValue.setText(df.format(outputValue));

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Must equal the split used in onBindViewHolder: standard units plus custom units.
        return unitList.size() + customUnitList.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.unit)
        TextView mUnit;
        @BindView(R.id.unit_value)
        TextView mValue;
        @BindView(R.id.unitGuj)
        TextView mUnitGuj;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Set once per holder, because holders are reused across rows.
            FontUtils.setGujaratiRegular(mUnitGuj);
        }


    }

    public void setUnit(String unit) {
        if (unit == null)
            throw new NullPointerException("Null Parameter");

        this.unit = unit;
        notifyDataSetChanged();
    }

    public void setCustomUnit(CustomUnit unit) {
        if (unit == null)
            throw new NullPointerException("Null Parameter");

        this.customUnit = myUnitConverter.getCustomUnit(unit.getRefUnit(), unit.getMultiplyingFactor());
        // Clearing the name makes customUnit the source in onBindViewHolder.
        this.unit = null;
        notifyDataSetChanged();
    }

    public void setValue(double value) {
        this.value = value;
        // Every row depends on the value, so all rows are rebound.
        notifyDataSetChanged();
    }

    public void setCustomUnitList(List<CustomUnit> customUnitList) {
        if (customUnitList == null)
            throw new NullPointerException("Null Parameter");

        // Only the custom list can be replaced; the standard list stays fixed after construction.
        this.customUnitList = customUnitList;
        notifyDataSetChanged();
    }
}
