/*
 * Robolectric tests of the home screen, all driven through one ActivityController. Rows are
 * inserted straight into MainDatabase, then comeBack takes the activity through pause to resume so
 * onResume reloads. The tests then check the month total, the today's-payments text, the upcoming
 * list text, and that recording an upcoming payment adds a row and clears the old one's
 * recurrence.
 */
package com.talbevo.uaeexpensetracker;

import static com.talbevo.uaeexpensetracker.Screens.*;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.talbevo.uaeexpensetracker.DataBase.MainDatabase_Db_Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() runs create, start and resume, so every test begins on an empty database with the
     * empty-state text shown.
     */
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity home = controller.get();

    /** Leaves the home screen and comes back, as after another screen. */
    void comeBack() {
        // The whole cycle is needed because the data loads only in onResume; idle() then runs work
        // posted to the main looper.
        controller.pause().stop().restart().start().resume();
        idle();
    }

    String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void buttonsOpenEveryScreen() {
        click(home, R.id.addExpense);
        assertEquals("AddCall", follow(home, AddExpenseActivity.class).getIntent().getStringExtra("CallType"));
        click(home, R.id.viewReport);
        follow(home, ReportActivity.class);
        click(home, R.id.aboutUs);
        follow(home, AboutUs.class);
    }

    @Test
    public void thisMonthsTotalIsZeroThenTheMonthsSum() {
        // With no rows the query gives "null", which is shown as 0.
        assertEquals("0", text(R.id.thisMonthTotal));
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        addRow(home, today(), "1500", "GR", "N", null, null);
        addRow(home, today(), "250", "ME", "N", null, null);
        // The last-year row is in the same month but a different year, so the total must filter by
        // year as well: 1500 + 250 = 1750, shown as "1,750".
        addRow(home, date(lastYear), "999", "GR", "N", null, null);
        comeBack();
        assertEquals("1,750", text(R.id.thisMonthTotal));
    }

    @Test
    public void todaysPaymentsAreTheWeekdayAndDatedRemindersDueToday() {
        assertEquals("", text(R.id.todayPayment));
        // This is the same weekday code the activity computes, so the first weekly row is due
        // today and the third, (weekday + 1) % 7, is due tomorrow. For example, on Saturday (6)
        // the third row gets 0, Sunday.
        int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        addRow(home, "01-01-2026", "40", "GR", "W", String.valueOf(weekday), "");
        addRow(home, "01-01-2026", "900", "HR", "M", "", today());
        addRow(home, "01-01-2026", "70", "MO", "W", String.valueOf((weekday + 1) % 7), "");
        comeBack();
        // Only the rows due today appear, Grocery (weekly) and House Rent (dated today), joined by
        // " , "; Mobile is left out.
        assertEquals("Grocery , House Rent", text(R.id.todayPayment));
    }

    @Test
    public void upcomingListsOnlyRecurringExpenses() {
        addRow(home, today(), "15", "RE", "N", null, null);
        // Weekly day "2" is Tuesday. This row and the monthly one are listed, and the "N" row is
        // not.
        addRow(home, "01-01-2026", "40", "GR", "W", "2", "");
        addRow(home, "01-01-2026", "900", "HR", "M", "", "05-02-2026");
        comeBack();
        ListView list = home.findViewById(R.id.upcomingList);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Grocery  40  Weekly Tuesday", list.getAdapter().getItem(0));
        assertEquals("House Rent  900  Monthly 05-02-2026", list.getAdapter().getItem(1));
    }

    @Test
    public void recordingAnUpcomingPaymentAddsItAndEndsTheOldSchedule() {
        addRow(home, "01-01-2026", "40", "GR", "W", "2", "");
        comeBack();
        ListView list = home.findViewById(R.id.upcomingList);
        // Starts AddExpenseActivity in "EditAddCall" mode with the row's labels, so submitting
        // needs no further input.
        list.performItemClick(null, 0, 0);
        AddExpenseActivity add = follow(home, AddExpenseActivity.class);
        click(add, R.id.addBtnSub);

        List<MainDatabase_Db_Contact> rows = allRows(home);
        assertEquals(2, rows.size());
        // The first inserted row gets id 1, so the row with id 1 is the original.
        MainDatabase_Db_Contact old = rows.get(0).getId() == 1 ? rows.get(0) : rows.get(1);
        MainDatabase_Db_Contact added = rows.get(0) == old ? rows.get(1) : rows.get(0);
        // The original's recurrence is cleared to "N" with an empty reminder day. The new row
        // copies the amount, type and weekly schedule back as codes.
        assertEquals("N", old.getRecurring());
        assertEquals("", old.getReminderDay());
        assertEquals("40", added.getAmount());
        assertEquals("GR", added.getType());
        assertEquals("W", added.getRecurring());
        assertEquals("2", added.getReminderDay());
        comeBack();
        // The ListView object survives comeBack but gets a new adapter; only the new row is still
        // recurring, so one entry shows.
        assertEquals(1, list.getAdapter().getCount());
    }
}
