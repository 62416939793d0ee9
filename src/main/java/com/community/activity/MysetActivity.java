/*
 * Settings screen. Three rows open the store-name, trade-password and delivery-address screens
 * through JumperUtils. Logout clears the login state held in Constant's static fields, opens
 * UserLoginActivity and finishes this screen.
 */
package com.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dralavan.activity.Activity_Addressmanagemet;
import com.dralavan.activity.Activity_passwordmanagement;
import com.dralavan.activity.Activity_storename;
import com.community.base.BaseActivity;
import com.community.constants.Constant;
import com.community.userloginactivity.UserLoginActivity;
import com.community.util.JumperUtils;
import com.quanorio.wifimap.R;

public class MysetActivity extends BaseActivity implements View.OnClickListener {
    Button set_logout;
    private LinearLayout toNameMessage;
    private LinearLayout toPawssMessage;
    private LinearLayout toDddressMessage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myset_activity);
        setHeaderTitle("设置");
        registerOnBack();
        initView();
    }

    private void initView(){
        set_logout = (Button) findViewById(R.id.set_logout);
        set_logout.setOnClickListener(this);
        toNameMessage = (LinearLayout) this.findViewById(R.id.dianpunamemanagement);//跳转设置商家名字
        toNameMessage.setOnClickListener(this);
        toPawssMessage = (LinearLayout) this.findViewById(R.id.passwordmanagement);//跳转设置交易密码
        toPawssMessage.setOnClickListener(this);
        toDddressMessage = (LinearLayout) this.findViewById(R.id.addressdmanagement_m);//跳转设置送货上门地址
        toDddressMessage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Unknown ids fall through the switch with no action, since there is no default case.
        switch (v.getId()){
            case R.id.dianpunamemanagement://名字管理
                JumperUtils.JumpTo(this, Activity_storename.class);
                break;
            case R.id.passwordmanagement://密码管理
                JumperUtils.JumpTo(this, Activity_passwordmanagement.class);
                break;
            case R.id.addressdmanagement_m://地址管理
                JumperUtils.JumpTo(this, Activity_Addressmanagemet.class);
                break;
            case R.id.set_logout:
                // The login flag, id and token are cleared before the login screen starts.
                Constant.isLoginSuccsed=false;
                // These are static fields on Constant, so every screen that reads them sees the
                // user as logged out from this point.
                Constant.id=0;
                Constant.token="";
                Intent intent = new Intent(this,UserLoginActivity.class);
                startActivity(intent);
                // Finishing here removes settings from the back stack, so pressing back on the
                // login screen does not return to it.
                finish();
                break;
        }
    }
}
