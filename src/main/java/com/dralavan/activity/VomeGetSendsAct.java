/*
 * Hosts three voucher fragments in one container and switches between them from a RadioGroup.
 * VomeLastGetFragment is shown first, and every later check change builds a new fragment instance
 * to replace the current one.
 */
package com.dralavan.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.dralavan.fragment.VomeGetFragment;
import com.dralavan.fragment.VomeLastGetFragment;
import com.dralavan.fragment.VomeSendsFragment;
import com.community.base.BaseActivity;
import com.community.util.BackHandledInterface;
import com.quanorio.wifimap.R;

public class VomeGetSendsAct extends BaseActivity implements BackHandledInterface{
	private RadioGroup radio_vome_getsends;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vome_getsends_fragment);
		
		initView(savedInstanceState);
	}

	/*****************************  初始化View() ******************************************/
	
	private void initView(Bundle savedInstanceState) {
		
		setHeaderTitle("礼尚往来");
		registerOnBack();
		
		// When savedInstanceState is set, this commits an empty transaction, because the restored
		// fragment is already in the container.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The first fragment is added, not replaced, unless a recreated screen has it back already.
		// Later switches replace whatever is in the container.
		if (savedInstanceState == null) {
			transaction.add(R.id.getsemds_vome, new VomeLastGetFragment());
		}
		transaction.commit();
		
		radio_vome_getsends=(RadioGroup) findViewById(R.id.radio_vome_getsends);
		/************** RadioGroup选择界面改变时更换fragment ****************************/
		radio_vome_getsends.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each switch creates a new fragment, so a tab's state is not kept when the user
				// leaves it and comes back; an unknown id changes nothing.
				switch (checkedId) {
				case R.id.rb_vome_lastgs:
					getSupportFragmentManager().beginTransaction().replace(R.id.getsemds_vome, new VomeLastGetFragment()).commit();
					break;
				case R.id.rb_vome_gets:
					getSupportFragmentManager().beginTransaction().replace(R.id.getsemds_vome, new VomeGetFragment()).commit();
					break;
				case R.id.rb_vome_sends:
					getSupportFragmentManager().beginTransaction().replace(R.id.getsemds_vome, new VomeSendsFragment()).commit();
					break;


				default:
					break;
				}
				
			}
		});

		
	}

}
