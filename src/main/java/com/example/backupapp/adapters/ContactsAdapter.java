/*
 * Lists BackupModel contact entries in rv_contacts_layout rows. The first text line is built from
 * getPath, cut at its first dot. The second line shows getName unchanged, and a check image
 * reflects isChecked. The caller owns the list and must call a notify method after changing it.
 * Taps forward the row's adapter position to OnClick, which handles selection.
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

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.viewHolder> {

    private List<BackupModel> modelArrayList;
    private Context context;
    private OnClick onClick;

    public ContactsAdapter(Context context, List<BackupModel> modelArrayList, OnClick onClick) {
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


        // The text shown in the name field comes from getPath, not getName.
        String path = modelArrayList.get(position).getPath();
        String displayName = null;
        // A null or empty path leaves displayName null.
        if (path!=null) {
            if (!path.equals("")) {

                // "John.vcf" gives "John". A value made only of dots gives an empty array, which
                // also leaves displayName null.
                String[] text = path.split("\\.");


                if (text.length > 0) {
                    displayName = text[0];
                }
            }
        }
        // The value from getName goes to the number line, not the name line.
        String number = modelArrayList.get(position).getName();


        // A null displayName makes the TextView show no text, so the row's name line is simply
        // blank.
        holder.contactName.setText(displayName);
        holder.contactNumber.setText(number);


        // Both branches set the image, because recycled holders keep the mark from their last row.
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
                    // The position is read at tap time and can be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed.
                    onClick.onitemclick(getAdapterPosition());
                }
            });


        }
    }
}
