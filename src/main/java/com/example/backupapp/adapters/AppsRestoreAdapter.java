/*
 * Shows RestoreModel entries in rv_apps_layout rows. Each label comes from the entry's path rather
 * than a stored name, and every row has a fixed apps icon and a checked or unchecked mark. The
 * list is kept by reference, so the caller's later changes appear only after a RecyclerView notify
 * call. Row taps report the adapter position through OnClick. The checked state is read from the
 * models on each bind and is never changed here.
 */
package com.example.backupapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.backupapp.R;
import com.example.backupapp.interfaces.OnClick;
import com.example.backupapp.models.RestoreModel;

import java.util.List;

public class AppsRestoreAdapter extends RecyclerView.Adapter<AppsRestoreAdapter.viewHolder> {

    private List<RestoreModel> modelArrayList;
    private Context context;
    private OnClick onClick;

    public AppsRestoreAdapter(Context context, List<RestoreModel> modelArrayList, OnClick onClick) {
        this.context =context;
        this.modelArrayList =modelArrayList;
        this.onClick = onClick;
    }


    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_apps_layout, parent, false);
        return new viewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

        String path = modelArrayList.get(position).getPath();
        // lastIndexOf gives -1 when there is no slash, so substring(0) keeps the whole path.
        // "/sdcard/Backup/Maps.apk" gives index 14 and fileName "Maps.apk".
        int index = path.lastIndexOf("/");
        String fileName = path.substring(index+1);




        // "Maps.apk" gives "Maps". A path ending in "/" leaves an empty segment, so displayName
        // becomes "".
        String [] text = fileName.split("\\.");
        String displayName = null;
        if (text.length>0){
            displayName = text[0];
        }

        holder.appName.setText(displayName);
        // The icon is fixed and not read from the model, so every restore row looks the same apart
        // from its label and mark.
        holder.image.setImageResource(R.drawable.apps_icon_blue);

        // Set in both branches so a recycled holder does not keep the previous row's mark.
        if (modelArrayList.get(position).isChecked()){
            holder.check.setImageResource(R.drawable.checked_icon);
        }else{
            holder.check.setImageResource(R.drawable.unchecked_icon_gray);
        }


    }

    @Override
    public int getItemCount() {
        return modelArrayList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        ImageView image,check;
        TextView appName;

        public viewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.app_image);
            check = view.findViewById(R.id.image_CB);
            appName = view.findViewById(R.id.app_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read when tapped, so the position matches the row's current place. It can be
                    // RecyclerView.NO_POSITION (-1) during removal.
                    onClick.onitemclick(getAdapterPosition());
                }
            });


        }
    }
}
