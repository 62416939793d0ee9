/*
 * Drives the strategy screens under Robolectric against a Backend whose tables the tests seed and
 * then read back: the home tab's group strip and strategy list, collecting from a row, a
 * strategy's detail page with its two goods and share dialog, and the my tab's collected list.
 * Each test first calls Host.backend(), and the tests that collect or read collections also call
 * Host.login() before any activity is built. Data arrives after the screens are set up, so every
 * check on loaded rows goes through Host.waitFor, which repeats a condition until it holds, rather
 * than asserting at once.
 */
package com.quanorio.wifimap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.community.activity.MainActivity;
import com.community.constants.Constant;
import com.dralavan.activity.DetailsActivity;
import com.dralavan.activity.GiftCertificateActivity;
import com.dralavan.activity.GoodsInfomationAct;
import com.dralavan.activity.RaidersCollectActivity;
import com.dralavan.bean.RaidersBean_item_biao;
import com.quanorio.wifimap.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** J6 to J8: the strategy list and its collect, a strategy's detail with its goods and shares, the collected strategies. */
@RunWith(RobolectricTestRunner.class)
public class StrategyTest {

	@Test
	public void homeTabListsTheGroupsAndATabSwitchesTheStrategies() {
		// Only the side effect is needed here, because this test checks the views and never reads
		// a table.
		Host.backend();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ViewGroup groups = (ViewGroup) main.findViewById(R.id.raaiders_titlelist);
		final ListView strategies = (ListView) main.findViewById(R.id.raaiders_list);
		// The strip and the list fill separately, so both counts go in one condition: three group
		// tabs and two strategies in the first load.
		assertTrue(Host.waitFor(() -> groups.getChildCount() == 3 && strategies.getAdapter().getCount() == 2));
		// Each group tab is a ViewGroup whose first child is the TextView that holds its label.
		assertEquals("商务馈赠", ((TextView) ((ViewGroup) groups.getChildAt(1)).getChildAt(0)).getText().toString());

		((ViewGroup) groups.getChildAt(1)).getChildAt(0).performClick();
		// Tapping the second group's label reloads the list with that group's strategies only,
		// which here is one row, with id "3".
		assertTrue(Host.waitFor(() -> strategies.getAdapter().getCount() == 1));
		assertEquals("3", ((RaidersBean_item_biao) strategies.getAdapter().getItem(0)).getId());
	}

	@Test
	public void aCollectAndAnUncollectReachTheStandInAndShow() {
		// The Backend is kept so the strategyCollects rows the taps write can be counted
		// afterwards.
		Backend b = Host.backend();
		Host.login();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListView strategies = (ListView) main.findViewById(R.id.raaiders_list);
		// The test waits on child count, not adapter count, because it next looks up views inside
		// the rows, and those exist only once the rows are laid out.
		assertTrue(Host.waitFor(() -> strategies.getChildCount() == 2));

		// The first tap collects: the row's counter goes from "0" to "1", a strategyCollects row
		// for member "1" appears, and the icon switches to argee_on.
		strategies.getChildAt(0).findViewById(R.id.com_collection_layout).performClick();
		assertTrue(Host.waitFor(() -> "1".equals(((TextView) strategies.getChildAt(0).findViewById(R.id.com_number)).getText().toString())));
		assertEquals(1, b.where("strategyCollects", "member", "1").size());
		assertEquals(R.drawable.argee_on, icon(strategies.getChildAt(0)));

		strategies.getChildAt(0).findViewById(R.id.com_collection_layout).performClick();
		assertTrue(Host.waitFor(() -> "0".equals(((TextView) strategies.getChildAt(0).findViewById(R.id.com_number)).getText().toString())));
		// The whole table is checked, not just member "1", so the uncollect is shown to leave no
		// row behind at all.
		assertEquals(0, b.table("strategyCollects").size());
		assertEquals(R.drawable.argee_off, icon(strategies.getChildAt(0)));
	}

	@Test
	public void aStrategyOpensItsDetailWithPageGoodsAndShares() {
		Host.backend();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListView strategies = (ListView) main.findViewById(R.id.raaiders_list);
		assertTrue(Host.waitFor(() -> strategies.getChildCount() == 2));
		// Tapping a row's com_datu image starts DetailsActivity for that row's strategy.
		strategies.getChildAt(0).findViewById(R.id.com_datu).performClick();
		final DetailsActivity details = Host.open(main, DetailsActivity.class);
		// The detail loads after the screen is built, so the test waits on the first good's name;
		// by then the second good's name has been bound as well.
		assertTrue(Host.waitFor(() -> "春节礼包代金券".equals(((TextView) details.findViewById(R.id.com_goodsname)).getText().toString())));
		assertEquals("中秋月饼券", ((TextView) details.findViewById(R.id.com_goodsname2)).getText().toString());
		// The page comes from SERVER_IP + "/upload/strategy/" + id + ".html", and the first row
		// has id 1.
		assertEquals(Constant.SERVER_IP + "/upload/strategy/1.html", shadowOf((WebView) details.findViewById(R.id.webView1)).getLastLoadedUrl());

		// Each goods button starts GoodsInfomationAct with its voucher id in the "vouchersVosBean"
		// extra: "11" for the first good and "12" for the second.
		details.findViewById(R.id.collcetion).performClick();
		assertEquals("11", Host.opened(details, GoodsInfomationAct.class).getStringExtra("vouchersVosBean"));
		details.findViewById(R.id.collcetion_one).performClick();
		assertEquals("12", Host.opened(details, GoodsInfomationAct.class).getStringExtra("vouchersVosBean"));

		// The right header button opens the share dialog. It is opened twice so that both share
		// options are tapped, each on a fresh dialog.
		details.findViewById(R.id.common_header_button_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.relative_share_one).performClick();
		details.findViewById(R.id.common_header_button_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.relative_share_two).performClick();
		// The static is cleared before the reply screen is opened. With it null, the reply still
		// toasts, starts GiftCertificateActivity and finishes itself.
		GiftCertificateActivity.giftCertificateActivity = null;
		WXEntryActivity reply = Host.open(details, WXEntryActivity.class);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		Host.opened(reply, GiftCertificateActivity.class);
		assertTrue(reply.isFinishing());
	}

	@Test
	public void aStrategyWithoutDetailOpensNoGoodAndNoShare() {
		Host.backend();
		// The activity is built directly with id "99", for which no detail loads, so the buttons
		// have nothing to act on.
		DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("id", "99")).setup().get();
		details.findViewById(R.id.collcetion).performClick();
		details.findViewById(R.id.collcetion_one).performClick();
		details.findViewById(R.id.common_header_button_right).performClick();
		// None of the three taps started a screen or showed a dialog: the goods and share buttons
		// do nothing until a detail has arrived.
		assertNull(shadowOf(details).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void theMyTabListsExactlyTheCollectedStrategiesAndOneOpensItsDetail() {
		Backend b = Host.backend();
		// Member "1" collects strategies 4 and then 2. Member "2"'s collect of 1 must not show up
		// in member "1"'s list.
		collect(b, "1", "4");
		collect(b, "1", "2");
		collect(b, "2", "1");
		Host.login();
		MainActivity main = Host.main();
		// main_myset switches to the my tab. Its strategy entry exists only once that tab's view
		// is built, hence the wait before the tap.
		main.findViewById(R.id.main_myset).performClick();
		assertTrue(Host.waitFor(() -> main.findViewById(R.id.relativelayout_strategy) != null));
		main.findViewById(R.id.relativelayout_strategy).performClick();
		RaidersCollectActivity collected = Host.open(main, RaidersCollectActivity.class);
		final ListView list = (ListView) collected.findViewById(R.id.raaiders_collect_list);
		assertTrue(Host.waitFor(() -> list.getChildCount() == 2));
		// The list keeps the order in which the rows were collected: 4, then 2.
		assertEquals("4", ((RaidersBean_item_biao) list.getAdapter().getItem(0)).getId());
		assertEquals("2", ((RaidersBean_item_biao) list.getAdapter().getItem(1)).getId());

		// The second row's image opens the detail with that row's strategy id, "2", as the "id"
		// extra.
		list.getChildAt(1).findViewById(R.id.com_datu).performClick();
		assertEquals("2", Host.opened(collected, DetailsActivity.class).getStringExtra("id"));
	}

	/**
	 * Appends a collect row straight into the table without going through the app, so the list
	 * reads data no screen created.
	 */
	private static void collect(Backend b, String member, String strategy) {
		JSONObject c = new JSONObject();
		c.put("member", member);
		c.put("strategy", strategy);
		b.table("strategyCollects").add(c);
	}

	/**
	 * Compares the resource the com_collection background was inflated from, so the assertions can
	 * name argee_on or argee_off instead of comparing pixels.
	 */
	private static int icon(View row) {
		return shadowOf(row.findViewById(R.id.com_collection).getBackground()).getCreatedFromResId();
	}
}
