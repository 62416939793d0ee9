/*
 * Opens the main screen and checks that the home tab fills its strategy group strip and its
 * strategy list from the backend. It also checks that, for a guest, the store and my-settings tabs
 * start UserLoginActivity instead of their own content. A second test shows that the back key
 * raises a dialog while the screen stays unfinished.
 */
package com.quanorio.wifimap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.ListView;

import com.community.activity.MainActivity;
import com.community.constants.Constant;
import com.community.userloginactivity.UserLoginActivity;
import com.community.view.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J1: the start, its home tab of strategies, and the tabs that send a guest to log in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void homeTabListsTheStrategiesAndGatedTabsSendAGuestToLogin() {
		Host.backend();
		// Constant.isLoginSuccsed is static and outlives a single test, so it is cleared before
		// the build; otherwise the gated tabs might not see a guest.
		Constant.isLoginSuccsed = false;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final HorizontalListView groups = (HorizontalListView) main.findViewById(R.id.raaiders_titlelist);
		final ListView strategies = (ListView) main.findViewById(R.id.raaiders_list);
		// Both adapters are filled from replies, so the test waits until the strip holds 3 groups
		// and the list holds 2 strategies, the counts the seeded backend gives.
		assertTrue(Host.waitFor(() -> groups.getAdapter().getCount() == 3 && strategies.getAdapter().getCount() == 2));

		main.findViewById(R.id.main_store).performClick();
		// getNextStartedActivity removes the intent it returns, so the second check sees only the
		// intent the my-settings tab started.
		assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.main_myset).performClick();
		assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** The back key asks before leaving, and the start stays open behind the question. */
	@Test
	public void theBackKeyAsksAndTheStartStays() {
		Host.backend();
		MainActivity main = Host.main();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(main.isFinishing());
	}
}
