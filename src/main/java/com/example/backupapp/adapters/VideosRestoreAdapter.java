/*
 * Lists RestoreModel video entries with a thumbnail area and a checked or unchecked marker, using
 * the image grid row layout. Unlike the backup video list, it does not use Glide. The image comes
 * from BitmapFactory.decodeFile on the entry's path, read synchronously during binding. Row taps
 * send the adapter position to the OnClick callback.
 */
package com.example.backupapp.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.backupapp.R;
import com.example.backupapp.interfaces.OnClick;
import com.example.backupapp.models.RestoreModel;

import java.util.List;

public class VideosRestoreAdapter extends RecyclerView.Adapter<VideosRestoreAdapter.viewHolder> {
    private Context context;
    private List<RestoreModel> modelArrayList;
    private OnClick onClick;

    public VideosRestoreAdapter(Context context, List<RestoreModel> modelArrayList, OnClick onClick) {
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

        // decodeFile returns null when the file is missing or cannot be decoded, and
        // setImageBitmap(null) then leaves the view empty. The decode runs on the binding thread
        // and holds it for the whole read.
        Bitmap imageBitmap = BitmapFactory.decodeFile(backedPath);
        holder.image.setImageBitmap(imageBitmap);

        // Both branches set the marker, so a recycled holder is always reset.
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
                    // May be RecyclerView.NO_POSITION (-1) during removal; the callback receives
                    // it unchanged.
                    onClick.onitemclick(getAdapterPosition());
                }
            });

        }
    }
}
