package com.contrarywind.interfaces;

/**
 * Stand-in for Android-PickerView's com.contrarywind.interfaces.IPickerViewData (the library is
 * not served): an option that gives the text the picker's wheel shows for it.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
