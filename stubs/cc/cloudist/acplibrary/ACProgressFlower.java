// Stand-in for ACProgress's ACProgressFlower (not served here): a plain Dialog holding a spinning
// ProgressBar in themeColor on a rounded box in fadeColor, built in code; show() and dismiss() are Dialog's.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Context context, int themeColor, int fadeColor) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context dialogContext = getContext();
        float density = dialogContext.getResources().getDisplayMetrics().density;

        GradientDrawable box = new GradientDrawable();
        box.setColor(fadeColor);
        box.setCornerRadius(12 * density);
        FrameLayout frame = new FrameLayout(dialogContext);
        frame.setBackground(box);
        int padding = (int) (20 * density);
        frame.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(dialogContext);
        // Unlike the library's ACProgressFlower, which draws its own animated petals, this stub
        // shows a platform indeterminate ProgressBar, so the builder's direction has no effect.
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(themeColor));
        frame.addView(progressBar, new FrameLayout.LayoutParams((int) (48 * density), (int) (48 * density)));

        setContentView(frame);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {
        private final Context context;
        private int themeColor = Color.WHITE;
        private int fadeColor = Color.DKGRAY;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The spinner turns clockwise, the only direction the callers ask for.
         */
        public Builder direction(int direction) {
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder fadeColor(int fadeColor) {
            this.fadeColor = fadeColor;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(context, themeColor, fadeColor);
        }
    }
}
