/*
 * Shows three side-by-side spinners over fixed tables that are indexed in parallel: CITIES[p]
 * lists the cities of province p, and DISTRICTS[p][c] lists the districts of city c. The view
 * listens to its own province and city spinners. Picking a province refills both lower spinners
 * from its first city, and picking a city refills only the districts. getCity_string joins the
 * three current selections.
 */
package com.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.quanorio.wifimap.R;

/**
 * The province, city and district picker: three spinners over a small region table; choosing a
 * province refills the cities, choosing a city refills the districts.
 */
public class CityPicker extends LinearLayout implements AdapterView.OnItemSelectedListener {

	private static final String[] PROVINCES = { "广东省", "浙江省", "江苏省" };
	/**
	 * Rows must follow the order of PROVINCES, and each DISTRICTS[p] needs one row per city in
	 * CITIES[p], because onItemSelected indexes them with spinner positions.
	 */
	private static final String[][] CITIES = {
			{ "广州市", "深圳市" },
			{ "杭州市", "宁波市" },
			{ "南京市", "苏州市" } };
	private static final String[][][] DISTRICTS = {
			{ { "天河区", "越秀区", "海珠区" }, { "福田区", "南山区", "罗湖区" } },
			{ { "上城区", "西湖区", "滨江区" }, { "海曙区", "鄞州区", "北仑区" } },
			{ { "玄武区", "鼓楼区", "秦淮区" }, { "姑苏区", "吴中区", "虎丘区" } } };

	private Spinner province, city, district;

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		province = addSpinner(PROVINCES);
		city = addSpinner(CITIES[0]);
		// Starts on the first province's first city, so all three spinners agree before any pick.
		district = addSpinner(DISTRICTS[0][0]);
		province.setOnItemSelectedListener(this);
		// The district spinner has no listener, because picking a district changes nothing else.
		city.setOnItemSelectedListener(this);
	}

	private Spinner addSpinner(String[] items) {
		Spinner spinner = new Spinner(getContext());
		fill(spinner, items);
		// Width 0 with weight 1 gives each spinner an equal third of the row.
		addView(spinner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return spinner;
	}

	private void fill(Spinner spinner, String[] items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
				R.layout.city_picker_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Read from the province spinner, because position belongs to whichever spinner fired.
		int p = province.getSelectedItemPosition();
		if (parent == province) {
			fill(city, CITIES[p]);
			// A new adapter puts the city back on its first entry, so the districts must be those
			// of city 0. For example, picking the second province (p=1) shows CITIES[1] and
			// DISTRICTS[1][0].
			fill(district, DISTRICTS[p][0]);
		} else {
			fill(district, DISTRICTS[p][city.getSelectedItemPosition()]);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/** 选中的省市区, e.g. "广东省广州市天河区" */
	public String getCity_string() {
		// The leading "" makes + join strings; the three names are joined with no separator.
		return "" + province.getSelectedItem() + city.getSelectedItem() + district.getSelectedItem();
	}
}
