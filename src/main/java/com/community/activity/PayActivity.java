/*
 * Shows a payment screen whose views are bound once in initView. Each payment-method row and the
 * confirm button shows a short toast naming its choice, and the back image finishes the activity.
 * No amounts are computed or read in this class.
 */
package com.community.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorio.wifimap.R;

public class PayActivity extends Activity implements View.OnClickListener {

	private TextView CardNum;
	private TextView payMoney;
	private CheckBox checkUseConpon;
	private EditText edconponNum;
	private TextView chargeMoneyNum;
	private TextView realityMoney;
	private CheckBox needClub;
	private LinearLayout payClubCard;
	private LinearLayout payZFB;
	private LinearLayout payWX;
	private LinearLayout payYL;
	private LinearLayout payHD;
	private TextView numCard;
	private TextView numtopayMoney;
	private Button checkedPay;
	private ImageView rtImg;
	private TextView titleNme;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_activity);
		initView();
	}

	private void initView() {
		titleNme = (TextView) findViewById(R.id.com_pay_name);
		// The back image uses the id com_merchantshoptitle_back, which onClick checks to finish
		// the activity.
		rtImg = (ImageView) findViewById(R.id.com_merchantshoptitle_back);
		rtImg.setOnClickListener(this);
		CardNum = (TextView) findViewById(R.id.com_pay_componNum);
		payMoney = (TextView) findViewById(R.id.com_pay_numMoney);
		checkUseConpon = (CheckBox) findViewById(R.id.com_pay_checkUseConpon);
		edconponNum = (EditText) findViewById(R.id.com_pay_numDian);
		chargeMoneyNum = (TextView) findViewById(R.id.com_pay_chargeMoney);
		realityMoney = (TextView) findViewById(R.id.com_pay_payMoney);
		needClub = (CheckBox) findViewById(R.id.com_pay_checkNeedCard);
		payClubCard = (LinearLayout) findViewById(R.id.pay_action_clubCard);
		payClubCard.setOnClickListener(this);
		payZFB = (LinearLayout) findViewById(R.id.pay_action_zfbCard);
		payZFB.setOnClickListener(this);
		payWX = (LinearLayout) findViewById(R.id.pay_action_wxCard);
		payWX.setOnClickListener(this);
		payYL = (LinearLayout) findViewById(R.id.pay_action_ylCard);
		payYL.setOnClickListener(this);
		payHD = (LinearLayout) findViewById(R.id.pay_action_hdCard);
		payHD.setOnClickListener(this);
		numCard = (TextView) findViewById(R.id.diesh_count);
		numtopayMoney=(TextView) findViewById(R.id.com_pay_topayMoney);
		checkedPay=(Button)findViewById(R.id.com_pay_btTure);
		// Only the five method rows, the confirm button and the back image get click listeners;
		// the checkboxes, text field and amount views are only bound here.
		checkedPay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every click shows a toast with a fixed label, and nothing here starts a payment or reads
		// the entered coupon or amount fields.
		switch (v.getId()) {
		case R.id.com_merchantshoptitle_back:
			finish();
			break;
		// The braces only scope each toast call; the break after them still ends the case, so no
		// case falls through to the next.
		case R.id.pay_action_clubCard: {
			Toast.makeText(getApplicationContext(), "会员卡", Toast.LENGTH_LONG).show();
		}
			break;
		case R.id.pay_action_zfbCard: {
			Toast.makeText(getApplicationContext(), "支付宝", Toast.LENGTH_LONG).show();
		}
			break;
		case R.id.pay_action_wxCard: {
			Toast.makeText(getApplicationContext(), "微信", Toast.LENGTH_LONG).show();
		}
			break;
		case R.id.pay_action_ylCard: {
			Toast.makeText(getApplicationContext(), "银联", Toast.LENGTH_LONG).show();
		}
			break;
		case R.id.pay_action_hdCard: {
			Toast.makeText(getApplicationContext(), "货到", Toast.LENGTH_LONG).show();
		}
			break;
		// The confirm button also only shows a toast and does not check which method was picked.
		case R.id.com_pay_btTure: {
			Toast.makeText(getApplicationContext(), "支付", Toast.LENGTH_LONG).show();
		}
			break;
		default:
			break;
		}
	}
}
