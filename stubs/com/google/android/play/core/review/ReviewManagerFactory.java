// Stand-in for Play Core 1.x's ReviewManagerFactory (not served here): gives the stand-in
// ReviewManager, which completes as Play does when it shows no review card.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
