/*
 * Stand-in for com.contrarywind.interfaces.IPickerViewData of the Android-PickerView library
 * (not served by any registry): an item that tells the picker wheel what text to show for it.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
