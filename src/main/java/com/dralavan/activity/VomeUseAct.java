/*
 * Hosts three voucher tabs in one frame: a radio group picks which fragment fills frame_vome_use,
 * starting with GiftCerSrokeFragment.
 */
package com.dralavan.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.dralavan.fragment.GiftCerSrokeFragment;
import com.dralavan.fragment.GiftCollectFragment;
import com.dralavan.fragment.VomeLastGetSends;
import com.community.base.BaseActivity;
import com.community.util.BackHandledInterface;
import com.quanorio.wifimap.R;

public class VomeUseAct extends BaseActivity implements BackHandledInterface{
    private RadioGroup radio_vome_rg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vome_use_layout);
		initView(savedInstanceState);
	}
	private void initView(Bundle savedInstanceState) {
		setHeaderTitle("礼券使用");
		registerOnBack();
		FragmentTransaction ft =  getSupportFragmentManager().beginTransaction();
		// The first fragment is added only on a fresh start. After recreation the fragment manager
		// restores the one already in the frame, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			ft.add(R.id.frame_vome_use, new GiftCerSrokeFragment());
		}
		ft.commit();
		radio_vome_rg=(RadioGroup)findViewById(R.id.radio_vome_rg)	;
		radio_vome_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {		
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each check makes a new fragment instance and replaces whatever is in the frame,
				// so a tab loads from scratch each time it is picked; other ids are ignored.
				switch (checkedId) {
				case R.id.rb_myvome:
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_vome_use, new GiftCerSrokeFragment()).commit();
					break;
				case R.id.rb_get_send:
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_vome_use, new VomeLastGetSends()).commit();
					break;
				case R.id.rb_collection:
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_vome_use, new GiftCollectFragment()).commit();
					break;
				default:
					break;
				}
			}
		});
	}

}
