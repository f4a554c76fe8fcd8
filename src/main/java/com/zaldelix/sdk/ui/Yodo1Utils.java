package com.zaldelix.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class Yodo1Utils
{
    public interface AlertCallback
    {
        /**
         * @param index the button that was pressed: 1, 2 or 3, in the order they were given
         */
        void onResult(int index);
    }

    public static boolean netWorkCheck()
    {
        ConnectivityManager manager = (ConnectivityManager) Yodo1Login.mainactivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows an alert on the UI thread, whatever thread calls it. A button whose text is empty is
     * not shown.
     */
    public static void showAlert(final String title, final String message, final String button1,
            final String button2, final String button3, final AlertCallback callback)
    {
        Yodo1Login.mainactivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(Yodo1Login.mainactivity)
                        .setTitle(title).setMessage(message).setCancelable(false);
                if (!TextUtils.isEmpty(button1)) builder.setPositiveButton(button1, report(callback, 1));
                if (!TextUtils.isEmpty(button2)) builder.setNegativeButton(button2, report(callback, 2));
                if (!TextUtils.isEmpty(button3)) builder.setNeutralButton(button3, report(callback, 3));
                builder.show();
            }
        });
    }

    private static DialogInterface.OnClickListener report(final AlertCallback callback, final int index)
    {
        return new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                callback.onResult(index);
            }
        };
    }

    /**
     * A message from the service as the game shows it: never null.
     */
    public static String wrapString(String message)
    {
        return message == null ? "" : message;
    }
}
