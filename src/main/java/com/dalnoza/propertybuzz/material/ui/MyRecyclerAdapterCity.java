/*
 * Shows one city name per row, taken from the adapter's own copy of a list of AllCities. Rows are
 * inflated from list_item_city, and their ViewHolder fields are bound with ButterKnife. Tapping a
 * row passes that city to the registered OnItemClickListener. updateCityList replaces the contents
 * and redraws every row.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.AllCities;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerAdapterCity extends RecyclerView.Adapter<MyRecyclerAdapterCity.ViewHolder> {

  private List<AllCities> citiesList = new ArrayList<AllCities>();
  private OnItemClickListener onItemClickListener;
  private Context context;

  public MyRecyclerAdapterCity(ArrayList<AllCities> arrayList, Context context)
  {
    // Copies the entries into the adapter's own list. Later changes to the caller's list show up
    // only through updateCityList.
    citiesList.addAll(arrayList);
    this.context = context;
  }

  @NonNull
  @Override
  public MyRecyclerAdapterCity.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.list_item_city, parent, false);
    return new MyRecyclerAdapterCity.ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    holder.tvCity.setText(citiesList.get(position).getCity());

    // Each bind sets a new listener that replaces the one from the row's previous position. Taps
    // are ignored while no listener is registered.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (onItemClickListener != null)
        {
          onItemClickListener.onItemclick(view, citiesList.get(position));
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return citiesList.size();
  }

  public void updateCityList(List<AllCities> citiesList) {
    // Clearing before adding leaves exactly the new entries. notifyDataSetChanged then rebinds
    // every visible row.
    this.citiesList.clear();
    this.citiesList.addAll(citiesList);
    notifyDataSetChanged();
  }
  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_city)
    TextView tvCity;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }


  void setOnItemClickListener(OnItemClickListener onItemClickListener)
  {
    this.onItemClickListener = onItemClickListener;
  }

  interface OnItemClickListener
  {
    void onItemclick(View view, AllCities userInfo);
  }
}
