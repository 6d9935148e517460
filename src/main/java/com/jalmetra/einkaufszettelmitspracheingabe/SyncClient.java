package com.jalmetra.einkaufszettelmitspracheingabe;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Client of the old list sync service: its PHP scripts take form fields and answer plain text,
 * fields separated by ';' on success. The service address is the setting sync_server_url.
 */
public class SyncClient {

    /** Where the service is when the setting sync_server_url holds none. */
    public static final String DEFAULT_SERVER_URL = "https://sync-backend.example:63786/";

    public Activity activity;

    public static String serverUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("sync_server_url", DEFAULT_SERVER_URL);
    }

    /**
     * Posts the name/value pairs of fields to the script and returns its answer, "" when it can't
     * be reached. The screens call this on the UI thread, so the connection runs on a worker
     * thread and this waits for it.
     */
    public String sendRequest(final String script, final String[] fields) {
        final String[] answer = {""};
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder post = new StringBuilder();
                    for (int i = 0; i < fields.length; i += 2) {
                        post.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
                    }
                    byte[] body = post.toString().getBytes("UTF-8");
                    HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(activity) + script).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setFixedLengthStreamingMode(body.length);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                    InputStream in = conn.getInputStream();
                    answer[0] = AppUtils.drainStream(in).trim();
                    in.close();
                } catch (Exception e) {
                    Log.i("SYNC", "request " + script + ": " + e);
                }
            }
        });
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return answer[0];
    }

    /** Answers of the service that carry data (';'-separated fields) rather than an error. */
    public static boolean isValidResponse(String response) {
        return response != null && response.contains(";") && !response.startsWith("error");
    }

    public static boolean isOnline(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Whether a list of this name is already released or linked (has a row in sync). */
    public static boolean listExists(Context context, String name) {
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        Cursor cursor = db.rawQuery("select id from sync WHERE name=?", new String[]{name});
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        db.close();
        return exists;
    }

    /** Records a released or linked list, auto-sync on. */
    public static void saveList(Context context, String id, String name, String pass, String lastChange) {
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("insert into sync(id,name,pass,last_change,enabled) values (?,?,?,?,'true')", new Object[]{id, name, pass, lastChange});
        db.close();
    }
}
