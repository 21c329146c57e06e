/*
 * Lists RestoreModel entries as image thumbnails with a checked or unchecked marker, using the
 * same row layout as the backup image list. Binding first decodes the file synchronously with
 * BitmapFactory so the view has an image at once. It then starts a Glide load for the same path,
 * whose result replaces the decoded bitmap once it loads. Row taps go to the OnClick callback by
 * adapter position, and the checked state is read from the shared list.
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

import com.bumptech.glide.Glide;
import com.example.backupapp.R;
import com.example.backupapp.interfaces.OnClick;
import com.example.backupapp.models.RestoreModel;

import java.util.List;

public class ImagesRestoreAdapter extends RecyclerView.Adapter<ImagesRestoreAdapter.viewHolder> {
    private Context context;
    private List<RestoreModel> modelArrayList;
    private OnClick onClick;
    public ImagesRestoreAdapter(Context context, List<RestoreModel> modelArrayList, OnClick onClick) {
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
        // decodeFile reads the whole file on the binding thread and returns null when the file is
        // missing or cannot be decoded; setImageBitmap(null) then leaves the view blank.
        Bitmap imageBitmap = BitmapFactory.decodeFile(backedPath);
        holder.image.setImageBitmap(imageBitmap);

        // Setting the icon in both branches resets the marker on recycled holders.
        if(modelArrayList.get(position).isChecked()){
            holder.check.setImageResource(R.drawable.checked_icon);
        }else{
            holder.check.setImageResource(R.drawable.unchecked_icon);
        }

        // Started after the synchronous decode, so the Glide result is what the view shows once
        // the load finishes.
        Glide.with(context).load(backedPath).into(holder.image);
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
                public void onClick(View view) {
                    // The position may be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed; it is forwarded unchecked.
                    onClick.onitemclick(getAdapterPosition());
                }
            });
        }
    }
}
