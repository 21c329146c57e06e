/*
 * Lists LanguageModel entries, each shown as a language name with a selection marker. Binding sets
 * the name and shows either the checked icon or a gray unchecked icon, depending on isChecked.
 * Only the marker icon reacts to taps, passing the row's adapter position to the OnClick callback.
 * Binding only reads isChecked, so the marker changes after the list entry is updated and the row
 * is bound again.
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
import com.example.backupapp.models.LanguageModel;

import java.util.List;

public class LanguageSelectionAdapter extends RecyclerView.Adapter<LanguageSelectionAdapter.viewHolder> {
    private Context context;
    private List<LanguageModel> modelArrayList;
    private OnClick onClick;

    public LanguageSelectionAdapter(Context context, List<LanguageModel> modelArrayList, OnClick onClick) {
        this.context = context;
        this.modelArrayList = modelArrayList;
        this.onClick=onClick;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_language_layout, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        String language = modelArrayList.get(position).getLanguageName();
        holder.languageName.setText(language);

        // Uses the gray unchecked icon rather than the plain one used by the image lists; both
        // branches set it, so recycled rows are reset.
        if(modelArrayList.get(position).isChecked()){
            holder.check.setImageResource(R.drawable.checked_icon);
        }else{
            holder.check.setImageResource(R.drawable.unchecked_icon_gray);
        }     }

    @Override
    public int getItemCount() {
        return modelArrayList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        ImageView check;
        TextView languageName;
        public viewHolder(@NonNull View view) {
            super(view);
            check=view.findViewById(R.id.selectedLanguage);
            languageName=view.findViewById(R.id.langugeName);
            // The listener sits on the check icon, not the whole row, so taps on the language name
            // are not reported.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // May be RecyclerView.NO_POSITION (-1) while the row is leaving the list; it
                    // is passed on unchanged.
                    onClick.onitemclick(getAdapterPosition());
                }
            });
        }
    }
}
