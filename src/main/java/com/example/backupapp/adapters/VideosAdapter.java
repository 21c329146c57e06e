/*
 * Shows BackupModel video entries as thumbnails with a checked or unchecked marker, reusing the
 * image grid row layout. Glide loads each entry from a file Uri built from its path, and the
 * marker follows isChecked. A tap anywhere on the row sends its adapter position to the OnClick
 * callback. Selection changes are left to whoever owns the list.
 */
package com.example.backupapp.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.backupapp.R;
import com.example.backupapp.interfaces.OnClick;
import com.example.backupapp.models.BackupModel;

import java.io.File;
import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.viewHolder> {
    private Context context;
    private List<BackupModel> modelArrayList;
    private OnClick onClick;

    public VideosAdapter(Context context, List<BackupModel> modelArrayList, OnClick onClick) {
        this.context = context;
        this.modelArrayList = modelArrayList;
        this.onClick=onClick;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_images_layout, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        String backedPath = modelArrayList.get(position).getPath();
        // Wrapping the path in Uri.fromFile gives Glide an explicit file Uri; Glide can pull a
        // frame from a local video to use as the thumbnail.
        Glide.with(context).load(Uri.fromFile(new File(backedPath))).into(holder.image);

        // Both branches set an icon, so recycled holders never keep an old marker.
        if(modelArrayList.get(position).isChecked()){
            holder.check.setImageResource(R.drawable.checked_icon);
        }else{
            holder.check.setImageResource(R.drawable.unchecked_icon);
        }
    }

    @Override
    public int getItemCount() {
        return modelArrayList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView check;
        public viewHolder(@NonNull View view) {
            super(view);
            image=view.findViewById(R.id.images);
            check=view.findViewById(R.id.image_CB);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is
                    // being removed; the value reaches the callback unchanged.
                    onClick.onitemclick(getAdapterPosition());
                }
            });

        }
    }
}
