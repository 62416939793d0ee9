/*
 * Runs the voucher screens end to end under Robolectric: my vouchers with their publish, give,
 * sell, use and share actions, the give list and its contacts, waiting, received and sent gifts,
 * recovering for money, the all-vouchers and detail screens, and the public, shared, received and
 * project lists. Tests seed or edit the Backend's tables, reach a screen through store(), open(),
 * start() or host(), act on its rows and popups, then check both the toasts and the rows the app
 * wrote back. pull() drives refresh and load-more, and Host.waitFor repeats each check because the
 * lists fill after their replies arrive.
 */
package com.quanorio.wifimap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.community.activity.MainActivity;
import com.community.constants.Constant;
import com.community.view.HorizontalListView;
import com.dralavan.activity.CreateGiftPackageActivity;
import com.dralavan.activity.GiftCertificateActivity;
import com.dralavan.activity.GiftRecycling;
import com.dralavan.activity.GiftUseActivity;
import com.dralavan.activity.MyVomeAllAct;
import com.dralavan.activity.VomeInfoAct;
import com.dralavan.activity.VomeRecoverAct;
import com.dralavan.activity.VomeSendAct;
import com.dralavan.activity.VomeUseAct;
import com.dralavan.bean.GiftCollectList;
import com.dralavan.fragment.GiftCerPublicFragment;
import com.dralavan.fragment.GiftCollectFragment;
import com.dralavan.fragment.GiftGetFragment;
import com.dralavan.fragment.GiftSendFragment;
import com.dralavan.fragment.GiftShareFragment;
import com.dralavan.fragment.VomeLastGetSends;
import com.dralavan.fragment.VomeSendsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** J28-J33: my vouchers, giving, receiving, recovering and listing vouchers, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VouchersTest {

	/** Logs in, opens the store tab and taps one of its entries; the screen it asks for. */
	private static Intent store(int entry) {
		// Logs in before MainActivity is built, so the store tab and the screen it opens load for
		// a logged-in member.
		Host.login();
		MainActivity main = Host.main();
		main.findViewById(R.id.main_store).performClick();
		// The entry view exists only after the store tab has built its view, so the test waits for
		// it before tapping.
		assertTrue(Host.waitFor(() -> main.findViewById(entry) != null));
		main.findViewById(entry).performClick();
		// Returns the started intent rather than an activity, so a caller can either open() it or
		// start() it and keep the controller to drive the lifecycle.
		return shadowOf(main).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
		// Builds whatever activity class the intent names, keeping its extras, and runs setup().
		// The unchecked cast holds only if the caller's T matches that class.
		return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
	}

	private static <T extends Activity> T open(Intent intent) throws Exception {
		return VouchersTest.<T>start(intent).get();
	}

	/** Runs a fragment no screen hosts in MainActivity's container; its view. */
	private static View host(Fragment f) {
		// Each call builds a fresh MainActivity. The fragment replaces whatever sits in
		// fragment_contiainer.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_contiainer, f).commit();
		// Runs the commit at once, so getView() is not null when it returns.
		main.getSupportFragmentManager().executePendingTransactions();
		return f.getView();
	}

	/** Drags the list's pull view down (dy > 0) or up. */
	private static void pull(View root, float dy) {
		View pull = root.findViewById(R.id.giftpublic_pullview);
		// The finger goes down at y=300 and lifts 50 ms later at 300+dy. The tests pass 200 to
		// pull down and refresh, and -200 to push up and load more.
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 300, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 300 + dy, 0));
	}

	private static int count(View root, int list) {
		// Counts the adapter's items, which can differ from the rows laid out so far; use row()
		// when a row view is needed.
		return ((ListView) root.findViewById(list)).getAdapter().getCount();
	}

	private static Object item(View root, int list, int position) {
		return ((ListView) root.findViewById(list)).getAdapter().getItem(position);
	}

	private static String id(View root, int list, int position) {
		// Valid only for lists whose adapter items are GiftCollectList.
		return ((GiftCollectList) item(root, list, position)).getId();
	}

	private static View row(View root, int list, int position) {
		ListView l = (ListView) root.findViewById(list);
		// getChildAt covers only rows already laid out, so it waits until the wanted position has
		// a view.
		assertTrue(Host.waitFor(() -> l.getChildCount() > position));
		return l.getChildAt(position);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}


	private static boolean toasted(String text) {
		// Matches only the latest toast, so a matching toast that another toast followed does not
		// count.
		return Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static JSONObject voucher(Backend b, String id) {
		return b.find("vouchers", "id", id);
	}

	private static void add(Backend b, String table, String row) {
		// Row literals use single quotes, which fastjson's parser accepts.
		b.table(table).add(JSONObject.parseObject(row));
	}

	@Test
	public void j28_myVouchersRowsPublishGiveSellResendUseAndShareAtTheStandIn() throws Exception {
		Backend b = Host.backend();
		// The giftcard entry opens my vouchers. Its first row is voucher 21, shown as "x5", and
		// the list holds three rows.
		Activity use = open(store(R.id.shopfrag_giftcard));
		View mine = row(use.getWindow().getDecorView(), R.id.giftpublic_listview, 0);
		assertEquals(3, count(use.getWindow().getDecorView(), R.id.giftpublic_listview));
		assertEquals("春节礼包代金券", text(mine, R.id.tv_cersroke_name));
		assertEquals("x5", text(mine, R.id.tv_cersroke_count));

		// Publish flow: tv_cersroke_two opens a popup, the left button and then a price of 90.00
		// are entered, and ensure submits.
		mine.findViewById(R.id.tv_cersroke_two).performClick();
		Host.popup().findViewById(R.id.button_left_itempopu).performClick();
		((EditText) Host.popup().findViewById(R.id.edit_pooitemprice)).setText("90.00");
		Host.popup().findViewById(R.id.button_left_ensure).performClick();
		assertTrue(toasted("提交成功"));
		// b.log holds one line per request, path first, so both the endpoint and the price
		// parameter can be matched.
		assertTrue(b.log.stream().anyMatch(l -> l.startsWith("services/vouchers/publish.jhtml") && l.contains("price=90.00")));
		// After publishing, voucher 21 reads allocatedStock "4" and isMarketable "1".
		assertEquals("4", voucher(b, "21").getString("allocatedStock"));
		assertEquals("1", voucher(b, "21").getString("isMarketable"));

		// Give flow: after a mobile is entered, voucher 21's stock drops from 5 to 4.
		mine.findViewById(R.id.tv_cersroke_three).performClick();
		((EditText) Host.popup().findViewById(R.id.edit_pooitemphone)).setText("13800000002");
		Host.popup().findViewById(R.id.pop_givegift_ensure).performClick();
		assertTrue(toasted("赠送成功"));
		assertEquals("4", voucher(b, "21").getString("stock"));
		// Index 1 is used because member "2" already holds one seeded receipt at index 0, so this
		// gift is the second. It records voucher 21, quantity 1 and status 0.
		JSONObject gift = b.where("receipts", "receivedMembers", "2").getJSONObject(1);
		assertEquals("21 1 0", gift.getString("receivedVouchers") + " " + gift.getString("quantity") + " " + gift.getString("status"));
		// The success dialog's third share option sends an SMS to the mobile typed for the gift.
		ShadowDialog.getLatestDialog().findViewById(R.id.relative_share_three).performClick();
		assertTrue(toasted("短信发送成功"));
		assertEquals("13800000002", b.table("sms").getJSONObject(0).getString("receiverMobile"));

		// Sell flow: stock drops from 4 to 3 and a deals row records the buyer's mobile.
		mine.findViewById(R.id.tv_cersroke_foure).performClick();
		((EditText) Host.popup().findViewById(R.id.pop_salegift_phone)).setText("13900000009");
		Host.popup().findViewById(R.id.pop_salegift_ensure).performClick();
		assertTrue(toasted("出售成功"));
		assertEquals("3", voucher(b, "21").getString("stock"));
		assertEquals("13900000009", b.table("deals").getJSONObject(0).getString("mobile"));
		ShadowDialog.getLatestDialog().findViewById(R.id.relative_share_three).performClick();
		// The sale's SMS is the table's second row, so the test waits for a size of 2.
		assertTrue(Host.waitFor(() -> b.table("sms").size() == 2));
		assertEquals("13900000009", b.table("sms").getJSONObject(1).getString("receiverMobile"));

		// The use button starts GiftUseActivity with the row's voucher serialized in the "bean"
		// extra, and tv_cersroke_one starts CreateGiftPackageActivity.
		mine.findViewById(R.id.tv_cersroke_zero).performClick();
		Intent used = shadowOf(use).getNextStartedActivity();
		assertEquals(GiftUseActivity.class.getName(), used.getComponent().getClassName());
		assertEquals("21", ((GiftCollectList) used.getSerializableExtra("bean")).getId());
		mine.findViewById(R.id.tv_cersroke_one).performClick();
		assertEquals(CreateGiftPackageActivity.class.getName(), shadowOf(use).getNextStartedActivity().getComponent().getClassName());

		// a WeChat share from the dialog the sale opened comes back through WXEntryActivity to the gift certificates
		ShadowDialog.getLatestDialog().findViewById(R.id.relative_share_two).performClick();
		// Opens the screen that this share started. That screen in turn starts
		// GiftCertificateActivity.
		Activity wx = open(shadowOf(use).getNextStartedActivity());
		assertEquals(GiftCertificateActivity.class.getName(), shadowOf(wx).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void j28_giftCertificatesSwitchTabsAndUncollectReloadsTheCollected() throws Exception {
		Backend b = Host.backend();
		Host.login();
		// Member "1" gets vouchers 11 and 13 as collections, and the collected tab later shows
		// these.
		add(b, "collections", "{'member':'1','vouchers':'11'}");
		add(b, "collections", "{'member':'1','vouchers':'13'}");
		GiftCertificateActivity gift = Robolectric.buildActivity(GiftCertificateActivity.class).setup().get();
		View screen = gift.getWindow().getDecorView();
		// The first tab's list shows three rows.
		assertTrue(Host.waitFor(() -> count(screen, R.id.giftpublic_listview) == 3));

		HorizontalListView tabs = (HorizontalListView) gift.findViewById(R.id.gift_hlistview);
		// HorizontalListView item clicks take a view, a position and an id. Tab 1 swaps frame_gift
		// to VomeLastGetSends, whose list has two rows.
		tabs.performItemClick(tabs.getChildAt(1), 1, 1);
		assertTrue(Host.waitFor(() -> gift.getSupportFragmentManager().findFragmentById(R.id.frame_gift) instanceof VomeLastGetSends
				&& count(screen, R.id.listview_vome_getsends) == 2));

		// Tab 2 shows the collected list, which has two rows, one for each collection seeded
		// above.
		tabs.performItemClick(tabs.getChildAt(2), 2, 2);
		assertTrue(Host.waitFor(() -> count(screen, R.id.giftpublic_listview) == 2));
		assertEquals("春节礼包代金券", text(row(screen, R.id.giftpublic_listview, 0), R.id.tv_cersroke_name));
		// linearlayout_cersrofoure uncollects the row. The list then reloads to one row, and the
		// table keeps one collection.
		row(screen, R.id.giftpublic_listview, 0).findViewById(R.id.linearlayout_cersrofoure).performClick();
		assertTrue(toasted("删除成功"));
		assertTrue(Host.waitFor(() -> count(screen, R.id.giftpublic_listview) == 1));
		assertEquals(1, b.table("collections").size());
	}

	@Test
	public void collectedLoadMoreShowsEachCouponOnceAndNoLogHoldsTheToken() throws Exception {
		Backend b = Host.backend();
		Host.login();
		add(b, "collections", "{'member':'1','vouchers':'11'}");
		// Clears earlier logs so that only lines written while this fragment loads are checked.
		ShadowLog.reset();
		View collected = host(new GiftCollectFragment());
		assertTrue(Host.waitFor(() -> count(collected, R.id.giftpublic_listview) == 1));
		// The second collection is added after the first load, so only a load-more can bring it
		// in.
		add(b, "collections", "{'member':'1','vouchers':'13'}");
		pull(collected, -200);
		// The test waits for any change, then asserts exactly 2. A load-more that fetched the
		// whole list again and appended it would show 3, which is 1 + 2.
		assertTrue(Host.waitFor(() -> count(collected, R.id.giftpublic_listview) != 1));
		assertEquals(2, count(collected, R.id.giftpublic_listview));
		// The token set at login must appear in no log message.
		for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
			assertFalse(line.msg, line.msg.contains(Constant.token));
		}
	}

	@Test
	public void exchangesMadeAgainShowOneList() throws Exception {
		Host.backend();
		Host.login();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// The tag lets the fragment be found again after the activity is recreated.
		main.get().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_contiainer, new VomeLastGetSends(), "exchanges").commit();
		main.get().getSupportFragmentManager().executePendingTransactions();
		// recreate() tears the activity down and builds it again, restoring the fragment.
		// getsemds_foure must then hold one child, not one for each time it was created.
		main.recreate();
		Host.waitFor(() -> true);
		Fragment exchanges = main.get().getSupportFragmentManager().findFragmentByTag("exchanges");
		assertEquals(1, ((ViewGroup) exchanges.getView().findViewById(R.id.getsemds_foure)).getChildCount());
	}

	@Test
	public void myVouchersRefreshReplacesWithPageOneAndLoadMoreAppendsTheNextPage() throws Exception {
		Backend b = Host.backend();
		// Adds eight copies of voucher 21 with ids 31 to 38, so the first load shows 3 + 8 = 11
		// rows.
		for (int i = 31; i <= 38; i++) {
			JSONObject v = (JSONObject) voucher(b, "21").clone();
			v.put("id", String.valueOf(i));
			b.table("vouchers").add(v);
		}
		View screen = open(store(R.id.shopfrag_giftcard)).getWindow().getDecorView();
		assertTrue(Host.waitFor(() -> count(screen, R.id.giftpublic_listview) == 11));
		assertEquals("21", id(screen, R.id.giftpublic_listview, 0));

		// a refresh asks page 1 of ten of the member's vouchers, without the first load's filter, and shows it alone
		pull(screen, 200);
		// The refresh shows exactly ten rows, and the first is now voucher 11, so the list was
		// replaced rather than appended to.
		assertTrue(Host.waitFor(() -> count(screen, R.id.giftpublic_listview) == 10));
		assertEquals("11", id(screen, R.id.giftpublic_listview, 0));
		// The load-more appends page two: 10 + 3 = 13 rows. Position 10, the first appended row,
		// is voucher 36.
		pull(screen, -200);
		assertTrue(Host.waitFor(() -> count(screen, R.id.giftpublic_listview) == 13));
		assertEquals("36", id(screen, R.id.giftpublic_listview, 10));
	}

	@Test
	public void myVouchersRefreshAfterAnEmptyFirstListShowsThem() throws Exception {
		Backend b = Host.backend();
		// Setting available to "1" on every merchant-"1" voucher makes the first load come back
		// with no rows.
		for (Object v : b.where("vouchers", "merchant", "1")) {
			((JSONObject) v).put("available", "1");
		}
		// Host.replies(16) returns a counter for the replies it tracks. The test waits for the
		// first one, so the pull happens only after the empty first load.
		int[] first = Host.replies(16);
		View screen = open(store(R.id.shopfrag_giftcard)).getWindow().getDecorView();
		assertTrue(Host.waitFor(() -> first[0] == 1));
		pull(screen, 200);
		// The refresh must fill the list even though the first load left it empty.
		assertTrue(Host.waitFor(() -> count(screen, R.id.giftpublic_listview) > 0));
	}

	@Test
	public void j29_givingFromTheSendListMovesTheVoucherAndTheListShowsTheNewStockOnResume() throws Exception {
		Backend b = Host.backend();
		// start() keeps the controller so the screen can be paused and resumed later.
		ActivityController<Activity> send = start(store(R.id.shopfrag_shopcard));
		View screen = send.get().getWindow().getDecorView();
		// The first row shows count "x5" and price "￥80.00".
		assertEquals("x5 ￥80.00", text(row(screen, R.id.listview_vome_send, 0), R.id.vome_sendscount) + " "
				+ text(row(screen, R.id.listview_vome_send, 0), R.id.vome_sendsmoney));

		row(screen, R.id.listview_vome_send, 0).findViewById(R.id.rela_vome_zs).performClick();
		((EditText) Host.popup().findViewById(R.id.edit_pooitemphone)).setText("13800000002");
		Host.popup().findViewById(R.id.pop_givegift_ensure).performClick();
		assertTrue(toasted("赠送成功"));
		assertEquals("4", voucher(b, "21").getString("stock"));
		// Member "2" now has two receipts: the seeded one and this gift.
		assertEquals(2, b.where("receipts", "receivedMembers", "2").size());

		// Pausing and then resuming reloads the list, which now shows stock "x4".
		send.pause().resume();
		assertTrue(Host.waitFor(() -> "x4".equals(text(row(screen, R.id.listview_vome_send, 0), R.id.vome_sendscount))));
	}

	@Test
	public void j29_issueAddsAContactOnlyWhenTheMobileIsRepeatedGivesToTheTickedAndDeletes() throws Exception {
		Backend b = Host.backend();
		Activity send = open(store(R.id.shopfrag_shopcard));
		// The right header button opens the issue screen, which loads two contacts.
		send.findViewById(R.id.common_header_button_right).performClick();
		Activity issue = open(shadowOf(send).getNextStartedActivity());
		View screen = issue.getWindow().getDecorView();
		assertTrue(Host.waitFor(() -> count(screen, R.id.listview_giftissue) == 2));
		issue.findViewById(R.id.common_header_btn_right).performClick();

		issue.findViewById(R.id.issue_add).performClick();
		View add = Host.popup();
		((EditText) add.findViewById(R.id.edit_issue_pop)).setText("小王");
		((EditText) add.findViewById(R.id.gift_issue_ename)).setText("家人");
		((EditText) add.findViewById(R.id.edit_popitem_phone)).setText("13800000005");
		((EditText) add.findViewById(R.id.edit_text_phoneagin)).setText("13800000006");
		// A second mobile that differs from the first is refused with a toast and adds no contact.
		// Once the two match, the contact becomes the third row.
		add.findViewById(R.id.button_popw_ensure).performClick();
		assertTrue(toasted("两次号码不一致"));
		((EditText) add.findViewById(R.id.edit_text_phoneagin)).setText("13800000005");
		add.findViewById(R.id.button_popw_ensure).performClick();
		assertTrue(Host.waitFor(() -> count(screen, R.id.listview_giftissue) == 3));
		assertEquals("小王", text(row(screen, R.id.listview_giftissue, 2), R.id.giftissue_item_name));

		// 小红 is member 2; 13800000005 is no member, so a give to both is refused and moves nothing
		((CheckBox) row(screen, R.id.listview_giftissue, 0).findViewById(R.id.checkbox_giftissue)).setChecked(true);
		((CheckBox) row(screen, R.id.listview_giftissue, 2).findViewById(R.id.checkbox_giftissue)).setChecked(true);
		issue.findViewById(R.id.button_sendvome).performClick();
		// The gift popup loads its list after it is shown, so the test waits until item 0 is a
		// different object from the one it first held.
		View pick = Host.popup();
		Object before = item(pick, R.id.listview_gift_pop, 0);
		assertTrue(Host.waitFor(() -> item(pick, R.id.listview_gift_pop, 0) != before));
		((CheckBox) row(pick, R.id.listview_gift_pop, 0).findViewById(R.id.gift_popw_checkbox)).setChecked(true);
		// the ticked row shown again for the second gift shows it unticked, and for the first again ticked
		ListView gifts = (ListView) pick.findViewById(R.id.listview_gift_pop);
		// Binding position 1 into the recycled view of position 0 clears the tick, and binding
		// position 0 back restores it, so ticks are kept per position, not per view.
		CheckBox tick = (CheckBox) gifts.getAdapter().getView(1, row(pick, R.id.listview_gift_pop, 0), gifts).findViewById(R.id.gift_popw_checkbox);
		assertFalse(tick.isChecked());
		gifts.getAdapter().getView(0, row(pick, R.id.listview_gift_pop, 0), gifts);
		assertTrue(tick.isChecked());
		// The first give is refused because one ticked contact's mobile is not registered, and
		// voucher 11's stock stays at 50.
		pick.findViewById(R.id.pop_btn1).performClick();
		assertTrue(toasted("手机号未注册：13800000005"));
		assertEquals("50", voucher(b, "11").getString("stock"));
		((CheckBox) row(screen, R.id.listview_giftissue, 2).findViewById(R.id.checkbox_giftissue)).setChecked(false);
		// The identity of the first item is kept, so the reload after the successful give can be
		// seen as a new object in position 0.
		Object ticked = item(screen, R.id.listview_giftissue, 0);
		pick.findViewById(R.id.pop_btn1).performClick();
		assertTrue(toasted("赠送成功"));
		assertTrue(Host.waitFor(() -> item(screen, R.id.listview_giftissue, 0) != ticked));
		// Once the unregistered contact is unticked, the give goes through: stock goes from 50 to
		// 49 and member "2"'s second receipt holds voucher 11.
		assertEquals("49", voucher(b, "11").getString("stock"));
		assertEquals("11", b.where("receipts", "receivedMembers", "2").getJSONObject(1).getString("receivedVouchers"));

		((CheckBox) row(screen, R.id.listview_giftissue, 1).findViewById(R.id.checkbox_giftissue)).setChecked(true);
		// Deletes the ticked contact in position 1, leaving two contacts, with the contact added
		// earlier now in position 1.
		issue.findViewById(R.id.issue_delet).performClick();
		assertTrue(Host.waitFor(() -> count(screen, R.id.listview_giftissue) == 2));
		assertEquals("小王", text(row(screen, R.id.listview_giftissue, 1), R.id.giftissue_item_name));
	}

	@Test
	public void j30_waitingReceivedAndSentTabsAcceptAndRejectAtTheStandIn() throws Exception {
		Backend b = Host.backend();
		// The shopdoor entry opens the waiting list with two rows, and the first row shows "x2".
		Activity gets = open(store(R.id.shopfrag_shopdoor));
		View screen = gets.getWindow().getDecorView();
		assertTrue(Host.waitFor(() -> count(screen, R.id.listview_vome_getsends) == 2));
		assertEquals("x2", text(row(screen, R.id.listview_vome_getsends, 0), R.id.vome_getvomecount));

		// Accepting appends a voucher row at the end of the table, with sn V013, merchant "1" and
		// stock "2", and sets receipt 1's status to "1".
		row(screen, R.id.listview_vome_getsends, 0).findViewById(R.id.rela_get_vome).performClick();
		Host.popup().findViewById(R.id.pop_vomeget_ensure).performClick();
		assertTrue(toasted("接收成功"));
		JSONObject accepted = b.table("vouchers").getJSONObject(b.table("vouchers").size() - 1);
		assertEquals("V013 1 2", accepted.getString("sn") + " " + accepted.getString("merchant") + " " + accepted.getString("stock"));
		assertEquals("1", b.find("receipts", "id", "1").getString("status"));
		// Rejecting the second row returns its count to voucher 24, whose stock reads "5"
		// afterwards.
		row(screen, R.id.listview_vome_getsends, 1).findViewById(R.id.rela_sends_vome).performClick();
		Host.popup().findViewById(R.id.pop_vomereject_ensure).performClick();
		assertTrue(toasted("提交成功"));
		assertEquals("5", voucher(b, "24").getString("stock"));

		// The radio buttons switch to the received list, with two rows, and then to the sent
		// fragment, with one row.
		gets.findViewById(R.id.rb_vome_gets).performClick();
		assertTrue(Host.waitFor(() -> count(screen, R.id.listview_vgetandsends) == 2));
		gets.findViewById(R.id.rb_vome_sends).performClick();
		assertTrue(Host.waitFor(() -> ((FragmentActivity) gets).getSupportFragmentManager().findFragmentById(R.id.getsemds_vome)
				instanceof VomeSendsFragment && count(screen, R.id.listview_vgetandsends) == 1));
		assertEquals("春节礼包代金券", text(row(screen, R.id.listview_vgetandsends, 0), R.id.getsendsvome_name));
	}

	@Test
	public void aVoucherTabLeftBeforeItsListArrivesLeavesTheNextTabOnlyItsOwn() throws Exception {
		Host.backend();
		FragmentActivity gets = open(store(R.id.shopfrag_shopdoor));
		assertTrue(Host.waitFor(() -> count(gets.getWindow().getDecorView(), R.id.listview_vome_getsends) == 2));
		// Host.replies(36) returns a counter for the replies of the kind this test waits on,
		// started before either tab is opened.
		int[] replies = Host.replies(36);
		// Both tabs are opened back to back, so both loads are still running when the sent tab's
		// list takes over.
		gets.findViewById(R.id.rb_vome_gets).performClick();
		gets.getSupportFragmentManager().executePendingTransactions();
		gets.findViewById(R.id.rb_vome_sends).performClick();
		gets.getSupportFragmentManager().executePendingTransactions();
		int[] shown = {0};
		((ListView) gets.findViewById(R.id.listview_vgetandsends)).getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				shown[0]++;
			}
		});
		assertTrue(Host.waitFor(() -> replies[0] == 2));
		// After both replies have arrived the sent list changed exactly once: the received tab's
		// late reply did not update it.
		assertEquals(1, shown[0]);
	}

	@Test
	public void j31_recoveringPaysEightyPercentOfTheFaceValueForTheCount() throws Exception {
		Backend b = Host.backend();
		Activity recover = open(store(R.id.shopfrag_sharecenter));
		View screen = recover.getWindow().getDecorView();
		// The recover button starts GiftRecycling for voucher 21. It shows a unit amount of 80.0,
		// which the test name states as eighty percent of the face value.
		row(screen, R.id.listview_vome_send, 0).findViewById(R.id.rela_recover_jy).performClick();
		Activity recycling = open(shadowOf(recover).getNextStartedActivity());
		assertEquals("80.0", text(recycling.getWindow().getDecorView(), R.id.edt_recyling_money));
		((EditText) recycling.findViewById(R.id.edt_recyling_count)).setText("2");
		((CheckBox) recycling.findViewById(R.id.check_zfb_txj)).setChecked(true);
		// With a count of 2 and check_zfb_txj ticked, submitting moves on to the account screen.
		recycling.findViewById(R.id.button_hxj).performClick();

		Activity account = open(shadowOf(recycling).getNextStartedActivity());
		((EditText) account.findViewById(R.id.vomerecyling_number)).setText("pay@example.com");
		account.findViewById(R.id.common_header_btn_right).performClick();
		// The submit completes after the tap, so the test waits until a screen has been started,
		// then checks that it is VomeRecoverAct.
		assertTrue(Host.waitFor(() -> shadowOf(account).peekNextStartedActivity() != null));
		assertEquals(VomeRecoverAct.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
		// The returns row holds voucher 21, quantity 2, accountType 1, the typed account and an
		// amount of 160.00, which is 2 × 80.00. Stock drops from 5 to 3.
		JSONObject paid = b.table("returns").getJSONObject(0);
		assertEquals("21 2 1 pay@example.com 160.00", paid.getString("vouchers") + " " + paid.getString("quantity") + " "
				+ paid.getString("accountType") + " " + paid.getString("account") + " " + paid.getString("amount"));
		assertEquals("3", voucher(b, "21").getString("stock"));

		// a voucher without a price takes a count and is refused for want of one
		GiftCollectList unpriced = new GiftCollectList();
		// An empty price makes GiftRecycling refuse the submit with a toast asking for the unit
		// price.
		unpriced.setPrice("");
		Activity none = open(new Intent(RuntimeEnvironment.getApplication(), GiftRecycling.class).putExtra("bean", unpriced));
		((EditText) none.findViewById(R.id.edt_recyling_count)).setText("2");
		none.findViewById(R.id.button_hxj).performClick();
		assertTrue(toasted("请填写回收的单价"));
	}

	@Test
	public void j32_allMyVouchersOpenUseAndTheDetailShowsOne() throws Exception {
		Host.backend();
		Host.login();
		// The screen is opened directly, after login. Its second row shows "x2".
		Activity all = open(new Intent(RuntimeEnvironment.getApplication(), MyVomeAllAct.class));
		View screen = all.getWindow().getDecorView();
		assertEquals("x2", text(row(screen, R.id.listview_vome_send, 1), R.id.vome_myvomewallcount));
		// The first row's use button starts GiftUseActivity with voucher 21 in the "bean" extra.
		row(screen, R.id.listview_vome_send, 0).findViewById(R.id.rela_myvome_th).performClick();
		Intent used = shadowOf(all).getNextStartedActivity();
		assertEquals(GiftUseActivity.class.getName(), used.getComponent().getClassName());
		GiftCollectList bean = (GiftCollectList) used.getSerializableExtra("bean");
		assertEquals("21", bean.getId());

		// The detail screen shows sn, name, count and price from the bean it receives.
		Activity info = open(new Intent(RuntimeEnvironment.getApplication(), VomeInfoAct.class).putExtra("vomebean", bean));
		View detail = info.getWindow().getDecorView();
		assertEquals("V021 春节礼包代金券 x5 ￥100.00", text(detail, R.id.tv_infovomesn) + " " + text(detail, R.id.order_vomebname) + " "
				+ text(detail, R.id.order_vomebcount) + " " + text(detail, R.id.order_vomebmoney));
		// without an allocated stock all the stock shows, and without a stock no count
		bean.setAllocatedStock(null);
		Activity unallocated = open(new Intent(RuntimeEnvironment.getApplication(), VomeInfoAct.class).putExtra("vomebean", bean));
		assertEquals("x5", text(unallocated.getWindow().getDecorView(), R.id.order_vomebcount));
		bean.setStock("");
		Activity unstocked = open(new Intent(RuntimeEnvironment.getApplication(), VomeInfoAct.class).putExtra("vomebean", bean));
		assertEquals("", text(unstocked.getWindow().getDecorView(), R.id.order_vomebcount));
	}

	/** The stand-in's picture (64 px wide), not the app's logo (48 px). */
	private static boolean pictured(ImageView v) {
		return v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() == 64;
	}

	/**
	 * The list's first row, once its voucher's picture shows, bound again to its last voucher, which has no stock or
	 * picture: the row shows neither the first voucher's picture nor takes its taps.
	 */
	private static void reused(Activity screen, int list, int count, int picture, int... buttons) {
		// Waits for the full item count, then for the first row's picture, before the row is
		// rebound.
		ListView l = (ListView) screen.findViewById(list);
		assertTrue(Host.waitFor(() -> l.getAdapter().getCount() == count));
		View row = row(screen.getWindow().getDecorView(), list, 0);
		ImageView image = (ImageView) row.findViewById(picture);
		assertTrue(Host.waitFor(() -> pictured(image)));
		// Binds the first row's view to the last item, as the list's own recycling would.
		l.getAdapter().getView(count - 1, row, l);
		// The fixed 500 ms wait gives a late picture load for the first voucher time to land
		// before the check.
		long end = System.currentTimeMillis() + 500;
		Host.waitFor(() -> System.currentTimeMillis() > end);
		assertFalse(pictured(image));
		// Notes the latest popup. If it is still the latest after the taps, none of the buttons
		// opened a popup, and no screen was started either.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		for (int button : buttons) {
			row.findViewById(button).performClick();
		}
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	@Test
	public void voucherListRowsReusedForAVoucherWithNoStockOrPictureDropTheEarlierOnesPictureAndTaps() throws Exception {
		Backend b = Host.backend();
		Host.login();
		// Voucher 29 has no stock and no picture. Collecting it with 21 puts it last in the
		// collected list.
		add(b, "vouchers", "{'id':'29','title':'元宵汤圆券','name':'元宵汤圆券','merchant':'1','member':'1','price':'10','costPrice':'8','available':'0'}");
		add(b, "collections", "{'member':'1','vouchers':'21'}");
		add(b, "collections", "{'member':'1','vouchers':'29'}");
		Activity use = Robolectric.buildActivity(VomeUseAct.class).setup().get();
		// My vouchers lists four rows, and its use, publish, give and sell buttons must all do
		// nothing on the rebound row.
		reused(use, R.id.giftpublic_listview, 4, R.id.image_cersroke_item, R.id.tv_cersroke_zero, R.id.tv_cersroke_two,
				R.id.tv_cersroke_three, R.id.tv_cersroke_foure);
		use.findViewById(R.id.rb_collection).performClick();
		assertTrue(Host.waitFor(() -> ((FragmentActivity) use).getSupportFragmentManager().findFragmentById(R.id.frame_vome_use)
				instanceof GiftCollectFragment));
		// The collected tab holds two rows, 21 and 29, and only the picture is checked there.
		reused(use, R.id.giftpublic_listview, 2, R.id.image_cersroke_item);
		reused(Robolectric.buildActivity(VomeSendAct.class).setup().get(), R.id.listview_vome_send, 4, R.id.vome_sends_image,
				R.id.rela_vome_zs, R.id.rela_vome_jy);
		reused(Robolectric.buildActivity(VomeRecoverAct.class).setup().get(), R.id.listview_vome_send, 4, R.id.vome_recover_image,
				R.id.rela_recover_jy);
		reused(Robolectric.buildActivity(MyVomeAllAct.class).setup().get(), R.id.listview_vome_send, 4, R.id.vome_myall_image,
				R.id.rela_myvome_th);
	}

	@Test
	public void j33_publicSharedReceivedAndProjectVouchersListAndRefreshOnAPull() throws Exception {
		Backend b = Host.backend();
		Host.login();
		// The public list starts with one row. Selling from it drops voucher 22's stock to 2.
		View pub = host(new GiftCerPublicFragment());
		assertTrue(Host.waitFor(() -> count(pub, R.id.giftpublic_listview) == 1));
		row(pub, R.id.giftpublic_listview, 0).findViewById(R.id.tv_fpublic_sale).performClick();
		((EditText) Host.popup().findViewById(R.id.pop_salegift_phone)).setText("13900000009");
		Host.popup().findViewById(R.id.pop_salegift_ensure).performClick();
		assertTrue(toasted("出售成功"));
		assertEquals("2", voucher(b, "22").getString("stock"));
		// Marking voucher 21 as marketable makes the next refresh show two rows.
		voucher(b, "21").put("isMarketable", "1");
		pull(pub, 200);
		assertTrue(Host.waitFor(() -> count(pub, R.id.giftpublic_listview) == 2));
		// Taking the second row off sale sets voucher 22's isMarketable to "0" and reloads the
		// list to one row.
		row(pub, R.id.giftpublic_listview, 1).findViewById(R.id.tv_fpublic_xiajia).performClick();
		assertTrue(toasted("下架成功"));
		assertTrue(Host.waitFor(() -> count(pub, R.id.giftpublic_listview) == 1));
		assertEquals("0", voucher(b, "22").getString("isMarketable"));

		// The shared list holds two rows. A third share added in the table appears after a pull.
		View share = host(new GiftShareFragment());
		assertTrue(Host.waitFor(() -> count(share, R.id.giftpublic_listview) == 2));
		add(b, "shares", "{'id':'3','member':'1','vouchers':'23','quantity':'1'}");
		pull(share, 200);
		assertTrue(Host.waitFor(() -> count(share, R.id.giftpublic_listview) == 3));

		// The received list first shows voucher 24. radiobutton_shop_selector switches it to a
		// list headed by voucher 21.
		View get = host(new GiftGetFragment());
		assertTrue(Host.waitFor(() -> count(get, R.id.giftpublic_listview) == 1 && "24".equals(id(get, R.id.giftpublic_listview, 0))));
		get.findViewById(R.id.radiobutton_shop_selector).performClick();
		assertTrue(Host.waitFor(() -> "21".equals(id(get, R.id.giftpublic_listview, 0))));
		// A new receipt for member "2" brings that list to two rows after a pull.
		add(b, "receipts", "{'id':'5','sendMembers':'1','receivedMembers':'2','receivedVouchers':'13','quantity':'1','status':'0'}");
		pull(get, 200);
		assertTrue(Host.waitFor(() -> count(get, R.id.giftpublic_listview) == 2));

		// the project vouchers are the member's sent ones, read flat as the other lists of this endpoint read them
		View project = host(new GiftSendFragment());
		assertTrue(Host.waitFor(() -> count(project, R.id.giftpublic_listview) == 2));
		assertEquals("咖啡代金券", text(row(project, R.id.giftpublic_listview, 1), R.id.tv_cersroke_name));
		// A sent receipt with status "1" also joins the project list, which then has three rows.
		add(b, "receipts", "{'id':'6','sendMembers':'1','receivedMembers':'2','receivedVouchers':'23','quantity':'1','status':'1'}");
		pull(project, 200);
		assertTrue(Host.waitFor(() -> count(project, R.id.giftpublic_listview) == 3));
	}

	@Test
	public void aRefreshShowsPageOneAfterAnEmptyListOrALoadMoreAndAnEmptyOneShowsNone() throws Exception {
		Backend b = Host.backend();
		Host.login();
		// Taking voucher 22 off sale leaves the first public load empty. Host.replies(24) counts
		// replies so the test can wait for that load.
		voucher(b, "22").put("isMarketable", "0");
		int[] first = Host.replies(24);
		View pub = host(new GiftCerPublicFragment());
		assertTrue(Host.waitFor(() -> first[0] == 1));
		// Adds 25 marketable copies, ids 31 to 55, to fill more than one page.
		for (int i = 31; i <= 55; i++) {
			JSONObject v = (JSONObject) voucher(b, "22").clone();
			v.put("id", String.valueOf(i));
			v.put("isMarketable", "1");
			b.table("vouchers").add(v);
		}
		pull(pub, 200);
		assertTrue(Host.waitFor(() -> count(pub, R.id.giftpublic_listview) == 20));
		pull(pub, -200);
		assertTrue(Host.waitFor(() -> count(pub, R.id.giftpublic_listview) == 25));
		// Refresh gives 20 rows, load-more brings 25, and a second refresh brings it back to 20
		// starting at voucher 31, not 45 rows.
		pull(pub, 200);
		assertTrue(Host.waitFor(() -> count(pub, R.id.giftpublic_listview) == 20));
		assertEquals("31", id(pub, R.id.giftpublic_listview, 0));

		View get = host(new GiftGetFragment());
		ListView got = (ListView) get.findViewById(R.id.giftpublic_listview);
		assertTrue(Host.waitFor(() -> got.getCount() == 1));
		// Receipts are cleared so the refresh gets an empty reply. The list must then show no
		// rows, rather than keep the one it had.
		b.table("receipts").clear();
		int[] refreshed = Host.replies(37);
		pull(get, 200);
		assertTrue(Host.waitFor(() -> refreshed[0] == 1));
		assertEquals(0, got.getCount());
	}
}
