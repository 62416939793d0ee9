/*
 * Robolectric tests for the my tab and the screens it opens: orders and their tabs, refunds, using
 * a voucher with a delivery address and invoice, nickname and password changes, the address list
 * and form, and the about screen. Most tests start with myTab(), which logs member 1 in, shows
 * MainActivity's my tab and stores it in main. They then drive screens through open(), tab() and
 * tap(), and check results both in the views and in the Backend's tables. Asynchronous replies are
 * awaited with Host.waitFor; order lists are awaited with shown().
 */
package com.quanorio.wifimap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.community.activity.KabaoServerActivity;
import com.community.activity.MainActivity;
import com.community.activity.MessageActivity;
import com.community.activity.MysetActivity;
import com.community.userloginactivity.UserLoginActivity;
import com.community.view.HorizontalListView;
import com.dralavan.activity.Activity_Addressmanagemet;
import com.dralavan.activity.Activity_addaddress;
import com.dralavan.activity.Activity_passwordmanagement;
import com.dralavan.activity.Activity_storename;
import com.dralavan.activity.GiftUseActivity;
import com.dralavan.activity.MoneyRefund;
import com.dralavan.activity.MyorderActivity;
import com.dralavan.activity.OrderInfoAct;
import com.dralavan.activity.RaidersCollectActivity;
import com.dralavan.adapter.AllAdapter;
import com.dralavan.adapter.CompleteAdapter;
import com.dralavan.bean.OrderResultBean;
import com.dralavan.fragment.AllFragment;
import com.dralavan.fragment.CompleteFragment;
import com.dralavan.fragment.WaitinggoodsFragment;
import com.dralavan.fragment.WaitingpaymentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.util.Arrays;
import java.util.List;

/** J22..J27: the my tab, orders, using a voucher, nickname and password, addresses and about, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyTest {
	/**
	 * Set by myTab(). JUnit makes a new instance for every test, so it never carries over between
	 * tests.
	 */
	private MainActivity main;

	@Test
	public void myTabShowsNicknameAndAvatarAndEachEntryOpensItsScreen() {
		myTab();
		final TextView name = (TextView) main.findViewById(R.id.com_my_uname);
		final ImageView photo = (ImageView) main.findViewById(R.id.com_my_photo);
		// the stand-in's 64-pixel picture, not the 48-pixel logo
		assertTrue(Host.waitFor(() -> "小明".equals(name.getText().toString())
				&& ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 64));
		// This array and screens below are parallel: the entry at each index must open the screen
		// at the same index.
		int[] entries = {R.id.my_ordermanager, R.id.relatvie_factivity, R.id.com_factivity_account, R.id.com_factivity_clubCard,
				R.id.com_factivity_beuseCard, R.id.com_factivity_beusecards, R.id.relativelayout_strategy,
				R.id.relativelayout_servecerten, R.id.com_my_set, R.id.com_my_msg};
		Class<?>[] screens = {MyorderActivity.class, MyorderActivity.class, MyorderActivity.class, MyorderActivity.class,
				MyorderActivity.class, MyorderActivity.class, RaidersCollectActivity.class, KabaoServerActivity.class,
				MysetActivity.class, MessageActivity.class};
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(entries[i]).performClick();
			// Each click's start is taken off the queue here, so the next iteration checks only
			// its own click.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void ordersOpenTheirDetailAndAreCancelledAndRefunded() {
		Backend b = myTab();
		MyorderActivity orders = open(main, R.id.my_ordermanager, MyorderActivity.class);
		// The all tab lists the member's six orders.
		ListView all = shown(orders, 6);
		all.performItemClick(null, 2, 2);
		OrderInfoAct info = Host.open(orders, OrderInfoAct.class);
		// The third row of the all tab is order O1003.
		assertEquals("O1003", ((TextView) info.findViewById(R.id.tv_infoordersn)).getText().toString());

		ListView toPay = tab(orders, 1, 2);
		tap(toPay, 0, "取消订单");
		// The to-pay tab's first row is O1001. Cancelling it sets its status to "5" on the server,
		// and the tab reloads with one order left.
		assertTrue(Host.waitFor(() -> "5".equals(b.find("orders", "sn", "O1001").getString("status")) && toPay.getAdapter().getCount() == 1));

		tap(tab(orders, 2, 1), 0, "申请退款");
		MoneyRefund refund = Host.open(orders, MoneyRefund.class);
		final Spinner reasons = (Spinner) refund.findViewById(R.id.spinner_ordertype);
		// The three refund reasons come from a reply, so the spinner is set only after they
		// arrive.
		assertTrue(Host.waitFor(() -> reasons.getAdapter().getCount() == 3));
		reasons.setSelection(1);
		((EditText) refund.findViewById(R.id.type_editview)).setText("买错了");
		// Runs the selection and text-change callbacks posted to the main looper before the submit
		// click reads them.
		shadowOf(Looper.getMainLooper()).idle();
		refund.findViewById(R.id.tv_o_type).performClick();
		assertTrue(Host.waitFor(refund::isFinishing));
		JSONObject order = b.find("orders", "sn", "O1003");
		assertEquals("6", order.getString("status"));
		// The reason chosen at spinner index 1 is stored with the order as remarkType "2",
		// alongside status "6".
		assertEquals("2", order.getString("remarkType"));
	}

	@Test
	public void aRefusedRefundReasonListLeavesTheRefundAskingForAReason() {
		Backend b = Host.backend();
		OrderResultBean order = new OrderResultBean();
		order.setSn("O1003");
		MoneyRefund refund = Robolectric.buildActivity(MoneyRefund.class,
				new Intent(RuntimeEnvironment.getApplication(), MoneyRefund.class).putExtra("Refund", order)).setup().get();
		// Waits until the reason-list request has reached the backend's log.
		assertTrue(Host.waitFor(() -> b.log.stream().anyMatch(l -> l.startsWith("services/codetable/query.jhtml"))));
		long end = System.currentTimeMillis() + 500;
		// Waits a fixed 500 ms whatever the outcome (the result is ignored), so any reply to that
		// request has been handled before the submit click.
		Host.waitFor(() -> System.currentTimeMillis() > end);
		refund.findViewById(R.id.tv_o_type).performClick();
		// Submitting with no reason type chosen only shows a toast.
		assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void orderTabsListTheMembersOrdersOfTheirType() {
		Backend b = Host.backend();
		Host.login();
		MyorderActivity orders = Robolectric.buildActivity(MyorderActivity.class).setup().get();
		// each tab, the status of its orders (any for all) and their count; the all tab last, as the first all tab's
		// reply would also reach a second one
		int[] tabs = {1, 2, 3, 4, 0};
		String[] status = {"1", "2", "3", "4", null};
		int[] counts = {2, 1, 1, 2, 6};
		for (int t = 0; t < tabs.length; t++) {
			ListView list = tab(orders, tabs[t], counts[t]);
			for (int i = 0; i < counts[t]; i++) {
				// Each listed row is looked up in the orders table by its sn, so the check uses
				// the server's member and status rather than the row's own text.
				JSONObject row = b.find("orders", "sn", ((OrderResultBean) list.getAdapter().getItem(i)).getSn());
				assertEquals("1", row.getString("member"));
				assertTrue(status[t] == null || status[t].equals(row.getString("status")));
			}
		}
	}

	@Test
	public void aRecycledOrderRowShowsNothingOfTheOrderItShowedBefore() {
		Host.backend();
		FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ListView parent = new ListView(screen);
		// The second order has every field empty, so any value left on the row from the first
		// order would show up.
		List<OrderResultBean> orders = Arrays.asList(order("咖啡代金券", "2", "30", "/upload/vouchers/13.png"), order("", "", "", ""));
		for (BaseAdapter adapter : new BaseAdapter[] {new AllAdapter(screen, orders), new CompleteAdapter(screen, orders)}) {
			final View row = adapter.getView(0, null, parent);
			final ImageView image = (ImageView) row.findViewById(R.id.cardstock_all_touxiang);
			// the stand-in's 64-pixel picture, not the 48-pixel logo
			assertTrue(Host.waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64));
			// Rebinds the same row view to the empty order, as a list does when recycling.
			adapter.getView(1, row, parent);
			assertNull(image.getDrawable());
			for (int id : new int[] {R.id.cardstock_winename, R.id.cardstock_number, R.id.cardstock_money}) {
				assertEquals("", ((TextView) row.findViewById(id)).getText().toString());
			}
		}
	}

	@Test
	public void anOrderTabMadeAgainListsItsOrdersOnceAndAReplyAfterLeavingIsDropped() {
		Backend b = Host.backend();
		Host.login();
		ActivityController<MyorderActivity> orders = Robolectric.buildActivity(MyorderActivity.class).setup();
		FragmentManager fm = orders.get().getSupportFragmentManager();
		shown(orders.get(), 6);
		// The first tab is the fragment already in frame_gift1; the others are new instances.
		Fragment[] tabs = {fm.findFragmentById(R.id.frame_gift1), new WaitingpaymentFragment(), new WaitinggoodsFragment(), new CompleteFragment()};
		// The reply tags passed to Host.replies, one for each tab, in the same order as tabs.
		int[] tags = {80, 29, 30, 31};
		int[] counts = {6, 1, 1, 2};
		for (int t = 0; t < tabs.length; t++) {
			fm.beginTransaction().replace(R.id.frame_gift1, tabs[t]).commit();
			// Runs the commit at once, so the tab's view exists before the next step.
			fm.executePendingTransactions();
			shown(orders.get(), counts[t]);
			fm.beginTransaction().detach(tabs[t]).commit();
			fm.executePendingTransactions();
			// The reply counter is taken before the attach, so it counts only the reload that the
			// re-attached view triggers.
			int[] again = Host.replies(tags[t]);
			fm.beginTransaction().attach(tabs[t]).commit();
			fm.executePendingTransactions();
			assertTrue(Host.waitFor(() -> again[0] == 1));
			// After that one reply the list holds the same count, not twice as many.
			assertEquals(counts[t], ((ListView) orders.get().findViewById(R.id.cersroke_pulllistview)).getAdapter().getCount());
		}

		// the orders to be delivered, none now, come after the screen is closed
		b.table("orders").removeIf(o -> "1".equals(((JSONObject) o).getString("status")));
		int[] late = Host.replies(28);
		((HorizontalListView) orders.get().findViewById(R.id.gift_hlistview)).performItemClick(null, 1, 1);
		fm.executePendingTransactions();
		// The activity is torn down before tab 1's reply can arrive.
		orders.pause().stop().destroy();
		// The late reply is counted even though the screen has already been destroyed.
		assertTrue(Host.waitFor(() -> late[0] == 1));
	}

	@Test
	public void orderTabRowsShownAgainForAnOrderWithNoPictureNameOrPriceShowNoneOfTheEarlierOrders() {
		Backend b = Host.backend();
		Host.login();
		MyorderActivity orders = Robolectric.buildActivity(MyorderActivity.class).setup().get();
		// each tab, its orders' count with a bare order of its status last, and its row's picture, name and price
		int[][] tabs = {{1, 3, R.id.cardstock_daiht_touxiang, R.id.cardstock_daiht_name, R.id.cardstock_daiht_money},
				{2, 2, R.id.cardstock_dlvery_touxiang, R.id.cardstock_dlvery_name, R.id.cardstock_dlvery_money},
				{3, 2, R.id.cardstock_daiht_touxiang, R.id.cardstock_daigoods_name, R.id.cardstock_goods_money}};
		for (int[] t : tabs) {
			// One bare order per tab, with id "9"+status and sn "O900"+status; for tab 1 that is
			// id "91" and sn "O9001". It has no picture, name or price.
			b.table("orders").add(JSONObject.parseObject("{'id':'9" + t[0] + "','member':'1','status':'" + t[0] + "','sn':'O900" + t[0] + "'}"));
		}
		for (int[] t : tabs) {
			// t[1] includes the bare order, and the assertions rely on it coming last.
			ListView list = tab(orders, t[0], t[1]);
			View row = list.getAdapter().getView(0, null, list);
			ImageView picture = (ImageView) row.findViewById(t[2]);
			assertTrue(Host.waitFor(() -> pictured(picture)));
			// Rebinds the first order's row view to the bare order at the last position.
			list.getAdapter().getView(t[1] - 1, row, list);
			long end = System.currentTimeMillis() + 500;
			// A fixed 500 ms pause, so a picture load still pending from the first order would
			// have landed and be visible to the next check.
			Host.waitFor(() -> System.currentTimeMillis() > end);
			assertFalse(pictured(picture));
			// Name and price are concatenated, so both must be empty.
			assertEquals("", ((TextView) row.findViewById(t[3])).getText().toString() + ((TextView) row.findViewById(t[4])).getText());
		}
	}

	/** The stand-in's picture (64 px wide), not the app's logo (48 px). */
	private static boolean pictured(ImageView v) {
		// The instanceof check makes a null drawable, or a drawable that is not a bitmap, count as
		// no picture.
		return v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() == 64;
	}

	@Test
	public void paidOrderShipsItsVoucherToAPickedAddressWithAnInvoiceOnceAndAnUnpaidOneNothing() {
		Backend b = myTab();
		MyorderActivity orders = open(main, R.id.my_ordermanager, MyorderActivity.class);
		ListView all = shown(orders, 6);
		// the unpaid order of 2 of voucher 13: the member holds only the done order's 1
		tap(all, 1, "使用");
		GiftUseActivity unpaid = Host.open(orders, GiftUseActivity.class);
		unpaid.findViewById(R.id.add_vome).performClick();
		unpaid.findViewById(R.id.button_address_submit).performClick();
		// The member does not hold enough of that voucher, so the submit is refused.
		assertTrue(Host.waitFor(() -> "可使用的礼券不足".equals(ShadowToast.getTextOfLatestToast())));

		tap(all, 5, "使用");
		GiftUseActivity use = Host.open(orders, GiftUseActivity.class);
		final TextView consignee = (TextView) use.findViewById(R.id.ed_goods_cname);
		assertTrue(Host.waitFor(() -> "小明".equals(consignee.getText().toString())));

		Activity_Addressmanagemet pick = open(use, R.id.relative_towriteaddress, Activity_Addressmanagemet.class);
		// A cancelled pick with no intent leaves the prefilled consignee unchanged.
		shadowOf(use).receiveResult(pick.getIntent(), Activity.RESULT_CANCELED, null);
		assertEquals("小明", consignee.getText().toString());
		final ListView addresses = (ListView) pick.findViewById(R.id.addresslistview);
		assertTrue(Host.waitFor(() -> addresses.getAdapter().getCount() == 2));
		// Choosing the second address finishes the picker, which returns it as its result.
		addresses.performItemClick(null, 1, 1);
		assertTrue(pick.isFinishing());
		shadowOf(use).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		assertEquals("小明妈妈", consignee.getText().toString());

		// Ticks the invoice box, so the title typed next is sent with the order.
		use.findViewById(R.id.cb_usegift_button).performClick();
		((EditText) use.findViewById(R.id.fp_write)).setText("小明公司");
		use.findViewById(R.id.button_address_submit).performClick();
		assertTrue(Host.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
		JSONObject shipped = b.find("orders", "consignee", "小明妈妈");
		assertEquals("2", shipped.getString("status"));
		assertEquals("13", shipped.getString("vouchers"));
		// A single voucher is shipped, taken from the done order's holding.
		assertEquals("1", shipped.getString("quantity"));
		assertEquals("浙江省杭州市西湖区文三路8号", shipped.getString("address"));
		assertEquals("1", shipped.getString("isInvoice"));
		assertEquals("小明公司", shipped.getString("invoiceTitle"));
		// used up: a second use is refused, and only the one order ships
		use.findViewById(R.id.button_address_submit).performClick();
		assertTrue(Host.waitFor(() -> "可使用的礼券不足".equals(ShadowToast.getTextOfLatestToast())));
		// Still 8 orders, so the refused second submit added none.
		assertEquals(8, b.table("orders").size());
		// Voucher 13's stock is unchanged at "100".
		assertEquals("100", b.find("vouchers", "id", "13").getString("stock"));
	}

	@Test
	public void newNicknameShowsInTheMyTabAndNewPasswordLogsIn() {
		myTab();
		MysetActivity set = open(main, R.id.com_my_set, MysetActivity.class);
		Activity_storename name = open(set, R.id.dianpunamemanagement, Activity_storename.class);
		((EditText) name.findViewById(R.id.edittext_shop_modifyname)).setText("大明");
		name.findViewById(R.id.button_save_store).performClick();
		assertTrue(Host.waitFor(name::isFinishing));
		// Showing the my tab again reloads the nickname.
		main.findViewById(R.id.main_myset).performClick();
		assertTrue(Host.waitFor(() -> "大明".equals(((TextView) main.findViewById(R.id.com_my_uname)).getText().toString())));

		Activity_passwordmanagement password = open(set, R.id.passwordmanagement, Activity_passwordmanagement.class);
		change(password, "123456", "abc123", "abc123");
		assertTrue(Host.waitFor(password::isFinishing));
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.userlogin_phone)).setText("13800000001");
		((EditText) login.findViewById(R.id.userlogin_password)).setText("abc123");
		login.findViewById(R.id.userlogin_login).performClick();
		// The login screen finishes only when the new password is accepted.
		assertTrue(Host.waitFor(login::isFinishing));
	}

	@Test
	public void passwordScreenRefusesMissingFieldsAMismatchedRepeatAndAWrongOldPassword() {
		Backend b = Host.backend();
		Host.login();
		Activity_passwordmanagement password = Robolectric.buildActivity(Activity_passwordmanagement.class).setup().get();
		change(password, "", "abc123", "abc123");
		assertEquals("填写旧密码", ShadowToast.getTextOfLatestToast());
		change(password, "123456", "", "");
		assertEquals("填写新的密码", ShadowToast.getTextOfLatestToast());
		change(password, "123456", "abc123", "abc124");
		assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
		synchronized (b) {
			// The three refusals above are made on the screen itself, so no password update
			// request was ever sent.
			assertFalse(b.log.stream().anyMatch(l -> l.contains("updatePwd")));
		}
		change(password, "000000", "abc123", "abc123");
		// A wrong old password is sent to the server, which refuses it; the screen stays open.
		assertTrue(Host.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(password.isFinishing());
		// The stored password is unchanged.
		assertEquals("123456", b.find("members", "id", "1").getString("password"));
	}

	@Test
	public void addressListChecksOneRowAndShowsANewAddressMadeWithTheCityPicker() {
		Backend b = myTab();
		MysetActivity set = open(main, R.id.com_my_set, MysetActivity.class);
		Activity_Addressmanagemet list = open(set, R.id.addressdmanagement_m, Activity_Addressmanagemet.class);
		final ListView rows = (ListView) list.findViewById(R.id.addresslistview);
		// Waits for both rows to be laid out as children, since the checkboxes are read from the
		// child views.
		assertTrue(Host.waitFor(() -> rows.getChildCount() == 2));
		CheckBox first = (CheckBox) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
		CheckBox second = (CheckBox) ((ViewGroup) rows.getChildAt(1)).getChildAt(0);
		first.performClick();
		second.performClick();
		assertFalse(first.isChecked());
		// Checking the second row unchecks the first, so at most one row is checked.
		assertTrue(second.isChecked());

		Activity_addaddress add = open(list, R.id.add_address, Activity_addaddress.class);
		((EditText) add.findViewById(R.id.SHname)).setText("小明奶奶");
		((EditText) add.findViewById(R.id.SHphone)).setText("13800000021");
		((EditText) add.findViewById(R.id.SHZipcode)).setText("510000");
		((EditText) add.findViewById(R.id.SHaddress)).setText("越秀路2号");
		add.findViewById(R.id.SHregion).performClick();
		// Confirms the picker without changing it, so the region shown is the picker's preset.
		ShadowDialog.getLatestDialog().findViewById(R.id.complete).performClick();
		assertEquals("广东省广州市天河区", ((TextView) add.findViewById(R.id.SHregion)).getText().toString());
		add.findViewById(R.id.SH_save).performClick();
		// Saving adds the member's third receiver and closes the form.
		assertTrue(Host.waitFor(() -> b.where("receivers", "member", "1").size() == 3 && add.isFinishing()));

		Activity_Addressmanagemet again = open(set, R.id.addressdmanagement_m, Activity_Addressmanagemet.class);
		final ListView shown = (ListView) again.findViewById(R.id.addresslistview);
		assertTrue(Host.waitFor(() -> shown.getChildCount() == 3));
		// The third row shows the region and the street joined together.
		assertTrue(find(shown.getChildAt(2), "广东省广州市天河区越秀路2号") != null);
	}

	@Test
	public void anAddressMissingAFieldKeepsTheFormOpen() {
		Host.backend();
		Host.login();
		Activity_addaddress add = Robolectric.buildActivity(Activity_addaddress.class).setup().get();
		((EditText) add.findViewById(R.id.SHname)).setText("小明奶奶");
		add.findViewById(R.id.SH_save).performClick();
		// With only the name filled, the form stops at the missing phone number and stays open.
		assertEquals("填写收货人的电话", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
	}

	@Test
	public void recycledAddressRowsShowTheirAddressesChecksAndACheckUnchecksTheFormerOne() {
		myTab();
		MysetActivity set = open(main, R.id.com_my_set, MysetActivity.class);
		Activity_Addressmanagemet list = open(set, R.id.addressdmanagement_m, Activity_Addressmanagemet.class);
		final ListView rows = (ListView) list.findViewById(R.id.addresslistview);
		assertTrue(Host.waitFor(() -> rows.getChildCount() == 2));
		ViewGroup top = (ViewGroup) rows.getChildAt(0);
		ViewGroup bottom = (ViewGroup) rows.getChildAt(1);
		// the two row views swap addresses, as scrolling hands a row view to another address
		rows.getAdapter().getView(1, top, rows);
		// The two row views are now bound to each other's addresses.
		rows.getAdapter().getView(0, bottom, rows);
		bottom.getChildAt(0).performClick();
		top.getChildAt(0).performClick();
		assertFalse(((CheckBox) bottom.getChildAt(0)).isChecked());
		// The check belongs to the address, not the view: checking the address now shown in top
		// unchecks the other one.
		assertTrue(((CheckBox) top.getChildAt(0)).isChecked());
		rows.getAdapter().getView(0, top, rows);
		rows.getAdapter().getView(1, bottom, rows);
		assertFalse(((CheckBox) top.getChildAt(0)).isChecked());
		// After the views are swapped back, each check follows its address into the other view.
		assertTrue(((CheckBox) bottom.getChildAt(0)).isChecked());
	}

	@Test
	public void aboutShowsTheAppsVersion() {
		myTab();
		KabaoServerActivity about = open(main, R.id.relativelayout_servecerten, KabaoServerActivity.class);
		assertEquals("软件版本：1.0", ((TextView) about.findViewById(R.id.textview_version_number)).getText().toString());
	}

	/** Logs member 1 in and shows MainActivity's my tab. */
	private Backend myTab() {
		Backend b = Host.backend();
		// Login comes before Host.main(), so the my tab opens in the logged-in state.
		Host.login();
		main = Host.main();
		main.findViewById(R.id.main_myset).performClick();
		// Runs the work the tab click posted, so the tab's views exist when the caller looks them
		// up.
		shadowOf(Looper.getMainLooper()).idle();
		return b;
	}

	/** Taps the view of that id and runs the screen it starts. */
	private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
		from.findViewById(id).performClick();
		// Host.open is given the starting activity and builds the screen that the click started.
		return Host.open(from, screen);
	}

	/** Taps the order tab and waits for its list to hold that many orders. */
	private static ListView tab(MyorderActivity orders, int position, int count) {
		((HorizontalListView) orders.findViewById(R.id.gift_hlistview)).performItemClick(null, position, position);
		// Runs the tab switch posted to the main looper before waiting on the list.
		shadowOf(Looper.getMainLooper()).idle();
		return shown(orders, count);
	}

	/** Waits for the order list shown to hold that many orders. */
	private static ListView shown(MyorderActivity orders, final int count) {
		final ListView list = (ListView) orders.findViewById(R.id.cersroke_pulllistview);
		// The adapter is read on every poll, so a new adapter set by a reload is also seen.
		assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == count));
		return list;
	}

	/** Taps the view with that text in the list's row. */
	private static void tap(ListView list, int row, String text) {
		// The row is built detached with a null convertView. If no view has that text, find
		// returns null and performClick throws.
		find(list.getAdapter().getView(row, null, list), text).performClick();
	}

	/** The first view under root whose text is that text, or null. */
	private static View find(View root, String text) {
		// Depth-first, checking the parent before its children, so the first match in layout order
		// is returned.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static OrderResultBean order(String name, String quantity, String price, String thumbnail) {
		OrderResultBean order = new OrderResultBean();
		order.setVouchersName(name);
		order.setQuantity(quantity);
		order.setPrice(price);
		order.setThumbnail(thumbnail);
		return order;
	}

	private static void change(Activity_passwordmanagement screen, String old, String password, String again) {
		((EditText) screen.findViewById(R.id.oldpassword)).setText(old);
		((EditText) screen.findViewById(R.id.newpassword)).setText(password);
		((EditText) screen.findViewById(R.id.againpassword)).setText(again);
		// All three fields are set before save is tapped, so each call replaces whatever the
		// previous call left in them.
		screen.findViewById(R.id.com_save).performClick();
	}
}
