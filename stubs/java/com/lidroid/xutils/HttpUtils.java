// Stand-in for xUtils 2's HttpUtils, with only download(): it fetches the URL over HttpURLConnection
// on a background thread into the target file, and calls the callback on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Downloads url into target. The caller deletes the target first and the server names no file,
	 * so autoResume and autoRename change nothing here.
	 */
	public void download(final String url, final String target, final boolean autoResume, final boolean autoRename,
			final RequestCallBack<File> callBack) {
		// Returns nothing, unlike xUtils 2, whose download returns an HttpHandler that can cancel
		// it; here a started download always runs to its end or its failure.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final File file = fetch(url, new File(target), callBack);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(new ResponseInfo<File>(file));
						}
					});
				} catch (final IOException e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	private File fetch(String url, File file, final RequestCallBack<File> callBack) throws IOException {
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			int code = conn.getResponseCode();
			if (code >= 300) {
				throw new IOException("HTTP " + code);
			}
			final long total = conn.getContentLength();
			long done = 0;
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					final long current = done;
					// Progress is posted after every read of up to 8192 bytes, where xUtils 2
					// holds onLoading back to the callback's rate.
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onLoading(total, current, false);
						}
					});
				}
			} finally {
				out.close();
				in.close();
			}
			return file;
		} finally {
			conn.disconnect();
		}
	}
}
