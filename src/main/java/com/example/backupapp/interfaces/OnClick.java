/*
 * Single-method callback that takes an int; each implementer decides what onitemclick does with
 * it.
 */
package com.example.backupapp.interfaces;

public interface OnClick {
    void onitemclick(int i);
}
