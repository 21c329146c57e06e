/*
 * Binds BackupModel audio entries to rv_audios_layout rows. Each row gets a fixed audio icon, the
 * name cut at its first dot, a checked mark and a readable size. The size is divided by 1024 for
 * each step through KB, MB and GB, and each step overwrites the text the one before it set. The
 * caller owns the list and must call a notify method after edits. Taps forward the row's adapter
 * position to OnClick.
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
import com.example.backupapp.models.BackupModel;

import java.util.List;

public class AudiosAdapter extends RecyclerView.Adapter<AudiosAdapter.viewHolder> {

    private List<BackupModel> modelArrayList;
    private Context context;
    private OnClick onClick;

    public AudiosAdapter(Context context, List<BackupModel> modelArrayList, OnClick onClick) {
        this.context =context;
        this.modelArrayList =modelArrayList;
        this.onClick = onClick;
    }


    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_audios_layout, parent, false);
        return new viewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

        holder.image.setImageResource(R.drawable.audio_icon_blue);
        String name = modelArrayList.get(position).getName();

        // "song.mp3" gives "song". A name made only of dots gives an empty array, so displayName
        // stays null.
        String [] text = name.split("\\.");
        String displayName = null;
        if (text.length>0){
            displayName = text[0];
        }

        holder.audioName.setText(displayName);
        if (modelArrayList.get(position).isChecked()){
            holder.check.setImageResource(R.drawable.checked_icon);
        }else{
            holder.check.setImageResource(R.drawable.unchecked_icon_gray);
        }

        // Sizes under 1024 bytes show in bytes, e.g. "512B".
        long size = modelArrayList.get(position).getSize();
        if (size>=1024){
            // size/1024 is long division done before the float conversion, so kb is always a whole
            // number: 1536 bytes gives 1 and shows "1KB".
            float kb = size/1024;
            holder.audioSize.setText((int) kb +"KB");
            // Each larger unit replaces the text just set. 5,242,880 bytes gives kb 5120, then mb
            // 5.0, so "5MB" is what stays.
            if (kb>=1024) {
                float mb = kb / 1024;
                holder.audioSize.setText((int) mb +"MB");
                if (mb>=1024){
                    // The int cast truncates. 1,610,612,736 bytes gives kb 1,572,864, mb 1536,
                    // then 1.5 GB, shown as "1GB".
                    holder.audioSize.setText((int) (mb/1024) +"GB");
                }
            }
        } else {
            holder.audioSize.setText(size + "B");
        }


    }

    @Override
    public int getItemCount() {
        return modelArrayList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        ImageView image,check;
        TextView audioName,audioSize;

        public viewHolder(@NonNull View view) {
            super(view);
            // These IDs must exist in rv_audios_layout. If one is missing, findViewById returns
            // null and the first bind that uses it throws.
            image = view.findViewById(R.id.icon_contact);
            check = view.findViewById(R.id.image_CB);
            audioName = view.findViewById(R.id.doc_name);
            audioSize = view.findViewById(R.id.audio_size);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the position is passed on. The OnClick owner looks up the model in its
                    // own list, so that list must be the one given to this adapter.
                    onClick.onitemclick(getAdapterPosition());
                }
            });


        }
    }
}
