/*
 * Builds the restore-side category list in the same way as the quick backup list. Each
 * QuickBackupModel becomes a row with a name, an icon, an item count and a selection marker,
 * inflated from the same quick-backup row layout. The background gradient is picked by matching
 * the name against localized category strings. Taps on the marker report the adapter position to
 * OnClick, and the marker follows isChecked on each bind.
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
import com.example.backupapp.models.QuickBackupModel;

import java.util.List;

public class QuickRestoreAdapter extends RecyclerView.Adapter<QuickRestoreAdapter.viewHolder> {
    private Context context;
    private List<QuickBackupModel> modelArrayList;
    private OnClick onClick;

    public QuickRestoreAdapter(Context context, List<QuickBackupModel> modelArrayList, OnClick onClick) {
        this.context = context;
        this.modelArrayList = modelArrayList;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_quickbackup_layout, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        String name = modelArrayList.get(position).getName();
        holder.type.setText(name);
        int drawable = modelArrayList.get(position).getDrawable();
        holder.image.setImageResource(drawable);
        // For example, getItems() of 0 gives "0 " plus the item_text string; the resource is
        // looked up again on every bind.
        holder.items.setText(modelArrayList.get(position).getItems()+" "+context.getResources().getString(R.string.item_text));

        // Setting the icon in both branches clears any marker left over from a recycled row.
        if(modelArrayList.get(position).isChecked()){
            holder.check.setImageResource(R.drawable.checked_icon);
        }else{
            holder.check.setImageResource(R.drawable.unchecked_icon_gray);
        }
        // Names are compared exactly against the resource strings of the current locale. If no
        // branch matches, no background is set and a recycled view keeps the gradient it had
        // before.
        if(name.equals(context.getResources().getString(R.string.image_text))){
            holder.image.setBackgroundResource(R.drawable.gradient_pink);
        }else  if(name.equals(context.getResources().getString(R.string.video_text))){
            holder.image.setBackgroundResource(R.drawable.gradient_yellow);
        }else  if(name.equals(context.getResources().getString(R.string.audio_text))){
            holder.image.setBackgroundResource(R.drawable.gradient_skyblue_audio);
        }else  if(name.equals(context.getResources().getString(R.string.document_text))){
            holder.image.setBackgroundResource(R.drawable.gradient_purple);
        }else  if(name.equals(context.getResources().getString(R.string.app_text))){
            holder.image.setBackgroundResource(R.drawable.gradient_green);
        }else  if(name.equals(context.getResources().getString(R.string.contact_text))){
            holder.image.setBackgroundResource(R.drawable.gradient_red);
        }

    }

    @Override
    public int getItemCount() {
        return modelArrayList.size();

    }

    public class viewHolder extends RecyclerView.ViewHolder {
        ImageView check;
        ImageView image;
        TextView type,items;
        public viewHolder(@NonNull View view) {
            super(view);
            image=view.findViewById(R.id.image);
            check=view.findViewById(R.id.check);
            type=view.findViewById(R.id.textType);
            items=view.findViewById(R.id.items);

            // Only the check icon has a listener; taps elsewhere on the row are not reported.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Can be RecyclerView.NO_POSITION (-1) during removal; the callback receives
                    // it unchanged.
                    onClick.onitemclick(getAdapterPosition());
                }
            });
        }
    }
}
