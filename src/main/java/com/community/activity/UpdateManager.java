/*
 * Offers an update, downloads the package on a worker thread and passes it to the system
 * installer. checkUpdateInfo shows a yes/no dialog, and choosing download calls
 * showDownloadDialog. That method opens a non-cancelable progress dialog and starts a thread that
 * streams apkUrl into update.apk in the cache directory. The thread never touches views: it posts
 * DOWN_UPDATE, DOWN_OVER or DOWN_FAIL to mHandler, which runs on the main looper. The handler
 * moves the bar, or dismisses the dialog and then installs or toasts.
 */
package com.community.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;

import com.community.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：提示、下载新的安装包并交给系统安装
 */
public class UpdateManager {

	/**
	 * Message codes posted by the download thread; the handler's switch is their only reader.
	 */
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_FAIL = 3;

	private Context mContext;
	/** 安装包的下载地址 */
	private String apkUrl;
	private File apkFile;
	private Dialog downloadDialog;
	private ProgressBar mProgress;

	/**
	 * Bound to the main looper, so progress and dialog changes run on the UI thread whichever
	 * thread posts. mProgress and downloadDialog must exist before any message arrives, and
	 * showDownloadDialog creates both before it starts the thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				mProgress.setProgress(msg.arg1);
				break;
			case DOWN_OVER:
				downloadDialog.dismiss();
				installApk();
				break;
			case DOWN_FAIL:
				downloadDialog.dismiss();
				ToastUtils.makeTextShort(mContext, "下载失败");
				break;
			}
		}
	};

	public UpdateManager(Context context, String apkUrl) {
		this.mContext = context;
		this.apkUrl = apkUrl;
		// Every download writes to this one fixed path, so a new download overwrites the previous
		// file.
		apkFile = new File(context.getCacheDir(), "update.apk");
	}

	/** 提示有新版本 */
	public void checkUpdateInfo() {
		// The negative button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(mContext).setTitle("软件版本更新").setMessage("有最新的软件包，是否下载更新？")
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showDownloadDialog();
					}
				}).setNegativeButton("以后再说", null).show();
	}

	private void showDownloadDialog() {
		// The horizontal style gives a determinate bar whose default maximum is 100, matching the
		// percentages sent in DOWN_UPDATE.
		mProgress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
		downloadDialog = new AlertDialog.Builder(mContext).setTitle("正在下载").setView(mProgress).setCancelable(false).show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
					// This is -1 when the server sends no Content-Length; the percentage is then
					// skipped and the bar stays put until DOWN_OVER.
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					FileOutputStream fos = new FileOutputStream(apkFile);
					byte[] buf = new byte[8192];
					int count = 0, numread;
					while ((numread = is.read(buf)) != -1) {
						fos.write(buf, 0, numread);
						count += numread;
						if (length > 0) {
							// The long multiply avoids int overflow once count passes about 21 MB.
							// For example, 4096 of 16384 bytes gives 409600 / 16384 = 25.
							mHandler.obtainMessage(DOWN_UPDATE, (int) (count * 100L / length), 0).sendToTarget();
						}
					}
					fos.close();
					is.close();
					mHandler.sendEmptyMessage(DOWN_OVER);
				} catch (Exception e) {
					// Any exception, whether from the connection, the read or the write, ends in
					// DOWN_FAIL, so the dialog is closed and a toast is shown.
					e.printStackTrace();
					mHandler.sendEmptyMessage(DOWN_FAIL);
				}
			}
		}).start();
	}

	/** 交给系统安装 */
	private void installApk() {
		// Hands the file to whatever activity accepts the package-archive MIME type.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		mContext.startActivity(intent);
	}
}
