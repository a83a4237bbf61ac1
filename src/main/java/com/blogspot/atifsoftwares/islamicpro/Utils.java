/*
 * Static helpers the screens share: a network check, 24-hour to 12-hour time text, and actions
 * that copy, share or open links through the system. Calls with no Context argument use the static
 * context field, so they work only after it has been set, which App does in its onCreate.
 */
package com.blogspot.atifsoftwares.islamicpro;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Helpers shared by the screens; the calls without a Context use the application context that App
 * sets at start.
 */
public class Utils {

    /**
     * Package-private so App can assign it at start; it is null until then, and every helper that
     * reads it fails before that point.
     */
    static Context context;

    public static boolean isNetworkConnected(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // False both when there is no active network and when one exists but is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    //"13:05" becomes "01:05 PM"; text that is not a 24-hour time is returned as it is
    public static String timeTo12hr(String time) {
        try {
            return new SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                    .format(new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    public static void rateApp() {
        open(storePage());
    }

    public static void moreApps() {
        open("https://play.google.com/store/apps/developer?id=Atif+Softwares");
    }

    public static void shareApp() {
        shareText(context.getString(R.string.app_name) + "\n" + storePage());
    }

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "Copied...", Toast.LENGTH_SHORT).show();
    }

    public static void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The context is the application one, not an activity, so NEW_TASK is needed for
        // startActivity to launch from it; the same holds in open below.
        context.startActivity(Intent.createChooser(intent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static String storePage() {
        // The store link is built from the package name at run time, so it always points at the
        // package that is actually installed.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    private static void open(String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
