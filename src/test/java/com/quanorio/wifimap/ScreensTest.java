/*
 * Drives app screens under Robolectric, each built from an explicit Intent, and checks what their
 * code does on screen: the layout, header titles, close buttons, fragment switching, the back-key
 * dialog and a loaded image. A second group of screens is recreated, and each must then show only
 * one fragment. The screen tests call Host.backend() first, and the recreation test also calls
 * Host.login(). The voucher test needs neither: it writes, reads, updates and deletes a row in
 * DralaVan.db through DralaVanSqlManager and checks the file's schema version.
 */
package com.quanorio.wifimap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.community.activity.CommunityApplication;
import com.community.activity.MyShopAct;
import com.community.util.VersionUtil;
import com.dralavan.activity.AdvertisementActivity;
import com.dralavan.activity.DistributionteamActivity;
import com.dralavan.activity.DistributionteamfansActivity;
import com.dralavan.activity.GiftGiveOutActivity;
import com.dralavan.activity.GiftPackingActivity;
import com.dralavan.activity.GiftPayActivity;
import com.dralavan.activity.IncomestatisticsActivity;
import com.dralavan.activity.JoinUsAct;
import com.dralavan.activity.GiftCertificateActivity;
import com.dralavan.activity.MainActivityCard;
import com.dralavan.activity.MyorderActivity;
import com.dralavan.activity.RegistrationAuthority;
import com.dralavan.activity.VomeGetSendsAct;
import com.dralavan.activity.VomeUseAct;
import com.dralavan.adapter.GiftCardDialog;
import com.dralavan.bean.VouchersVosBean;
import com.dralavan.fragment.A0_CardFragment;
import com.dralavan.fragment.B0_ShopFragment;
import com.dralavan.sqlite.DralaVanSqlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J38: the screens nothing in the app opens, each from its own Intent; J39: the local store. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Passes an Intent naming the screen's own class, as the app would start it. setup() drives
	 * create, start, postCreate, resume and visible before the instance is returned.
	 */
	private static Activity open(Class<? extends Activity> screen) {
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	@Test
	public void eachScreenOpensFromItsIntentAndDoesWhatItsCodeDoes() {
		Host.backend();
		// Array order matters: the index ranges below choose which screens get a title check (4 to
		// 6) and which get a close check (7 to 9). Inserting a class earlier in the array shifts
		// both ranges.
		Class<?>[] plain = {GiftGiveOutActivity.class, GiftPayActivity.class, RegistrationAuthority.class, MyShopAct.class,
				GiftPackingActivity.class, JoinUsAct.class, IncomestatisticsActivity.class, DistributionteamActivity.class,
				DistributionteamfansActivity.class, GiftCardDialog.class};
		for (int i = 0; i < plain.length; i++) {
			Activity a = open(plain[i].asSubclass(Activity.class));
			// every screen shows its layout but MyShopAct, which sets none
			assertEquals(plain[i].getName(), plain[i] == MyShopAct.class ? 0 : 1,
					((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
			// Indices 4, 5 and 6 are GiftPackingActivity, JoinUsAct and IncomestatisticsActivity,
			// so i - 4 picks their titles from the array in that order; for i = 5 it picks index
			// 1, the JoinUsAct title.
			if (i >= 4 && i <= 6) {
				assertEquals(new String[] {"礼券包装", "邀请加盟", "收益统计"}[i - 4],
						((TextView) a.findViewById(R.id.common_header_text_title)).getText().toString());
			}
			// Indices 7 to 9 close on a click: the two distribution screens through their
			// reservation arrow, and GiftCardDialog (i == 9) through its No button. isFinishing()
			// is true once finish() has been called.
			if (i >= 7) {
				a.findViewById(i == 9 ? R.id.com_giftCardDialog_No : R.id.com_reservation_arrow).performClick();
				assertTrue(plain[i].getName(), a.isFinishing());
			}
		}

		final MainActivityCard card = (MainActivityCard) open(MainActivityCard.class);
		// The card screen starts with A0_CardFragment in card_contents. Tapping the shop entry
		// must swap in B0_ShopFragment and move the selected state from main_card to main_store.
		// The swap is waited for rather than checked at once.
		assertTrue(card.getSupportFragmentManager().findFragmentById(R.id.card_contents) instanceof A0_CardFragment);
		card.findViewById(R.id.shop_relativelayout).performClick();
		assertTrue(Host.waitFor(() -> card.getSupportFragmentManager().findFragmentById(R.id.card_contents) instanceof B0_ShopFragment));
		assertTrue(card.findViewById(R.id.main_store).isSelected() && !card.findViewById(R.id.main_card).isSelected());
		// ACTION_DOWN of the back key raises the confirmation dialog. The ACTION_UP that follows
		// must not finish the screen, so only the dialog decides whether the screen closes.
		card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("确定要退出吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(card.isFinishing());

		// The advert image arrives from a request, so its drawable stays null until the reply has
		// been loaded into the view.
		final ImageView advert = (ImageView) open(AdvertisementActivity.class).findViewById(R.id.Advertisement_imageView);
		assertTrue(Host.waitFor(() -> advert.getDrawable() != null));
	}

	@Test
	public void aRecreatedScreenShowsOnlyTheFragmentItHadInItsContainer() {
		Host.backend();
		Host.login();
		Class<?>[] screens = {MainActivityCard.class, MyorderActivity.class, VomeUseAct.class, VomeGetSendsAct.class,
				GiftCertificateActivity.class};
		for (Class<?> screen : screens) {
			// These screens are built without an Intent. recreate() destroys the instance and
			// rebuilds it from its saved state. A screen that added its fragment on every create,
			// without looking at the restored ones, would show two.
			ActivityController<? extends FragmentActivity> c = Robolectric.buildActivity(screen.asSubclass(FragmentActivity.class)).setup();
			c.recreate();
			List<Fragment> shown = new ArrayList<Fragment>(c.get().getSupportFragmentManager().getFragments());
			// getFragments() can hold null slots for removed fragments, so these are dropped
			// before the count is taken.
			shown.removeAll(Collections.singleton(null));
			assertEquals(screen.getName(), 1, shown.size());
		}
	}

	@Test
	public void anAdvertReplyWithoutAdvertsClosesTheLoadingDialog() {
		// Emptying the adverts table before the screen opens makes the reply carry no adverts. The
		// loading dialog, the latest dialog shown, must still be dismissed.
		Host.backend().table("adverts").clear();
		open(AdvertisementActivity.class);
		assertTrue(Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
	}

	@Test
	public void aVoucherSavedLocallyReadsBackUpdatesAndDeletes() {
		VouchersVosBean v = new VouchersVosBean();
		v.setId("11");
		v.setParent("1");
		v.setName("春节礼包代金券");
		v.setFullName("春节礼包代金券100元");
		v.setPrice("100");
		v.setImage("/upload/vouchers/11.png");
		v.setSn("V011");
		v.setCount("2");
		// A positive result is taken as a stored row.
		assertTrue(DralaVanSqlManager.insertIMessage(v) > 0);
		// The file is reopened read-only so its schema version can be compared with the app's
		// version code, as VersionUtil reads it.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(CommunityApplication.application.getDatabasePath("DralaVan.db").getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(VersionUtil.getVersionCode(CommunityApplication.application), db.getVersion());
		db.close();

		VouchersVosBean back = DralaVanSqlManager.queryMessage("11");
		// All eight fields are joined with spaces and compared at once, so two columns swapped in
		// the store show up as one mismatching string.
		assertEquals("11 1 春节礼包代金券 春节礼包代金券100元 100 /upload/vouchers/11.png V011 2", back.getId() + " " + back.getParent()
				+ " " + back.getName() + " " + back.getFullName() + " " + back.getPrice() + " " + back.getImage() + " " + back.getSn() + " " + back.getCount());
		// The count of 1 relies on the table starting empty. Robolectric gives each test a fresh
		// application data directory.
		assertEquals(1, DralaVanSqlManager.queryAllShopCount());
		v.setCount("5");
		// One changed row is expected for id 11. The new count of 5 is then read back through
		// queryAllShopInfo rather than queryMessage, so both read paths are covered.
		assertEquals(1, DralaVanSqlManager.updateMessage(v));
		assertEquals("5", DralaVanSqlManager.queryAllShopInfo().get(0).getCount());
		// Deleting the only row returns 1 and brings the count back to 0.
		assertEquals(1, DralaVanSqlManager.delMessage("11"));
		assertEquals(0, DralaVanSqlManager.queryAllShopCount());
	}
}
