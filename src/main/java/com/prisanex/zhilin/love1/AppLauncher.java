package com.prisanex.zhilin.love1;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import co.talrolor.Settings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Launcher screen with a grid linking to other wallpaper apps in the store, plus set-wallpaper and
 * settings buttons. Each button runs after an interstitial when one is loaded.
 */
public class AppLauncher extends Activity implements Button.OnClickListener {

	Button clickedButton;

	private AdView adView;
	private InterstitialAd mInterstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.applauncher);

		GridView gridview = (GridView) findViewById(R.id.GridView01);
		gridview.setAdapter(new ImageAdapter(this));
		// position indexes mName, but the grid count comes from mThumbIds. Both arrays must keep
		// the same length and order.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				try {
					Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + mName[position]));
					startActivity(marketIntent);
				} catch (Exception e) {

				}
			}
		});

		findViewById(R.id.main_setwallpaper).setOnClickListener(this);
		findViewById(R.id.main_setting).setOnClickListener(this);


		
		MobileAds.initialize(this,AppLauncher.getMo());
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(AppLauncher.getMo1() + AppLauncher.getMo2() + AppLauncher.getMo4());
		// Loading is asynchronous, so the isLoaded check just below usually finds nothing on a
		// fresh create.
		requestNewInterstitial();
		// After closing, the next ad is requested and the action for clickedButton runs. The
		// button's action always follows the ad.
		mInterstitial.setAdListener(new AdListener() {
			public void onAdClosed() {
				requestNewInterstitial(); 
				runButtonAction();
			}
		});
		if (mInterstitial.isLoaded()) {
			mInterstitial.show();
		}
	}
	
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();
		mInterstitial.loadAd(adRequest);
	}
	

	public void onClick(View v) {
		// The clicked button is remembered so runButtonAction knows what to do, whether it runs
		// now or after the ad closes.
		clickedButton = (Button) v;
		if (mInterstitial.isLoaded()) {
			mInterstitial.show();
		}else{
			runButtonAction();
		}
	}

	protected void runButtonAction() {
		Intent in;
		// clickedButton must be set before this runs. It is only assigned in onClick.
		switch (clickedButton.getId()) {
		case R.id.main_setwallpaper:
			try {
				// From API 16 this opens this app's Wallpaper service directly. Older versions get
				// the generic chooser and a toast hint.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					in = new Intent();
					ComponentName compo = new ComponentName(this,
							Wallpaper.class);
					in.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
					in.putExtra(
							"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
							compo);
					startActivity(in);
				} else {
					Toast.makeText(this, R.string.choose_app_label,
							Toast.LENGTH_LONG).show();
					in = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					startActivity(in);
				}
			} catch (Exception e) {

			}

			break;
		case R.id.main_setting:
			try {
				in = new Intent(this, Settings.class);
				startActivity(in);
			} catch (Exception e) {
			}
			break;

		}
	}

	public String[] mName = { "com.prisanex.studio.birch.newyear17",
			"com.prisanex.dev.nova.fireworks2",
			"com.prisanex.dev.nova.christmas2",
			"com.prisanex.dev.nova.christmas1",
			"com.prisanex.studio.cedar.fireworks6",
			"com.prisanex.studio.cedar.fireworks5",
			"com.prisanex.dev.nova.fireworks1",
			"com.prisanex.studio.cedar.christmas12",
			"com.prisanex.studio.birch.newyear16",
			"com.prisanex.dev.nova.fireworks3",
			"com.prisanex.studio.cedar.snow16",
			"com.prisanex.dev.nova.snow7",
			"com.prisanex.dev.nova.snow5",
			"com.prisanex.dev.nova.snow6",
			"com.prisanex.studio.birch.snow9",
			"com.prisanex.studio.birch.snow8",
			"com.prisanex.dev.nova.snow8",
			"com.prisanex.birch.marquee",
			"com.prisanex.birch.iPhoneXS",
			"com.prisanex.dev.nova.thunder",
			"com.prisanex.dev.nova.shark",
			"com.prisanex.dev.nova.edge",
			"com.prisanex.dev.nova.iphone",
			"com.prisanex.dev.nova.fire",
			"com.prisanex.dev.nova.tower",
			"com.prisanex.dev.nova.sakura",
			"com.prisanex.dev.nova.dinosaur",
			"com.prisanex.dev.nova.longfo",
			"com.prisanex.dev.nova.frog",
			"com.prisanex.dev.nova.ocean",
			"com.prisanex.dev.nova.ink",
			"com.prisanex.dev.nova.clownfish",
			"com.prisanex.dev.nova.waterfall",
			"com.prisanex.dev.nova.dog",
			"com.prisanex.dev.nova.dolphin",
			"com.prisanex.dev.nova.earth",
			"com.prisanex.dev.nova.underwaterworld",
			"com.prisanex.studio.birch.football",
			"com.prisanex.dev.nova.football3",
			"com.prisanex.dev.nova.football2",
			"com.prisanex.studio.birch.football2",
			"com.prisanex.dev.nova.football" };

	private Integer[] mThumbIds = { R.drawable.hainewyear17,
			R.drawable.fireworks2, R.drawable.christmas2, R.drawable.christmas1,
			R.drawable.zhilinfireworks6, R.drawable.zhilinfireworks5,
			R.drawable.fireworks1, R.drawable.zhilinchristmas12,
			R.drawable.hainewyear16, R.drawable.fireworks3,
			R.drawable.zhilinsnow16, R.drawable.snow7, R.drawable.snow5,
			R.drawable.snow6, R.drawable.haisnow9, R.drawable.haisnow8,
			R.drawable.snow8 , R.drawable.marquee,
			R.drawable.haiiphone,R.drawable.thunder, R.drawable.shark,
			R.drawable.edge, R.drawable.iphone, R.drawable.fire,
			R.drawable.tower, R.drawable.sakura, R.drawable.dinosaur,
			R.drawable.longfo, R.drawable.frog, R.drawable.ocean,
			R.drawable.ink, R.drawable.clownfish, R.drawable.waterfall,
			R.drawable.dog, R.drawable.dolphin, R.drawable.earth,
			R.drawable.underwaterworld, R.drawable.haifootball,
			R.drawable.football3, R.drawable.football2, R.drawable.haifootball2,
			R.drawable.football };

	public class ImageAdapter extends BaseAdapter {

		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return mThumbIds.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView1(int position, View convertView, ViewGroup parent) {
			return null;
		}


		public View getView(int position, View convertView, ViewGroup parent) {

			DisplayMetrics dm = getResources().getDisplayMetrics();
			int pixw = dm.widthPixels;

			// Three columns, each cell in a 9:16 portrait ratio
			int cellLen = (pixw / 3) - 5;

			ImageView imageView;
			// A recycled view keeps its size, scale and padding, so only the image is replaced.
			if (convertView == null) {
				imageView = new ImageView(mContext);

				imageView.setLayoutParams(new GridView.LayoutParams(cellLen,
						cellLen * 16 / 9));
				imageView.setScaleType(
						ImageView.ScaleType.CENTER_CROP);
				imageView.setPadding(8, 8, 8, 8);
			} else {
				imageView = (ImageView) convertView;
			}

			imageView.setImageResource(mThumbIds[position]);
			return imageView;
		}
	}

	/**
	 * These strings are joined as getMo1 + getMo2 + getMo3 or getMo4 to form unit ids. getMo alone
	 * is passed to MobileAds.initialize.
	 */
	public static String getMo() {
		return "ca-app-pub-0000000000000000~0000000000";
	}

	public static String getMo1() {
		return "ca-app-pub-";
	}

	public static String getMo2() {
		return "0000000000000000/";
	}

	public static String getMo3() {
		return "0000000000";
	}
	
	public static String getMo4() {
		return "0000000000";
	}
}
