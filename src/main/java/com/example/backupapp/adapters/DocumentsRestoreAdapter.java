/*
 * Lists RestoreModel document entries in rv_documents_layout rows. Each label is taken from the
 * file name at the end of the entry's path, cut at its first dot. Every row has a fixed document
 * icon and a checked or unchecked mark. The list is held by reference, so the caller's edits show
 * only after a notify call. Taps report the adapter position to OnClick, which owns selection.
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

public class DocumentsRestoreAdapter extends RecyclerView.Adapter<DocumentsRestoreAdapter.viewHolder> {

    private List<RestoreModel> modelArrayList;
    private Context context;
    private OnClick onClick;

    public DocumentsRestoreAdapter(Context context, List<RestoreModel> modelArrayList, OnClick onClick) {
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

        String path = modelArrayList.get(position).getPath();

        // With no slash, lastIndexOf gives -1 and substring(0) keeps the whole path.
        // "/docs/report.final.pdf" gives "report.final.pdf".
        int index = path.lastIndexOf("/");
        String fileName = path.substring(index+1);




        // The cut is at the first dot, not the last, so "report.final.pdf" shows "report". A
        // segment made only of dots leaves displayName null.
        String [] text = fileName.split("\\.");
        String displayName = null;
        if (text.length>0){
            displayName = text[0];
        }
        holder.docName.setText(displayName);
        // The icon is the same for every row and is not read from the model.
        holder.image.setImageResource(R.drawable.document_icon_blue);
        // Set in both branches, because recycled holders would otherwise keep the last row's mark.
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
            image = view.findViewById(R.id.icon_contact);
            check = view.findViewById(R.id.image_CB);
            docName = view.findViewById(R.id.doc_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when tapped and can be RecyclerView.NO_POSITION (-1)
                    // during removal.
                    onClick.onitemclick(getAdapterPosition());
                }
            });


        }
    }
}
