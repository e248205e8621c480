/*
 * At application start it silences the logger and configures the global ImageLoader singleton
 * once. Every later image display in the app relies on this setup having run first.
 */
package com.lanrerio.xiangce.zdev.application;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.lanrerio.wo.framework.BaseApplication;

import java.io.File;
import java.util.concurrent.Executors;

public class LanreRioApplication extends BaseApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		// The logger is tagged with the package name, and LogLevel.NONE suppresses all of its
		// output.
		Logger.init(getPackageName())
				.setLogLevel(LogLevel.NONE);
		// Runs in onCreate so the ImageLoader singleton is initialized before any activity asks it
		// to display an image; otherwise those display calls fail.
		initImageLoader(this);
	}

	/**
	 * denyCacheImageMultipleSizesInMemory keeps one decoded size per URI in memory, and
	 * Md5FileNameGenerator turns each URI into its hashed disk file name.
	 */
	private void initImageLoader(Context context) {
		// Four threads at maximum priority take the newest request first (LIFO). The disk cache
		// under files/Lanrerio/Cache has no size limit, and the memory cache takes 20 percent.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.threadPriority(Thread.MAX_PRIORITY)
				.taskExecutor(Executors.newFixedThreadPool(4))
				.defaultDisplayImageOptions(
						new DisplayImageOptions.Builder().cacheInMemory(true)
								.cacheOnDisk(true)
								.bitmapConfig(Bitmap.Config.ARGB_8888)
								.resetViewBeforeLoading(true)
								.considerExifParams(true).build())
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCache(
						new UnlimitedDiskCache(new File(context.getFilesDir()
								.getAbsolutePath() + "/Lanrerio/Cache")))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCacheSizePercentage(20).build();
		// The configuration is applied to the process-wide singleton, so every
		// ImageLoader.getInstance() call shares these caches and threads.
		ImageLoader.getInstance().init(config);
	}
}
