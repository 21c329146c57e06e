/*
 * Binds a list of BackupModel entries to rows of rv_apps_layout. Each row shows the entry's icon
 * drawable, its name up to the first dot, and a checked or unchecked mark. The list is held by
 * reference, so the caller owns it. After changing items or their checked state, the caller must
 * call a RecyclerView notify method for rows to redraw. Row taps are not handled here: each row
 * passes its adapter position to the OnClick callback, which decides what happens.
 */
package com.example.backupapp.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.backupapp.R;
import com.example.backupapp.interfaces.OnClick;
import com.example.backupapp.models.BackupModel;

import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.viewHolder> {

    /**
     * Shared with the caller, so getItemCount and every bind read its current contents rather than
     * a copy taken at construction.
     */
    private List<BackupModel> modelArrayList;
    private Context context;
    private OnClick onClick;

    public AppsAdapter(Context context, List<BackupModel> modelArrayList,OnClick onClick) {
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

        // The drawable is taken from the model as is. A null icon clears the image view instead of
        // keeping a recycled row's old icon.
        Drawable drawable = modelArrayList.get(position).getIcon();


        holder.image.setImageDrawable(drawable);

        // The name is cut at its first dot, so "Maps.apk" gives "Maps". A name made only of dots
        // splits to an empty array and leaves displayName null.
        String [] text = modelArrayList.get(position).getName().split("\\.");
        String displayName = null;
        if (text.length>0){
            displayName = text[0];
        }



        holder.appName.setText(displayName);
        // Both branches set an image, because a recycled holder still shows the mark of the row it
        // last displayed.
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
                    // The position is read at tap time, so it follows later inserts and moves.
                    // While the row is being removed it can be RecyclerView.NO_POSITION (-1).
                    onClick.onitemclick(getAdapterPosition());
                }
            });


        }
    }
}
