/*
 * Uploads one file on a background thread and passes the server's raw reply to the given Handler.
 * execute takes the URL, the file path and a third argument, all handed to
 * HttpClientUtils.uploadFile. The result reaches the UI thread as a Message with what = 30 and obj
 * holding the reply string.
 */
package com.bralaren.cxc.asynctask;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.bralaren.cxc.utils.HttpClientUtils;
import com.bralaren.cxc.utils.Logs;

public class UpLoadFileTask extends AsyncTask<String, Void, String> {
    private static final String TAG = UpLoadFileTask.class.getSimpleName();
    private Handler handler;

    public UpLoadFileTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected String doInBackground(String... params) {
        Logs.i(getClass(), "URL:" + params[0]);
        Logs.i(getClass(), "file path:" + params[1]);
        return HttpClientUtils.uploadFile(params[0], params[1], params[2]);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Message msg = new Message();
        // Receivers pick this reply out by what == 30; obj is whatever uploadFile returned.
        msg.what = 30;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
