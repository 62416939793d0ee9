/*
 * Process-wide setup that runs once when the app starts. onCreate keeps the application in a
 * static field and initializes the Baidu map SDK. It then builds the single Volley request queue,
 * hands it to the HttpVolley singleton, and configures Universal Image Loader for memory and disk
 * caching.
 */
package com.community.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.SDKInitializer;
import com.community.httpvolley.HttpVolley;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class CommunityApplication extends Application {
	private static CommunityApplication instance = null;
	private static RequestQueue mQueue = null;
	public static Application application = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the initializers run, so any later static read of application sees a
		// non-null value.
		application = this;
		SDKInitializer.initialize(this);
		initRequestQueue();
		initImageLoader(getApplicationContext());

	}

	/**
	 * Builds the instance lazily on the first call; synchronized so two threads cannot each create
	 * one.
	 */
	public synchronized static CommunityApplication getInstance() {
		if (instance == null) {
			instance = new CommunityApplication();
		}

		return instance;
	}

	public static void initImageLoader(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			int maxMemory = ((ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE))
					.getMemoryClass();
			// The memory class is in megabytes, so a 64 MB class gives 64 / 8 = 8, which becomes 8
			// * 1024 * 1024 = 8388608 bytes.
			int cacheSize = (maxMemory / 8) * 1024 * 1024;
		}
		File cacheDir = StorageUtils.getCacheDirectory(context);
		// Decoded images in memory are capped at 480x800, and three loader threads run just below
		// normal priority. The memory cache holds 2 MB with frequency-based eviction, and disk
		// files are named by hash code. LIFO order loads the most recently requested image first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.discCacheSize(50 * 1024 * 1024)
				.discCacheFileCount(100)
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context)).tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();
		ImageLoader.getInstance().init(config);

	}

	private void initRequestQueue() {
		// Because of the static field check, repeated calls reuse one queue for the whole process
		// instead of opening a new one.
		if (null == mQueue) {
			mQueue = Volley.newRequestQueue(this);
			HttpVolley.getIntance().setmQueue(mQueue);
		}

	}

}
