/* Province / city / district picker: a dialog with three wheels. The caller loads each level and
 * hands it in; turning a wheel asks the caller for the next level, confirming reports the picks. */
package com.leo.auction.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.leo.auction.bean.mine.address.DistrictListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the three level lists and their wheels. The wheels exist only after showCityWheel, so
 * lists handed in earlier are just stored and are shown once the dialog opens.
 */
public class CityWheelUtils {

    /**
     * Callbacks to the caller, who loads each level and passes it back through setCityData,
     * setAreaData and the other setters.
     */
    public interface CityWheelClickListener {
        /** The province wheel now shows this province: load its cities. */
        void onCity(String cityId);

        /** The city wheel now shows this city: load its districts. */
        void onArea(String areaId);

        /** Confirmed; an item is null when its wheel is empty. */
        void onchooseCity(int provincePos, DistrictListModel.DataBean provinceItemData,
                          int cityPos, DistrictListModel.DataBean cityItemData,
                          int areaPos, DistrictListModel.DataBean areaItemData);
    }

    /**
     * Each list starts empty and is replaced as a whole by its setter, with null turned into an
     * empty list, so get and size calls never meet null.
     */
    private List<DistrictListModel.DataBean> provinces = new ArrayList<>();
    private List<DistrictListModel.DataBean> cities = new ArrayList<>();
    private List<DistrictListModel.DataBean> areas = new ArrayList<>();
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker areaPicker;

    public void showCityWheel(Activity activity, CityWheelClickListener listener) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        provincePicker = addPicker(activity, layout);
        cityPicker = addPicker(activity, layout);
        areaPicker = addPicker(activity, layout);
        // Shows any levels already handed in. An empty level shows one blank row.
        fill(provincePicker, provinces);
        fill(cityPicker, cities);
        fill(areaPicker, areas);
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // The bound check skips the blank row of an empty wheel. NumberPicker does not call
            // this listener when code calls setValue, so refilling a wheel never asks for the next
            // level by itself.
            if (newVal < provinces.size()) listener.onCity(provinces.get(newVal).getId());
        });
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal < cities.size()) listener.onArea(cities.get(newVal).getId());
        });
        new AlertDialog.Builder(activity)
                .setTitle("选择地区")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Values are read at confirm time against the current lists. For example, an
                    // empty district wheel gives a = 0, and item(areas, 0) is null.
                    int p = provincePicker.getValue();
                    int c = cityPicker.getValue();
                    int a = areaPicker.getValue();
                    listener.onchooseCity(p, item(provinces, p), c, item(cities, c), a, item(areas, a));
                })
                .show();
    }

    public void setProvinceData(List<DistrictListModel.DataBean> data) {
        provinces = data == null ? new ArrayList<>() : data;
        fill(provincePicker, provinces);
    }

    public void setCityData(List<DistrictListModel.DataBean> data) {
        cities = data == null ? new ArrayList<>() : data;
        fill(cityPicker, cities);
    }

    public void setAreaData(List<DistrictListModel.DataBean> data) {
        areas = data == null ? new ArrayList<>() : data;
        fill(areaPicker, areas);
    }

    public void setProvinceSelectItem(int index) {
        select(provincePicker, provinces, index);
    }

    public void setCitySelectItem(int index) {
        select(cityPicker, cities, index);
    }

    public void setAreaSelectItem(int index) {
        select(areaPicker, areas, index);
    }

    private static NumberPicker addPicker(Activity activity, LinearLayout layout) {
        NumberPicker picker = new NumberPicker(activity);
        // Blocks the picker's inner text field, so the wheels scroll but can't be typed into.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // Width 0 with weight 1 gives each of the three wheels an equal third of the row.
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    // Shows the names on the wheel, starting at the first; an empty list shows one blank row.
    private static void fill(NumberPicker picker, List<DistrictListModel.DataBean> list) {
        // Before showCityWheel there is no wheel yet, and the setter has already kept the list.
        if (picker == null) return;
        // There is always at least one row: an empty list gives names = {""} and a range of 0..0.
        String[] names = new String[Math.max(1, list.size())];
        names[0] = "";
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
        }
        // Old labels are cleared first, so a new range larger than the previous labels array is
        // never indexed into it.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Every refill moves the wheel back to the first row.
        picker.setValue(0);
    }

    private static void select(NumberPicker picker, List<DistrictListModel.DataBean> list, int index) {
        // Indexes out of range, including any index on an empty list, are ignored, and the wheel
        // keeps its current row.
        if (picker != null && index >= 0 && index < list.size()) {
            picker.setValue(index);
        }
    }

    private static DistrictListModel.DataBean item(List<DistrictListModel.DataBean> list, int index) {
        // The blank row of an empty list has index 0 with size 0, so the result is null.
        return index < list.size() ? list.get(index) : null;
    }
}
