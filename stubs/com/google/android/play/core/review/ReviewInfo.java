// Stand-in for Play Core 1.x's ReviewInfo (not served here): the ticket that the stand-in
// ReviewManager's requestReviewFlow gives and launchReviewFlow takes back.
package com.google.android.play.core.review;

public final class ReviewInfo {

    ReviewInfo() {
    }
}
