package com.talbevo.uaeexpensetracker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of each of the maker's other apps, found by the app's name.
 */
public class Common_Method {

    public static void open_fd_Cal(Context context) {
        openStore(context, "FD Calculator");
    }

    public static void open_rd_Cal(Context context) {
        openStore(context, "RD Calculator");
    }

    public static void open_emi_Cal(Context context) {
        openStore(context, "EMI Calculator");
    }

    public static void open_bts_Cal(Context context) {
        openStore(context, "Best Interest Calculator");
    }

    public static void review_Expense_Note_Cal(Context context) {
        openStore(context, "Expense Note");
    }

    public static void age_Cal(Context context) {
        openStore(context, "Age Calculator");
    }

    private static void openStore(Context context, String appName) {
        // As in AboutUs.goToUrl, a missing store app is printed and the screen stays open.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(appName))));
        }
        catch (Exception e){
            System.out.println("Error......................."+e);
        }
    }
}
