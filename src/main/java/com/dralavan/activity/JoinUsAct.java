/*
 * Shows the join-invitation layout under the title "邀请加盟", with the base class's back handling
 * registered.
 */
package com.dralavan.activity;

import android.os.Bundle;

import com.community.base.BaseActivity;
import com.quanorio.wifimap.R;

/***
 * 邀请加盟界面
 ***/
public class JoinUsAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jion_us_layout);
        initView();
    }
    
    private void initView(){
        setHeaderTitle("邀请加盟");
        registerOnBack();
    }

}
