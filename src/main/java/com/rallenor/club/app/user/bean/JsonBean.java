/*
 * Holds a top-level name with its list of cities, and supplies that name as the picker option
 * text.
 */
package com.rallenor.club.app.user.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    @Override
    public String getPickerViewText() {
        //这个方法决定选择器上方TextView显示的文字,在IPickerViewData接口中
        return name;
    }
}
