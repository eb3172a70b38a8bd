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

import java.util.ArrayList;
import java.util.List;

/**
 * Shows suggestion strings in the city-row layout. The adapter keeps its own copy of the list, so
 * the caller may refill the list it passed and then hand it to updateSuggestionList().
 */
public class MyRecyclerAdapterSearch extends RecyclerView.Adapter<MyRecyclerAdapterSearch.ViewHolder> {

  private List<String> suggestionList = new ArrayList<>();
  private OnItemClickListener onItemClickListener;
  private Context context;

  public MyRecyclerAdapterSearch(ArrayList<String> arrayList, Context context) {
    suggestionList.addAll(arrayList);
    this.context = context;
  }

  @NonNull
  @Override
  public MyRecyclerAdapterSearch.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_city, parent, false);
    return new MyRecyclerAdapterSearch.ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.tvCity.setText(suggestionList.get(position));

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The value is reported, not the row, because rows shift as the filter changes.
        if (onItemClickListener != null) {
          onItemClickListener.onItemclick(view, suggestionList.get(position));
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return suggestionList.size();
  }

  /**
   * Copies the given list and redraws every row.
   */
  public void updateSuggestionList(List<String> suggestionList) {
    List<String> copy = new ArrayList<>(suggestionList);
    this.suggestionList.clear();
    this.suggestionList.addAll(copy);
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

  void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  interface OnItemClickListener {
    void onItemclick(View view, String selectedValue);
  }
}
