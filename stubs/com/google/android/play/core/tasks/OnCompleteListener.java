// Stand-in for Play Core 1.x's OnCompleteListener (not served here), for the stand-in Task.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
