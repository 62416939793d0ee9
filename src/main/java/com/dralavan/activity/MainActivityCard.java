/*
 * Hosts the card and shop tabs in one container. Each tab tap swaps a fresh A0_CardFragment or
 * B0_ShopFragment into the container and marks the matching bottom icon as selected. A fragment
 * can register itself through setSelectedFragment, and a back press then goes to that fragment
 * first. A back key-down is intercepted before any of that and opens an exit prompt.
 */
package com.dralavan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dralavan.fragment.A0_CardFragment;
import com.dralavan.fragment.B0_ShopFragment;
import com.community.base.BaseActivity;
import com.community.base.BaseFragment;
import com.community.util.BackHandledInterface;
import com.quanorio.wifimap.R;

public class MainActivityCard extends BaseActivity implements View.OnClickListener,BackHandledInterface{

    private RelativeLayout  shop_RelativeLayout;
    private RelativeLayout  card_RelativeLayout;
    private View ll_title;
    private BaseFragment mBackHandedFragment;
    /**
     * Bottom tab icons: index 0 is the card tab and index 1 the store tab. The card tab starts
     * selected.
     */
    private ImageView[] imageViews = new ImageView[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainact_card_layout);
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        ll_title=findViewById(R.id.maincard_title);
        imageViews[0] = (ImageView) findViewById(R.id.main_card);
        imageViews[1] = (ImageView) findViewById(R.id.main_store);
        imageViews[0].setSelected(true);
        card_RelativeLayout=(RelativeLayout) findViewById(R.id.card_relativelayout);
        shop_RelativeLayout=(RelativeLayout) findViewById(R.id.shop_relativelayout);
        card_RelativeLayout.setOnClickListener(this);
        shop_RelativeLayout.setOnClickListener(this);
        ll_title.setVisibility(View.GONE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // On recreation the fragment manager restores the fragment already in the container, so
        // the card fragment is added only on a fresh start. The transaction is committed in both
        // cases, and on recreation it is empty.
        if (savedInstanceState == null) {
            ft.add(R.id.card_contents, new A0_CardFragment());
        }
        ft.commit();
    }
    
    /**
     * 设置选中的Fragment
     *
     * @param baseFragment
     */
    @Override
    public void setSelectedFragment(BaseFragment baseFragment) {
        // The latest fragment passed in replaces any earlier one.
        mBackHandedFragment = baseFragment;
    }

    @Override
    public void onBackPressed() {
        // The fragment's onBackPressed returns true when it handled the press. Otherwise the
        // activity closes only when the back stack is empty; with entries left, the press does
        // nothing.
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.card_relativelayout:
                ll_title.setVisibility(View.GONE);
                selectBottomItem(imageViews, R.id.main_card);
                // Each tap builds a new fragment instance, even on the tab already shown, so that
                // tab's state starts fresh.
                transaction.replace(R.id.card_contents, new A0_CardFragment()).commit();
                break;
            case R.id.shop_relativelayout:
                setHeaderTitle("小店");
                selectBottomItem(imageViews, R.id.main_store);
                transaction.replace(R.id.card_contents, new B0_ShopFragment()).commit();
                break;
        }
    }
    
    //切换底部选中项
    public void selectBottomItem(ImageView[] itemButtons, int selected) {
        // Only the icon whose id equals selected is marked. For example, R.id.main_store selects
        // imageViews[1] and clears imageViews[0].
        for (ImageView bt : itemButtons) {
            if (bt.getId() == selected) {
                bt.setSelected(true);
            } else
                bt.setSelected(false);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                // Back key-down shows the exit prompt and is consumed, so the usual back handling
                // does not also finish the screen.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    // The positive button ends the whole process with System.exit, and the
                    // negative button just closes the dialog.
                    new AlertDialog.Builder(this)
                            .setTitle("提示:")
                            .setMessage("确定要退出吗？")
                            .setPositiveButton("退出", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    System.exit(0);
                                    MainActivityCard.this.finish();
                                }
                            })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                    return true;
                }
                break;
        }
        // All other keys and actions, including the back key-up, go on to the default dispatch.
        return super.dispatchKeyEvent(event);
    }
}
