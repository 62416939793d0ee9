/*
 * Shows three recruitment lines from a layout. The static setData fills the TextViews that
 * initView stored in static fields, so it writes into the views of the instance created most
 * recently.
 */
package com.community.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorio.wifimap.R;

import java.util.ArrayList;

public class RecruitmentFragment extends Fragment{
	View view;
	private static TextView qinting;
	private static TextView houchu;
	private static TextView guanli;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.merchantshop_needperson,null);
		initView();
		return view;
	}

	private void initView() {
		qinting = (TextView) view.findViewById(R.id.com_rercutiment_qianting);
		houchu = (TextView) view.findViewById(R.id.com_rercutiment_houchu);
		guanli = (TextView) view.findViewById(R.id.com_rercutiment_dianmianguanli);
}

		/**
		 * Needs a view to have been created and msg to hold at least three items; get fails on a
		 * shorter list. Items 0, 1 and 2 fill the three lines in order, and any later items are
		 * unused.
		 */
		public static void setData(ArrayList<String> msg) {
			qinting.setText(msg.get(0));
			houchu.setText(msg.get(1));
			guanli.setText(msg.get(2));
		}

}
