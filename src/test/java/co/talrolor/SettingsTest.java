/*
 * Robolectric tests of the Settings preference screen. Each test builds the activity, clicks
 * preferences by key through click(), and then checks the intent the activity started or the state
 * of its interstitial, which it reads by reflection. Ad state carries between steps through flags
 * in the "Admob" shared preferences, and each posted ad load completes only when the test idles
 * the main looper.
 */
package co.talrolor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void moreShareRateAndFeedbackStartTheirIntents() {
		Settings settings = Robolectric.setupActivity(Settings.class);
		String storeLink = "market://details?id=com.prisanex.zhilin.love1";

		click(settings, "more_app");
		// getNextStartedActivity removes and returns the oldest started intent, so each check
		// reads the intent its own click started. A click that started nothing gives null and
		// fails on getAction.
		Intent more = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=pub:Prisanex", more.getDataString());

		click(settings, "share_app");
		Intent share = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Love Live Wallpaper", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(storeLink, share.getStringExtra(Intent.EXTRA_TEXT));

		click(settings, "rate");
		Intent rate = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(storeLink, rate.getDataString());

		click(settings, "feedback");
		Intent feedback = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, feedback.getAction());
		assertArrayEquals(new String[] {"feedback@prisanex.com"},
				feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Love Live Wallpaper", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void backgroundClicksShowTheInterstitialOnTheSecondAndFourth() {
		Settings settings = Robolectric.setupActivity(Settings.class);
		// Four clicks cover two full cycles: the ad shows only on clicks 2 and 4, and AdBg reads
		// true after clicks 1 and 3 and false after 2 and 4, so that flag is what alternates the
		// clicks.
		for (int clickNo = 1; clickNo <= 4; clickNo++) {
			assertTrue(interstitial(settings).isLoaded());
			click(settings, "bg");
			// A shown ad is used up at once, so isLoaded turning false is the sign that show()
			// ran.
			boolean shown = !interstitial(settings).isLoaded();
			assertEquals("click " + clickNo, clickNo % 2 == 0, shown);
			assertEquals(clickNo % 2 == 1, settings.getSharedPreferences("Admob",
					Context.MODE_PRIVATE).getBoolean("AdBg", false));
			// A closed ad asks for the next one.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void backPressesAlternateTheAdAndFinish() {
		Settings first = Robolectric.setupActivity(Settings.class);
		first.onBackPressed();
		assertFalse("the ad was shown", interstitial(first).isLoaded());
		assertTrue(first.isFinishing());

		// This second activity reads the same "Admob" preferences the first one wrote, so its back
		// press takes the other branch: it finishes without showing the ad and leaves the Ads flag
		// true.
		Settings second = Robolectric.setupActivity(Settings.class);
		second.onBackPressed();
		assertTrue("no ad this time", interstitial(second).isLoaded());
		assertTrue(second.isFinishing());
		assertTrue(second.getSharedPreferences("Admob", Context.MODE_PRIVATE)
				.getBoolean("Ads", false));
	}

	@Test
	public void chosenBackgroundIsStoredUnderBg() {
		Settings settings = Robolectric.setupActivity(Settings.class);
		click(settings, "bg");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The item at position 1 of the background list is stored as the string "2".
		dialog.getListView().performItemClick(null, 1, 0);
		// The preference posts this dismiss to the dialog's window, which Robolectric never attaches.
		dialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("2", PreferenceManager.getDefaultSharedPreferences(settings)
				.getString("bg", null));
	}

	/**
	 * Scans the rows of the preference list for the preference whose key matches and clicks that
	 * row with no view; a missing key throws an AssertionError, so the test fails rather than
	 * carrying on with nothing clicked.
	 */
	private static void click(Settings settings, String key) {
		ListView list = settings.getListView();
		for (int position = 0; position < list.getAdapter().getCount(); position++) {
			if (key.equals(((Preference) list.getAdapter().getItem(position)).getKey())) {
				list.performItemClick(null, position, 0);
				return;
			}
		}
		throw new AssertionError("no preference " + key);
	}

	/** The activity's own interstitial: it is used up when shown and loaded again later. */
	public static InterstitialAd interstitial(Object activity) {
		try {
			// getDeclaredField looks only at the runtime class itself, so the field must be
			// declared on the activity's own class and not on a superclass. Any reflection failure
			// becomes an AssertionError, so callers need no throws clause.
			Field field = activity.getClass().getDeclaredField("mInterstitial");
			field.setAccessible(true);
			return (InterstitialAd) field.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
