/*
 * Shows a list of sphere images, each with a thumbnail, a title and a tap handler. Each bind asks
 * the ImageValues item for two URLs, one with 200 and one with Utils.DEVICE_WIDTH. The first is
 * loaded into the thumbnail. The second decides whether the item is clickable and whether its file
 * is already stored under the external-storage folder .MEP/Sphere; when the file is not there, the
 * thumbnail is dimmed to 20% opacity. The storage check runs only while READ_EXTERNAL_STORAGE is
 * granted.
 */
package com.dalnoza.propertybuzz.material.ui.property;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.ImageValues;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.File;
import java.util.List;

public class MyRecyclerAdapterSphere extends RecyclerView.Adapter<MyRecyclerAdapterSphere.ViewHolder>  {

    private List<ImageValues> sphereList;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder  {

        @BindView(R.id.sphere_image)
        ImageView mImage;

        @BindView(R.id.sphere_title)
        TextView mTitle;

        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public MyRecyclerAdapterSphere(List<ImageValues> sphereList, Context context){
        this.sphereList = sphereList;
        this.context = context;
    }

    /**
     * Sets a view's opacity from 0 (clear) to 1 (opaque). Below API level 11 it uses a zero-length
     * AlphaAnimation kept after it ends; otherwise it uses View.setAlpha.
     */
    @SuppressLint("NewApi")
    public static void setAlpha(View v, float alpha) {
        if (Build.VERSION.SDK_INT < 11) {
            AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
            animation.setDuration(0);
            animation.setFillAfter(true);
            v.startAnimation(animation);
        }
        else {
            v.setAlpha(alpha);
        }
    }

    @Override
    public MyRecyclerAdapterSphere.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_sphere, viewGroup, false);
        return new MyRecyclerAdapterSphere.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRecyclerAdapterSphere.ViewHolder holder, final int position){

        // Load Image
        String url200 = sphereList.get(position).getValue(context, 200);
        String urlDevice = sphereList.get(position).getValue(context, Utils.DEVICE_WIDTH);
        // A null load replaces any earlier image on the recycled view with the error drawable,
        // without centerCrop.
        if (url200 != null){
            Glide.with(context)
                    .load(url200)
                    .error(R.drawable.ic_property_grey600_48dp)
                    .centerCrop()
                    .into(holder.mImage);
        }else{
            Glide.with(context)
                    .load((String) null)
                    .error(R.drawable.ic_property_grey600_48dp)
                    .into(holder.mImage);
        }

        // Check if sphere is cached
        if (checkStoragePermission()) {
            String root = Environment.getExternalStorageDirectory() + "/.MEP/Sphere/";
            File dir = new File(root);
            if (!dir.exists()){
                setAlpha(holder.mImage, (float) 0.20);
            }else if (urlDevice != null){
                // The cached file is found by the last path segment of the device URL: a/b/x.jpg
                // gives x.jpg, checked at .MEP/Sphere/x.jpg. The thumbnail gets full opacity only
                // when that file exists, and 20% when the file, the folder or the URL is missing.
                String[] stringSplit = urlDevice.split("/");
                int stringSplitLength = stringSplit.length;
                String fileName = stringSplit[stringSplitLength - 1];
                File file = new File(Environment.getExternalStorageDirectory() + "/.MEP/Sphere/" + fileName);
                if (file.exists()) {
                    setAlpha(holder.mImage,(float)1);
                }else{
                    setAlpha(holder.mImage, (float) 0.20);
                }
            }else{
                setAlpha(holder.mImage, (float) 0.20);
            }
        }

        // Title
        if (sphereList.get(position).title != null){
            holder.mTitle.setText(sphereList.get(position).title);
        }else{
            holder.mTitle.setText("");
        }

        // Sphere clicked
        if (urlDevice != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemclick(v, position);
                    }
                }
            });
        }else{
            // Clearing the listener keeps a recycled view from firing an earlier row's handler
            // when this item has no device URL.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount(){
        return sphereList.size();
    }

    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener {
        void onItemclick(View view, int position);
    }

    /**
     * Checked on every bind through ContextCompat, so a grant made while the list is on screen
     * takes effect at the next bind.
     */
    private boolean checkStoragePermission(){
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED){
            return true;
        }
        return false;
    }
}
