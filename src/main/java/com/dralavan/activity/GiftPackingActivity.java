/*
 * Shows the sendvome_gifepacking layout with the header title 礼券包装 and calls the base class's
 * registerOnBack.
 */
package com.dralavan.activity;

import android.os.Bundle;

import com.community.base.BaseActivity;
import com.quanorio.wifimap.R;

public class GiftPackingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendvome_gifepacking);
        initView();
    }

    private void initView() {
        setHeaderTitle("礼券包装");
        registerOnBack();
    }
}
