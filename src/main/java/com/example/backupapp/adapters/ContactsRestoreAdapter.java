/*
 * Lists RestoreModel contact entries in rv_contacts_layout rows. Each row shows only a label taken
 * from the last path segment up to its first dot. The number line is hidden on every bind, and a
 * check image reflects isChecked. The list belongs to the caller, which must call a notify method
 * after edits. Taps pass the adapter position to OnClick.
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

public class ContactsRestoreAdapter extends RecyclerView.Adapter<ContactsRestoreAdapter.viewHolder> {

    private List<RestoreModel> modelArrayList;
    private Context context;
    private OnClick onClick;

    public ContactsRestoreAdapter(Context context, List<RestoreModel> modelArrayList, OnClick onClick) {
        this.context =context;
        this.modelArrayList =modelArrayList;
        this.onClick = onClick;
    }


    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_contacts_layout, parent, false);
        return new viewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {


        String path = modelArrayList.get(position).getPath();

        // lastIndexOf gives -1 with no slash, so substring(0) keeps the whole path.
        // "/backups/contacts/Alice.vcf" gives fileName "Alice.vcf".
        int index = path.lastIndexOf("/");
        String fileName = path.substring(index+1);

        // There is no null or empty check here. A path ending in "/" splits to one empty string,
        // so displayName is "".
        String displayName = null;

            // "Alice.vcf" splits to ["Alice", "vcf"], so the label is "Alice". A name with several
            // dots keeps only the part before the first.
            String[] text = fileName.split("\\.");


            if (text.length > 0) {
                displayName = text[0];
            }
        holder.contactName.setText(displayName);
        // GONE also frees the number line's space in the row. It is set on each bind, and nothing
        // in this adapter makes the line visible again.
        holder.contactNumber.setVisibility(View.GONE);


        // Set in both branches so a recycled holder does not keep a stale mark.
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
        ImageView check;
        TextView contactName,contactNumber;

        public viewHolder(@NonNull View view) {
            super(view);
            contactName = view.findViewById(R.id.contact_name);
            contactNumber = view.findViewById(R.id.contact_number);
            check = view.findViewById(R.id.image_CB);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the position is sent, so the receiver must index the same list this
                    // adapter was given.
                    onClick.onitemclick(getAdapterPosition());
                }
            });


        }
    }
}
