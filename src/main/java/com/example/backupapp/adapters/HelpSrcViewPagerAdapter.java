/*
 * Supplies the pages of a ViewPager, each inflated from helpingscreendesign with one image, a
 * two-part HTML heading and a bottom string. getCount comes from bottomText, so images and
 * bottomText must stay the same length and in page order. instantiateItem must also have a heading
 * branch for every position. Pages are added to the container in instantiateItem and removed in
 * destroyItem. The returned root view is itself the page key that isViewFromObject compares.
 */
package com.example.backupapp.adapters;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.example.backupapp.R;

public class HelpSrcViewPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Holds the heading HTML for the page being built. Because it is a field, a position with no
     * branch below would reuse the previous page's heading.
     */
    String text;

    int[] images ={
            R.drawable.hs_1,
            R.drawable.hs_2,
            R.drawable.hs_3,
            R.drawable.hs_4,
            R.drawable.hs_5
    };
    int[] bottomText ={

            R.string.hp1_bottom_text,
            R.string.hp2_bottom_text,
            R.string.hp3_bottom_text,
            R.string.hp4_bottom_text,
            R.string.hp5_bottom_text
    };
    public HelpSrcViewPagerAdapter(Context context)
    {
        this.context=context;
    }

    @Override
    public int getCount() {
        // Five pages, one per bottom string. images is indexed with the same position, so it needs
        // at least as many entries.
        return bottomText.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Compares by reference, since the page view is also its key. The cast requires the
        // layout's root to be a ConstraintLayout, or it throws ClassCastException.
        return view==(ConstraintLayout)object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The inflater is fetched again on each call and stored in the field. The field is only
        // used within this call.
        layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=layoutInflater.inflate(R.layout.helpingscreendesign,container,false);
        ImageView imageView=view.findViewById(R.id.helpingImage);
        TextView topTextView=view.findViewById(R.id.topText);
        TextView bottomTextView=view.findViewById(R.id.botttomText);

        // An OutOfMemoryError while decoding the drawable is caught and logged, so the page still
        // shows its texts without an image.
        try {
            imageView.setImageResource(images[position]);
        }catch (OutOfMemoryError error){
            Log.e("TAG", "instantiateItem: "+error );
        }

        if (position ==0) {
            // The first phrase is black and the second is bold in #438FFF. Html.fromHtml turns
            // these tags into styled spans for the TextView.
            text = "<font color=" + "#000000" + ">"+context.getString(R.string.cloud_text) +"</font> <font color="+ "#438FFF"+"><b>"+context.getString(R.string.storage_text)+"</b> </font>";
        }else if (position ==1){
            text = "<font color=" + "#000000" + ">"+context.getString(R.string.quick_text) +"</font> <font color="+ "#438FFF"+"><b>"+context.getString(R.string.backup_text)+"</b> </font>";
        }else if (position ==2){
            text = "<font color=" + "#000000" + ">"+context.getString(R.string.quick_text) +"</font> <font color="+ "#438FFF"+"><b>"+context.getString(R.string.restore_text)+"</b> </font>";
        }else if (position ==3){
            text = "<font color=" + "#000000" + ">"+context.getString(R.string.file_text) +"</font> <font color="+ "#438FFF"+"><b>"+context.getString(R.string.sharing_text)+"</b> </font>";
        }else if (position ==4){
            text = "<font color=" + "#000000" + ">"+context.getString(R.string.go_text) +"</font> <font color="+ "#438FFF"+"><b>"+context.getString(R.string.premium_text)+"</b> </font>";
        }

        topTextView.setText(Html.fromHtml(text));
        bottomTextView.setText(bottomText[position]);

        // The PagerAdapter contract needs the page added to the container here. The view returned
        // is the object later passed to isViewFromObject and destroyItem.
        container.addView(view);
        return view ;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view added in instantiateItem. The cast has the same ConstraintLayout
        // requirement as in isViewFromObject.
        container.removeView((ConstraintLayout)object);
    }
}
