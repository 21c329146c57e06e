/*
 * Lists RestoreModel audio entries in rv_audios_layout rows. Each label is the last path segment
 * up to its first dot, shown next to a fixed audio icon, a checked mark and a size. The byte count
 * is divided by 1024 for each step up to KB, MB or GB, each step overwriting the text the one
 * before it set. The list is the caller's own, so edits need a notify call. Taps send the adapter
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
import com.example.backupapp.models.RestoreModel;

import java.util.List;

public class AudiosRestoreAdapter extends RecyclerView.Adapter<AudiosRestoreAdapter.viewHolder> {

    private List<RestoreModel> modelArrayList;
    private Context context;
    private OnClick onClick;

    public AudiosRestoreAdapter(Context context, List<RestoreModel> modelArrayList, OnClick onClick) {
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
        String path = modelArrayList.get(position).getPath();
        // With no slash, lastIndexOf gives -1 and substring(0) keeps the whole path as the file
        // name.
        int index = path.lastIndexOf("/");
        String fileName = path.substring(index+1);

        // The cut is at the first dot: "/music/live.set.mp3" gives "live". A segment made only of
        // dots splits to an empty array, so displayName stays null.
        String [] text = fileName.split("\\.");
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
            // Long division happens before the float conversion, so 2047 bytes gives kb 1 and
            // shows "1KB".
            float kb = size/1024;
            holder.audioSize.setText((int) kb +"KB");
            // 3,145,728 bytes gives kb 3072, which is at least 1024, so mb is 3.0 and the text
            // becomes "3MB".
            if (kb>=1024) {
                float mb = kb / 1024;
                holder.audioSize.setText((int) mb +"MB");
                if (mb>=1024){
                    // 2,147,483,648 bytes gives kb 2,097,152, then mb 2048, then 2.0, shown as
                    // "2GB".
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
            image = view.findViewById(R.id.icon_contact);
            check = view.findViewById(R.id.image_CB);
            audioName = view.findViewById(R.id.doc_name);
            audioSize = view.findViewById(R.id.audio_size);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when tapped. It can be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed.
                    onClick.onitemclick(getAdapterPosition());
                }
            });


        }
    }
}
