/*
 * Replaces the standard spinner popup with an AlertDialog. The dialog has a custom title, made of
 * the text from setTitle plus an image, and a single-choice list built from the spinner's current
 * adapter. Choosing a row sets the selection and closes the dialog. Tapping the title image
 * cancels the dialog and notifies an OnDownloadAllListener. Both the title and the adapter are
 * read when the dialog is built, so set them before the user taps.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import com.dalnoza.propertybuzz.material.R;

public class MyTpJantriSpinner extends AppCompatSpinner implements DialogInterface.OnClickListener {
    /**
     * A single wrapper that is reused; its inner adapter is replaced on each click.
     */
    private MyTpJantriSpinner.DropDownAdapter dropDownAdapter;
    /**
     * Starts empty, so the dialog title is blank until setTitle is called.
     */
    String title = "";
    private MyTpJantriSpinner.OnDownloadAllListener onDownloadAllListener;

    public MyTpJantriSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The adapter may not be set yet at this point. performClick wraps it again before each
        // use, and DropDownAdapter's null checks cover a null adapter until then.
        dropDownAdapter = new MyTpJantriSpinner.DropDownAdapter(getAdapter());
        setPrompt("");
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public boolean performClick() {

        // Get the context and build the dialog
        final Context context = getContext();
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_custom_spinner_title, null, false);

        TextView tv = layout.findViewById(R.id.spinner_title);
        final ImageView ivdownloadarchive = layout.findViewById(R.id.spinner_title_image);

        tv.setText(title);

        // Picks up whatever adapter has been set since construction or since the last click.
        dropDownAdapter.setAdapter(getAdapter());


        // Passing this as the choice listener sends row taps to onClick below. The current
        // selection is shown pre-checked.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(layout)
                .setSingleChoiceItems(dropDownAdapter, getSelectedItemPosition(), this)
                .show();

        ivdownloadarchive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cancelling closes the dialog without changing the selection, then the listener
                // runs.
                dialog.cancel();
                if (onDownloadAllListener != null)
                {
                    onDownloadAllListener.onClick(layout);
                }

            }
        });

        // Returning true without calling super keeps the stock spinner popup from opening as well.
        return true;
    }

    /**
     * which is the index of the tapped row, so tapping the third row selects position 2 before the
     * dialog closes.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set the selection and dismiss the dialog
        setSelection(which);
        dialog.dismiss();
    }

    public void setOnDownloadAllListener(MyTpJantriSpinner.OnDownloadAllListener onDownloadAllListener) {
        this.onDownloadAllListener = onDownloadAllListener;
    }

    public interface OnDownloadAllListener
    {
        void onClick(View view);
    }

    class DropDownAdapter implements ListAdapter, SpinnerAdapter {
        private SpinnerAdapter mAdapter;

        public DropDownAdapter(SpinnerAdapter adapter) { this.mAdapter = adapter; }

        public void setAdapter(SpinnerAdapter adapter) {this.mAdapter = adapter; }


        @Override public int getViewTypeCount() { return 1; }

        @Override public boolean isEnabled(int position) { return true; }

        @Override public int getCount() {return mAdapter == null ? 0 : mAdapter.getCount(); }

        @Override public Object getItem(int position) { return mAdapter == null ? null : mAdapter.getItem(position); }

        @Override public long getItemId(int position) { return mAdapter == null ? -1 : mAdapter.getItemId(position); }

        @Override public int getItemViewType(int position) { return 0; }

        /**
         * Every row is drawn with the wrapped adapter's dropdown view, so the dialog shows rows
         * such as those with the icons MyAdapterTpJantriSpinner adds.
         */
        @Override public View getView(int position, View convertView, ViewGroup parent) { return getDropDownView(position, convertView, parent); }

        @Override public boolean hasStableIds() { return mAdapter != null && mAdapter.hasStableIds(); }

        @Override public boolean isEmpty() { return getCount() == 0; }

        @Override public boolean areAllItemsEnabled() { return true; }

        @Override public void registerDataSetObserver(DataSetObserver observer) { if (mAdapter != null) mAdapter.registerDataSetObserver(observer); }

        @Override public void unregisterDataSetObserver(DataSetObserver observer) { if (mAdapter != null) mAdapter.unregisterDataSetObserver(observer); }

        @Override public View getDropDownView(int position, View convertView, ViewGroup parent) { return mAdapter == null ? null : mAdapter.getDropDownView(position, convertView, parent); }

    }

}
