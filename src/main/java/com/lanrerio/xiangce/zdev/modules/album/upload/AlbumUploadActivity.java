/*
 * Uploads every picture in the shared album data store to OSS storage one at a time, shows
 * byte-based progress, then lets the user submit a title and opens the album screen. init sums the
 * picture sizes, queues the pictures and enters CHECK_WAIT_LIST. setUploadState works as a small
 * state machine: each SUCCESS removes the queue head and checks again, so uploads run strictly in
 * order. SDK callbacks switch to the UI thread before changing state. A failure shows a toast and
 * closes the screen, and destroying the activity cancels the running upload.
 */
package com.lanrerio.xiangce.zdev.modules.album.upload;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alibaba.sdk.android.oss.storage.TaskHandler;
import com.orhanobut.logger.Logger;
import com.lanrerio.utils.StringUtils;
import com.lanrerio.xiangce.view.ProgressBar;
import com.lanrerio.xiangce.zdev.base.BaseActivity;
import com.lanrerio.xiangce.zdev.entities.Picture;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.AlbumActivity;
import com.lanrerio.xiangce.zdev.modules.album.upload.aliyun.Aliyun;
import com.lanrerio.xiangce.zdev.modules.album.utils.cropper.CropProcessHelper;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.lanrerio.xiangce.zdev.utils.ZjjDateUtils;
import com.yibenshiguang.app.R;

import java.io.FileNotFoundException;
import java.util.LinkedList;

public class AlbumUploadActivity extends BaseActivity implements View.OnClickListener {

	enum State {
		CHECK_WAIT_LIST, PROGRESS, SUCCESS, FAILURE, STOP,
	}

	/**
	 * Bytes sent so far of the file in flight; uploadSize holds the total of the files already
	 * finished.
	 */
	long upliadSize2;
	long uploadSize;
	private long allSize;
	private String allSize2;
	private TextView tvGoodsInfo;
	private ProgressBar pBar;
	private View btSubmit;
	private TextView tvText;
	private EditText etTitle;

	/**
	 * Pictures not yet uploaded; the head is the one in flight and is removed only after it
	 * succeeds.
	 */
	private LinkedList<Picture> waitUploads = new LinkedList<Picture>();
	private Handler handler = new Handler();
	private boolean isFirstPicture = true;
	@Deprecated
	private boolean isAllOk = true;
	private State state;
	private TaskHandler ossTaskHandler;
	private boolean isIntent;
	/**
	 * True between onResume and onPause; submit navigates only while it is true, otherwise
	 * onResume does it through isIntent.
	 */
	private boolean isWake = true;

	@Override
	protected void findViews() {
		// Keeps the screen on so a long upload is not interrupted by the device sleeping.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.zhaojunjie_album_upload_activity);
		pBar = (ProgressBar) findViewById(R.id.pBar);
		btSubmit = findViewById(R.id.btSubmit);
		tvText = (TextView) findViewById(R.id.tvText);
		etTitle = (EditText) findViewById(R.id.etTitle);
		tvGoodsInfo = (TextView) findViewById(R.id.tvGoodsInfo);
	}

	@Override
	protected void registerEvents() {
		btSubmit.setOnClickListener(this);
	}

	@Override
	protected void init() {
		Aliyun.init(AlbumUploadActivity.this, "upload.albumstore.example");
		// Submit stays disabled until the queue is empty.
		btSubmit.setEnabled(false);
		// Without a price message the screen closes before any upload starts.
		if (TextUtils.isEmpty(Datastore.instance.priceMsg())) {
			finish();
			return;
		}
		tvGoodsInfo.setText(Datastore.instance.priceMsg());
		for (Picture picture : Datastore.instance.pictures) {
			allSize += picture.size;
		}
		Logger.d("图片总大小--》" + allSize);
		allSize2 = StringUtils.getFormetFileSize(allSize);
		waitUploads.addAll(Datastore.instance.pictures);
		setUploadState(State.CHECK_WAIT_LIST);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btSubmit:
			submit();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		isWake = true;
		super.onResume();
		if (isIntent) intent2Album();
	}

	@Override
	public void onPause() {
		isWake = false;
		super.onPause();
	}

	/**
	 * 上传图片处理
	 */
	private void upload(final Picture picture) {
		Logger.d("-上传原图路径-》" + picture.path_small);
		// The generated name serves as both the object key and the tail of the URL stored on the
		// picture.
		final String filePath = ZjjDateUtils.generateFileName(picture.path_small);

		OSSService ossService = OSSServiceProvider.getService();
		final OSSBucket ossBucket = ossService.getOssBucket("lanrerio-up");
		OSSFile ossFile = ossService.getOssFile(ossBucket, filePath);
		try {
			ossFile.setUploadFilePath(picture.path_small, "image/*");
			ossFile.enableUploadCheckMd5sum();
			// The handle is kept so STOP can cancel this upload.
			ossTaskHandler = ossFile.uploadInBackground(new SaveCallback() {

				@Override
				public void onSuccess(String objectKey) {
					try {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// Key and URL are written onto the shared Picture, and submit
								// later reads the first picture's URL for the cover.
								picture.objectKey = objectKey;
								picture.url = "http://upload.albumstore.example/" + filePath;
								setUploadState(State.SUCCESS);
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						onFailure(objectKey, new OSSException(ossBucket.getBucketName(), objectKey, e));
					}
				}

				@Override
				public void onProgress(String objectKey, final int byteCount, final int totalSize) {
					mObjectKey = objectKey;
					mByteCount = byteCount;
					mTotalSize = totalSize;
					// A report where byteCount equals totalSize counts as the file finishing: its
					// size moves into uploadSize and the in-flight count resets; otherwise
					// byteCount is the in-flight count.
					if (byteCount == totalSize) {
						uploadSize += totalSize;
						upliadSize2 = 0;
					} else {
						upliadSize2 = byteCount;
					}
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							setUploadState(State.PROGRESS);
						}
					});
				}

				@Override
				public void onFailure(String objectKey, OSSException ossException) {
					ossException.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setUploadState(State.FAILURE);
						}
					});
				}

			});

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			setUploadState(State.FAILURE);
		}
	}

	String mObjectKey;
	int mByteCount;
	int mTotalSize;

	final void setUploadState(State state) {
		this.state = state;
		switch (state) {
		case PROGRESS:
			// Finished plus in-flight bytes over the summed picture sizes; e.g. 1000 + 500 of 4000
			// gives 37.5, cast to 37, and the value is capped at 100.
			int progress = (int) ((double) (uploadSize + upliadSize2) / allSize * 100.0);

			pBar.setProgress(Math.min(progress, 100));
			break;
		case SUCCESS:
			// Removing the head before re-checking makes the next queued picture start at once, so
			// the SUCCESS and CHECK_WAIT_LIST steps form the upload loop.
			waitUploads.removeFirst();
			setUploadState(State.CHECK_WAIT_LIST);
			break;
		case FAILURE:
			Toaster.toast(AlbumUploadActivity.this, "上传失败");
			finish();
			break;
		case CHECK_WAIT_LIST:
			if (!waitUploads.isEmpty()) {
				upload(waitUploads.getFirst());
			} else {
				Logger.d("上传大小-》" + uploadSize);
				// All originals are up: the title can now be submitted.
				btSubmit.setEnabled(true);
			}
			break;
		case STOP:
			if (ossTaskHandler != null) ossTaskHandler.cancel();
			break;
		}
	}

	private void submit() {
		initData();
		// Set before navigating, so if the activity is paused now, the next onResume still opens
		// the album.
		isIntent = true;
		pBar.setProgress(100);
		// 设置封面图为第一张的压缩图
		Datastore.instance.coverPicture.url =  Datastore.instance.pictures.getFirst().url;
		if (isWake) {
			Logger.d("true");
			intent2Album();
		} else {
			Logger.d("false");
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Prepares the album data store as a new album with style index 0, crops the cover and
		// fixes the album id. An empty title falls back to the default title string.
		Datastore.isNew = true;
		Datastore.instance.styleIndex = 0;
		Datastore.init(this.getContext());
		// 封面处理
		CropProcessHelper.cropCoverPicture();
		Datastore.instance.album_id = "1";
		String title = etTitle.getText().toString();
		if (TextUtils.isEmpty(title)) {
			title = getString(R.string.zhaojunjie_default_title);
		}
		Datastore.instance.album_name = title;
	}

	private void intent2Album() {
		Intent intent = new Intent(AlbumUploadActivity.this, AlbumActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Drops any pending handler work, then STOP cancels an upload still in progress so its
		// callbacks no longer run against this closed screen.
		handler.removeCallbacksAndMessages(null);
		setUploadState(State.STOP);
		super.onDestroy();
	}

}
