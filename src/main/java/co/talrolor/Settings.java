package co.talrolor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.umeng.analytics.MobclickAgent;
import com.prisanex.zhilin.love1.AppLauncher;
import com.prisanex.zhilin.love1.MyGdxGame;
import com.prisanex.zhilin.love1.R;
import com.prisanex.zhilin.love1.ToastAdListener;

/**
 * Preference screen that also hosts a banner and an interstitial. Clicks are handled in
 * onPreferenceTreeClick. onPreferenceClick returns false so that handler still runs.
 */
public class Settings extends PreferenceActivity implements
		Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

	private Preference rate_preference, shareapp_preference;

	static ListPreference localListPreference;

	public static int saveColor;
	public static String adURL = "";
	public static String ad2URL = "";
	public static String ad3URL = "";

	public static String ad4URL = "";

	protected static SharedPreferences pref = null;

	private AdView adView;
	
	private InterstitialAd mInterstitial;

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These static URLs are refilled from resources on every create.
		adURL = getResources().getString(R.string.recommended_ad);
		ad2URL = getResources().getString(R.string.recommended_ad2);
		ad3URL = getResources().getString(R.string.recommended_ad3);

		// This must run before the findPreference calls, or they return null and the listener
		// setup below throws.
		addPreferencesFromResource(R.xml.settings);

		shareapp_preference = findPreference("share_app");
		rate_preference = findPreference("rate");

		shareapp_preference.setOnPreferenceClickListener(this);
		rate_preference.setOnPreferenceClickListener(this);
		// Set after the preferences are added. The admob layout has to supply the list a
		// PreferenceActivity needs, plus adViewLayout.
		setContentView(R.layout.admob);
		
		MobileAds.initialize(this,AppLauncher.getMo());
		adView = new AdView(this);
		// The banner unit id is getMo1 + getMo2 + getMo3. The interstitial below ends with getMo4
		// instead.
		adView.setAdUnitId(AppLauncher.getMo1() + AppLauncher.getMo2() + AppLauncher.getMo3());
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

		LinearLayout layout = (LinearLayout) findViewById(R.id.adViewLayout);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(AppLauncher.getMo1() + AppLauncher.getMo2() + AppLauncher.getMo4());
		mInterstitial.loadAd(new AdRequest.Builder().build());
		// Each close starts a new load, so an ad can be ready for the next show.
		mInterstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
	}
	
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("YOUR_DEVICE_HASH").build();
		mInterstitial.loadAd(adRequest);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		adView.resume();

	}

	@Override
	public void onPause() {
		// The banner is paused before super.onPause, the reverse of the resume order.
		adView.pause();
		super.onPause();
		MobclickAgent.onPause(this);
		// This flag is set on every pause, not only when the screen is left for good.
		MyGdxGame.setOpenSetting(true);
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		return true;
	}

	/**
	 * Lazily cached in a static, so all instances share the prefs fetched with the first caller's
	 * context.
	 */
	public SharedPreferences getPreferences() {
		if (pref == null) {
			pref = PreferenceManager.getDefaultSharedPreferences(this);
		}
		return pref;
	}

	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {

		// Every clicked preference needs a key, since getKey() is dereferenced directly.
		if (preference.getKey().equals("rain_size")) {
			try {


				MobclickAgent.onEvent(this, "rain_size");
			} catch (Exception e) {
			}
		}

		if (preference.getKey().equals("bg")) {
			try {


				MobclickAgent.onEvent(this, "bg");

				// Show the interstitial on every other click
				SharedPreferences pref = getSharedPreferences("Admob",
						Context.MODE_APPEND);
				// "AdBg" in the "Admob" file starts false and flips on each click. Over clicks 1
				// to 4 the ad shows on 2 and 4.
				SharedPreferences.Editor editor = pref.edit();
				boolean ad = pref.getBoolean("AdBg", false);
				if (ad) {
					editor.putBoolean("AdBg", false);
					editor.commit();
					mInterstitial.show();
				}else{
					editor.putBoolean("AdBg", true);
					editor.commit();
				}


			} catch (Exception e) {
			}
		}

		if (preference.getKey().equals("more_app")) {
			try {
				MobclickAgent.onEvent(this, "Settings_more");

				Intent moreIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(getResources().getString(R.string.developer_name)));
				startActivity(moreIntent);

			} catch (Exception e) {
			}
		}

		if (preference.getKey().equals("share_app")) {
			try {
				MobclickAgent.onEvent(this, "Settings_share");

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources()
						.getString(R.string.setting_subject));
				sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources()
						.getString(R.string.setting_extratext));
				sharingIntent.setType("text/plain");
				startActivity(sharingIntent);
			} catch (Exception e) {

			}
		}
		if (preference.getKey().equals("rate")) {
			try {
				MobclickAgent.onEvent(this, "Settings_rate");

				Intent in = new Intent(Intent.ACTION_VIEW, Uri
						.parse(getResources().getString(R.string.setting_extratext)));
				startActivity(in);
			} catch (Exception e) {

			}

		}
		if (preference.getKey().equals("feedback")) {
			try {
				MobclickAgent.onEvent(this, "Settings_fb");

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {getResources().getString(R.string.fb_email)});
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
						getResources().getString(R.string.app_name));
				sharingIntent.setType("text/plain");
				startActivity(sharingIntent);
			} catch (Exception e) {

			}

		}

		// Returning false lets default handling, such as nested screens and dialogs, continue.
		return false;
	}

	public boolean onPreferenceClick(Preference preference) {
		return false;
	}

	@Override
	public void onBackPressed() {
		// Show the interstitial on every other back press
		SharedPreferences pref = getSharedPreferences("Admob",
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		// "Ads" defaults to true, so the first back press shows the ad, and later presses
		// alternate.
		boolean ad = pref.getBoolean("Ads", true);
		if (ad) {
			editor.putBoolean("Ads", false);
			editor.commit();
			mInterstitial.show();
		}else{
			editor.putBoolean("Ads", true);
			editor.commit();
		}

		// The activity finishes right after show(), whether or not an ad appeared.
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below API 5 onBackPressed is not called by the system, so it is dispatched here. The
		// repeat count of 0 ignores a held key.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}

		return super.onKeyDown(keyCode, event);
	}
}
