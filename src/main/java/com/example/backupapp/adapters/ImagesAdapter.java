/*
 * Shows BackupModel entries as image thumbnails, each with a checked or unchecked marker.
 * onBindViewHolder loads the entry's path through Glide and picks the marker from isChecked. A tap
 * anywhere on the row reports the row's adapter position to the OnClick callback. Binding only
 * reads the selection state, so the marker changes only after the list entry is updated and the
 * row is bound again.
 */
package com.example.backupapp.adapters;

import android.content.Context;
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

import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.viewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; item count and binding read it directly, so changes the
     * caller makes to this list show once the adapter is notified.
     */
    private List<BackupModel> modelArrayList;

    private OnClick onClick;

    public ImagesAdapter(Context context, List<BackupModel> modelArrayList, OnClick onClick) {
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

        // Glide takes the raw path string, and the load is tied to the lifecycle of the stored
        // context.
        Glide.with(context).load(backedPath).into(holder.image);

        // Both branches set the icon, so a recycled holder never keeps the previous row's marker.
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
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or laid out; the value is passed on as is.
                    onClick.onitemclick(getAdapterPosition());
                }
            });
        }
    }
}
