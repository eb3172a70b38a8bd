/*
 * Shows a list of image files as page thumbnails, each labelled with a page number, and highlights
 * one current page. getView inflates or reuses a row, has Glide load the file into its image, and
 * sets the background by comparing the row position with currentItemPosition. setCurrentItem
 * changes that index and redraws every row. Row clicks go, with their position, to the listener
 * given to setOnItemClickListener, if one is set.
 */
package com.dalnoza.propertybuzz.material.ui.propertybuzz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;

import java.io.File;
import java.util.List;

public class ImagePagingAdapter extends BaseAdapter {
    private Context context;
    private List<File> fileList;
    /**
     * Index of the highlighted page, starting at the first; a value outside 0..getCount()-1 leaves
     * no row highlighted.
     */
    private int currentItemPosition = 0;
    private OnItemClickListener onItemClickListener;

    public ImagePagingAdapter(Context context, List<File> fileList) {
        this.fileList = fileList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fileList.size();
    }

    @Override
    public File getItem(int position) {
        return fileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.list_item_image, parent, false);
        }
        ImageView mImageView = convertView.findViewById(R.id.epaper_paging_image);
        TextView mTextView = convertView.findViewById(R.id.epaper_paging_text);
        Glide.with(context).load(fileList.get(position).getAbsoluteFile()).fitCenter().into(mImageView);
        // The label is 1-based, so position 0 reads "Page 1".
        mTextView.setText("Page " + (position + 1));

        // A new listener is attached on every call, so a reused row reports the position it was
        // last bound to.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemclick(v, position);
                }
            }
        });

        // Both branches set a background because a reused row may still carry the highlight from
        // its earlier position.
        if (position == currentItemPosition)
            convertView.setBackgroundResource(R.color.trasparent_background_95);
        else
            convertView.setBackgroundResource(R.color.trasparent_background_00);

        return convertView;
    }

    public void setCurrentItem(int position) {
        currentItemPosition = position;
        // Redraws all rows so the old highlight is cleared and the new one applied.
        notifyDataSetChanged();
    }

    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener {
        void onItemclick(View v, int position);
    }
}
