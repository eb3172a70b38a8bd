/*
 * Feeds a Spinner from a list of MyTpJantriSpinnerData and shows each entry's getItemText in both
 * the closed layout and the dropdown layout. Dropdown rows also do three more things. They
 * highlight the spinner's current selection and show a second image strip for two particular
 * spinner ids. When read permission is granted and the entry's file exists in one of three
 * external-storage folders, they show a sync icon, and a tap on it is reported to an
 * OnRefershListener with the row position. The row count comes from the supplied list, not from
 * ArrayAdapter's own storage.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dalnoza.propertybuzz.material.R;

import java.io.File;
import java.util.List;

public class MyAdapterTpJantriSpinner extends ArrayAdapter implements SpinnerAdapter {

  Context context;
  /**
   * Held by reference, so changes the caller makes to the list appear on the next redraw.
   */
  List<MyTpJantriSpinnerData> itemList;
  /**
   * Read on every dropdown row, for its id and for its current selection.
   */
  Spinner spinner;
  MyAdapterTpJantriSpinner.OnRefershListener onRefershListener;

  public MyAdapterTpJantriSpinner(@NonNull Context context, int textViewResourceId,Spinner spinner,
                                  @NonNull List<MyTpJantriSpinnerData> objects) {
    // No objects are passed to ArrayAdapter here, so getCount below is overridden to count
    // itemList instead.
    super(context, textViewResourceId);
    this.context = context;
    itemList = objects;
    this.spinner = spinner;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // Reuses a recycled row when one is given. Only the text is set, so nothing else needs
    // resetting.
    if (convertView == null)
    {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      convertView = inflater.inflate(R.layout.layout_spinner_item, parent, false);
    }

    TextView textView = (TextView) convertView.findViewById(R.id.spinner_item_text);
    textView.setText(itemList.get(position).getItemText());


    return convertView;
  }

  @Override
  public View getDropDownView(final int position, View convertView, ViewGroup parent) {
    if (convertView == null)
    {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      convertView = inflater.inflate(R.layout.layout_spinner_dropdown_item, parent, false);
    }

    TextView textView = (TextView) convertView.findViewById(R.id.spinner_item_text);
    textView.setText(itemList.get(position).getItemText());

    // Marks only the row that matches the selection. For example, position 2 is activated only
    // while getSelectedItemPosition() returns 2.
    convertView.setActivated(spinner.getSelectedItemPosition() == position);

    ImageView imageView = (ImageView) convertView.findViewById(R.id.spinner_item_image);
    // Hidden first because a recycled row may still show the icon from an earlier position. It is
    // shown again below only when a file is found.
    imageView.setVisibility(View.GONE);
    ImageView imageView2 = (ImageView) convertView.findViewById(R.id.spinner_item_image2);
    if (spinner.getId() == R.id.tp_spinner3 || spinner.getId() == R.id.jantri_spinner3)
    {
      // Position 0 gets no strip, and every later row gets a gray one. A found file turns the
      // strip teal.
      if (position == 0)
      {
        imageView2.setVisibility(View.GONE);
      }
      else
      {
        imageView2.setVisibility(View.VISIBLE);
        imageView2.setBackgroundColor(context.getResources().getColor(R.color.gray_400));
      }
    }
    if ( itemList.get(position).getFileName() != null)
    {
      if (checkStoragePermission())
      {
        // Looks for the same file name in three folders. If any one of them exists, the refresh
        // icon is shown.
        File file = new File(Environment.getExternalStorageDirectory()+"/.MEP/Tps/"+itemList.get(position).getFileName());
        File file2 = new File(Environment.getExternalStorageDirectory()+"/.MEP/JantriTp/"+itemList.get(position).getFileName());
        File file3 = new File(Environment.getExternalStorageDirectory()+"/.MEP/Jantri/"+itemList.get(position).getFileName());
        // A downloaded file exists: offer the refresh action
        if (file.exists() || file2.exists() || file3.exists())
        {
          imageView.setVisibility(View.VISIBLE);
          imageView.setImageResource(R.drawable.ic_sync_grey600_24dp);
          imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              if (onRefershListener != null)
              {
                // position is the final parameter captured when the row was drawn, so the listener
                // receives the row this icon belongs to.
                onRefershListener.onClick(view, position);
              }

            }
          });
          imageView2.setBackgroundColor(context.getResources().getColor(R.color.teal_500));
        }
      }
      else
      {
        imageView.setVisibility(View.GONE);
      }
    }


    return convertView;
  }

  @Override
  public int getCount() {
    return itemList.size();
  }

  private boolean checkStoragePermission() {
    // Casts context to Activity, so this adapter must be built with an Activity context or this
    // line throws ClassCastException.
    int readStorage = ContextCompat.checkSelfPermission((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE);

    return readStorage == PackageManager.PERMISSION_GRANTED;
  }


  public interface OnRefershListener
  {
    void onClick(View view, int position);
  }

  public void setOnRefershListener(MyAdapterTpJantriSpinner.OnRefershListener onRefershListener) {
    this.onRefershListener = onRefershListener;
  }
}
