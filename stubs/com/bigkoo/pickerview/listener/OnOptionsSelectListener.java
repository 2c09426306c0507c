/*
 * Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectListener of the Android-PickerView
 * library (not served by any registry): told the chosen index of each wheel when the picker's
 * confirm button is tapped.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** options2 and options3 are 0 for levels the picker does not have; v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
