package com.talbevo.uaeexpensetracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.talbevo.uaeexpensetracker.DataBase.MainDatabase;
import com.talbevo.uaeexpensetracker.DataBase.MainDatabase_Db_Contact;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Test helpers: drive the screens as a user would, and read back what the app stored.
 */
class Screens {

    /** Starts the activity that the given activity just asked for, with that intent. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the app's home screen and taps its button for the given screen. */
    static <T extends Activity> T openFromHome(int button, Class<T> expected) {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        click(home, button);
        return follow(home, expected);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    /** Taps a date field and sets the date in the picker it opens. */
    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Every stored row, newest first. */
    static List<MainDatabase_Db_Contact> allRows(Context context) {
        return new MainDatabase(context).getExpenseDetail("CustomReport", "0", "9");
    }

    static String date(Calendar day) {
        return new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    static String today() {
        return date(Calendar.getInstance());
    }

    static void addRow(Context context, String date, String amount, String type, String recurring, String day, String reminderDate) {
        new MainDatabase(context).addContact(new MainDatabase_Db_Contact(date, amount, type, "note", recurring, day, reminderDate));
    }
}
