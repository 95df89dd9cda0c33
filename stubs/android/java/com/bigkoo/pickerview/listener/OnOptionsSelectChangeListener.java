package com.bigkoo.pickerview.listener;

/**
 * Stand-in for Android-PickerView's listener.OnOptionsSelectChangeListener (the library is not
 * served): told the indexes whenever a wheel turns.
 */
public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
