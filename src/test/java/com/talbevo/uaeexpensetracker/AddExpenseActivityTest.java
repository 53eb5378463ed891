/*
 * Robolectric tests of the add-expense form, opened through the home screen's add button. They
 * fill fields with the Screens helpers, press submit and read the stored rows back from
 * MainDatabase. The checks cover spinner choices being saved as short codes, an empty amount being
 * refused with a toast, and the recurrence spinner switching between a weekday spinner and a
 * reminder-date field.
 */
package com.talbevo.uaeexpensetracker;

import static com.talbevo.uaeexpensetracker.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.talbevo.uaeexpensetracker.DataBase.MainDatabase_Db_Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddExpenseActivityTest {
    AddExpenseActivity add;

    @Before
    public void open() {
        add = openFromHome(R.id.addExpense, AddExpenseActivity.class);
    }

    @Test
    public void addStoresTheExpenseWithItsCodes() {
        // pickDate takes a 1-based month, so 3 is March and the date is stored as "07-03-2026".
        pickDate(add.findViewById(R.id.ET_TransactionDate), 2026, 3, 7);
        ((EditText) add.findViewById(R.id.ET_Amount)).setText("150");
        ((EditText) add.findViewById(R.id.ET_Description)).setText("pharmacy");
        // Position 1 is Medical in TYPE_LABELS order, stored as the code "ME".
        select(add, R.id.Type_Spinner, 1);
        click(add, R.id.addBtnSub);

        MainDatabase_Db_Contact row = allRows(add).get(0);
        assertEquals("07-03-2026", row.getDate());
        assertEquals("150", row.getAmount());
        assertEquals("ME", row.getType());
        assertEquals("pharmacy", row.getDescription());
        // With the recurring box left unchecked, the row stores "N" and a null reminder day.
        assertEquals("N", row.getRecurring());
        assertNull(row.getReminderDay());
        assertEquals("Added Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAmountIsRefused() {
        click(add, R.id.addBtnSub);
        assertEquals("Please Enter Amount", ShadowToast.getTextOfLatestToast());
        assertTrue(allRows(add).isEmpty());
    }

    @Test
    public void weeklyStoresTheWeekdayAndMonthlyTheReminderDate() {
        ((EditText) add.findViewById(R.id.ET_Amount)).setText("40");
        // Rec_Spinner position 0 is Weekly, which shows Day_Spinner and hides ET_Date; position 1
        // (Monthly) reverses that below.
        click(add, R.id.Recurring_CheckBox);
        select(add, R.id.Rec_Spinner, 0);
        assertEquals(View.VISIBLE, add.findViewById(R.id.Day_Spinner).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.ET_Date).getVisibility());
        // Day_Spinner position 3 is Wednesday, saved as the code "3".
        select(add, R.id.Day_Spinner, 3);
        click(add, R.id.addBtnSub);

        ((EditText) add.findViewById(R.id.ET_Amount)).setText("900");
        select(add, R.id.Rec_Spinner, 1);
        assertEquals(View.GONE, add.findViewById(R.id.Day_Spinner).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.ET_Date).getVisibility());
        pickDate(add.findViewById(R.id.ET_Date), 2026, 1, 25);
        click(add, R.id.addBtnSub);

        List<MainDatabase_Db_Contact> rows = allRows(add);
        // The order of the two rows is not fixed here, so each is found by its amount rather than
        // by position.
        MainDatabase_Db_Contact weekly = rows.get(0).getAmount().equals("40") ? rows.get(0) : rows.get(1);
        MainDatabase_Db_Contact monthly = rows.get(0) == weekly ? rows.get(1) : rows.get(0);
        assertEquals("W", weekly.getRecurring());
        assertEquals("3", weekly.getReminderDay());
        // The field hidden for the chosen recurrence is stored as an empty string, not null as for
        // the non-recurring row in the first test.
        assertEquals("", weekly.getReminderDate());
        assertEquals("M", monthly.getRecurring());
        assertEquals("", monthly.getReminderDay());
        assertEquals("25-01-2026", monthly.getReminderDate());
    }

    @Test
    public void backLeavesTheScreen() {
        click(add, R.id.button_second_back);
        assertTrue(add.isFinishing());
    }
}
