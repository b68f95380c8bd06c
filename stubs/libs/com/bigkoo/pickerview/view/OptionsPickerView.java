/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: picks from up to three
 * linked lists (e.g. province, its cities, their counties), one NumberPicker each. An item shows its
 * IPickerViewData text, or else its toString().
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < pickers.length; i++) {
            final int column = i;
            pickers[i] = addColumn();
            pickers[i].setOnValueChangedListener((p, oldVal, newVal) -> fillFrom(column + 1));
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fillFrom(0);
    }

    /**
     * Each index is kept inside its own list, also when a column was set without its refill.
     */
    @Override
    protected void returnData(View v) {
        int o1 = clamp(value(0), items1);
        int o2 = clamp(value(1), get(items2, o1));
        int o3 = clamp(value(2), get(get(items3, o1), o2));
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(o1, o2, o3, v);
        }
    }

    private static int clamp(int index, List<?> list) {
        return list == null || list.isEmpty() ? 0 : Math.min(index, list.size() - 1);
    }

    /**
     * Refills the columns from the given one on, each from the choice on its left.
     */
    private void fillFrom(int column) {
        for (int i = column; i < pickers.length; i++) {
            fill(pickers[i], columnItems(i));
        }
    }

    private List<T> columnItems(int column) {
        if (column == 0) {
            return items1;
        }
        if (column == 1) {
            return get(items2, value(0));
        }
        return get(get(items3, value(0)), value(1));
    }

    private int value(int column) {
        return pickers[column].getVisibility() == View.VISIBLE ? pickers[column].getValue() : 0;
    }

    private void fill(NumberPicker picker, List<T> items) {
        if (items == null || items.isEmpty()) {
            picker.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        setRange(picker, 0, labels.length - 1, 0);
        picker.setDisplayedValues(labels);
        picker.setVisibility(View.VISIBLE);
    }

    private static <E> E get(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }
}
