/*
 * Binds BackupModel document entries to rv_documents_layout rows, each with a fixed document icon,
 * the entry name and a checked or unchecked mark. Unlike the other adapters here, the name is
 * shown in full, with no cut at a dot. The list is held by reference, so the caller must call a
 * notify method after changing items or their checked state. Taps pass the row's adapter position
 * to OnClick.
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

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.viewHolder> {

    private List<BackupModel> modelArrayList;
    private Context context;
    private OnClick onClick;

    public DocumentsAdapter(Context context, List<BackupModel> modelArrayList, OnClick onClick) {
        this.context =context;
        this.modelArrayList =modelArrayList;
        this.onClick = onClick;
    }


    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_documents_layout, parent, false);
        return new viewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

        // The name is shown as is, extension included, so "notes.pdf" stays "notes.pdf".
        String name = modelArrayList.get(position).getName();
        holder.docName.setText(name);
        holder.image.setImageResource(R.drawable.document_icon_blue);
        // Both branches set an image, because a recycled holder shows the previous row's mark
        // until it is replaced.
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
        TextView docName;

        public viewHolder(@NonNull View view) {
            super(view);
            // These IDs must exist in rv_documents_layout. A missing one makes findViewById return
            // null, and the bind that uses it throws.
            image = view.findViewById(R.id.icon_contact);
            check = view.findViewById(R.id.image_CB);
            docName = view.findViewById(R.id.doc_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time and can be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed.
                    onClick.onitemclick(getAdapterPosition());
                }
            });


        }
    }
}
