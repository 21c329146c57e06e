/*
 * Lists RecentModel files with their file name, a readable size and an icon chosen from the path's
 * extension. The size text is worked out by repeated integer division by 1024. For images and MP4
 * videos the icon is a Glide thumbnail of the file itself. Audio, document, APK and contact files
 * instead get a fixed icon on a colored gradient. Tapping a row reports its adapter position to
 * the OnClick callback.
 */
package com.example.backupapp.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.backupapp.R;
import com.example.backupapp.interfaces.OnClick;
import com.example.backupapp.models.RecentModel;

import java.io.File;
import java.util.List;

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.viewHolder> {
    private Context context;
    private List<RecentModel> modelArrayList;
    private OnClick onClick;
    public RecentAdapter(Context context, List<RecentModel> modelArrayList, OnClick onClick) {
        this.context = context;
        this.modelArrayList = modelArrayList;
        this.onClick=onClick;
    }
    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_recent_layout, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
 String path = modelArrayList.get(position).getPath();
        long length = modelArrayList.get(position).getSize();
        Log.e("TAG", "onBindViewHolder: "+length );
        // Each step divides by 1024, truncates, and overwrites the text, so only the largest unit
        // reached stays. For example, 5,000,000 bytes becomes 4882 KB and then 4 MB, while 1023
        // bytes shows "1023 B". There is no unit above GB, so very large values stay in GB.
        if(length >= 1024){
            length =length/1024;
            holder.Size.setText(length+" KB");
            if(length >= 1024){
                length =length/1024;
                holder.Size.setText(length+" MB");
                if(length >= 1024){
                    length =length/1024;
                    holder.Size.setText(length+" GB");
                }
            }
        }else{
            holder.Size.setText(length+" B");
        }
        // With no "/" in the path, lastIndexOf gives -1 and the +1 makes the start 0, so the whole
        // path is used as the name. A path ending in "/" gives an empty name.
        String name = path.substring(path.lastIndexOf("/") + 1);

        holder.Name.setText(name);

        // A recycled row may still have a thumbnail load pending, which would later replace the
        // icon set below, so it is cleared first.
        Glide.with(context).clear(holder.image);
        // Extension checks are case-sensitive, so ".JPG" matches none of them. A path that matches
        // no branch keeps the background and scale type the recycled view last had.
        if(path.endsWith(".png")||path.endsWith(".jpg")||path.endsWith(".gif")||path.endsWith(".svg")){
            // Glide loads a file Uri built from the path, and CENTER_CROP fills the view with the
            // thumbnail.
            Glide.with(context).load(Uri.fromFile(new File(path))).into(holder.image);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else if(path.endsWith(".mp4")){
            // MP4 paths go through Glide the same way; Glide can decode a frame from a local video
            // file to use as the thumbnail.
            Glide.with(context).load(Uri.fromFile(new File(path))).into(holder.image);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);;
        }else if(path.endsWith(".mp3")){
            // Fixed icons use CENTER_INSIDE, so the drawable is never scaled up and sits centered
            // on its gradient background.
            holder.image.setBackgroundResource(R.drawable.gradient_skyblue_audio);
            holder.image.setImageResource(R.drawable.audio_icon);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }else if(path.endsWith(".txt")||path.endsWith(".pdf")||path.endsWith(".csv")){
            holder.image.setImageResource(R.drawable.document_icon);
            holder.image.setBackgroundResource(R.drawable.gradient_purple);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }else if(path.endsWith(".apk")){
            holder.image.setImageResource(R.drawable.apps_icon);
            holder.image.setBackgroundResource(R.drawable.gradient_green);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }else if(path.endsWith(".vcf")){
            holder.image.setImageResource(R.drawable.contacts_icon);
            holder.image.setBackgroundResource(R.drawable.gradient_red);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    @Override
    public int getItemCount() {
        return modelArrayList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView Name,Size;
        public viewHolder(@NonNull View view) {
            super(view);
            image =view.findViewById(R.id.icon);
            Name=view.findViewById(R.id.name);
            Size=view.findViewById(R.id.size);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position may be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed; it is forwarded as is.
                    onClick.onitemclick(getAdapterPosition());
                }
            });

        }


    }
}
