/*
 * Stand-in for wheelview (com.contrarywind), which no registry serves: an item that names itself on a picker.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
