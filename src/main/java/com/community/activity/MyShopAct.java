/*
 * Runs only BaseActivity's onCreate and sets no layout of its own.
 */
package com.community.activity;

import android.os.Bundle;

import com.community.base.BaseActivity;

public class MyShopAct extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
