/*
 * Shows the home screen. onResume reads this month's total, today's due payments and the recurring
 * rows from MainDatabase, then fills two text views and a list, so the figures are reloaded every
 * time the screen returns. onCreate only binds the views and wires the buttons to
 * AddExpenseActivity, ReportActivity and AboutUs. The paired code and label arrays turn the short
 * codes the database stores into string-resource labels through label(). The upcoming field is
 * shared: onResume replaces it, and the item listener indexes it by list position to forward that
 * row to AddExpenseActivity with CallType "EditAddCall".
 */
package com.talbevo.uaeexpensetracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talbevo.uaeexpensetracker.DataBase.MainDatabase;
import com.talbevo.uaeexpensetracker.DataBase.MainDatabase_Db_Contact;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Home screen: this month's total, today's payments and the upcoming recurring expenses, with the
 * way to every other screen.
 */
public class MainActivity extends AppCompatActivity {
    // Stored codes, each beside the label that AddExpenseActivity's spinners show for it.
    static final String[] TYPE_CODES = {"GR", "ME", "TR", "DR", "EW", "ET", "RE", "IN", "MO", "EL", "AM", "HR", "OT"};
    /**
     * Must keep the same length and order as TYPE_CODES. label() takes the index found in the
     * codes array and uses it here, so the second code "ME" gives R.string.Medical; reordering one
     * array without the other shows wrong names.
     */
    static final int[] TYPE_LABELS = {R.string.Grocery, R.string.Medical, R.string.Travel_Fuel, R.string.Dresses,
            R.string.Electricity_Water, R.string.Entertainment, R.string.Restaurant, R.string.Internet, R.string.Mobile,
            R.string.Electronics, R.string.Auto_Mobiles, R.string.House_Rent, R.string.Others};
    /**
     * Recurrence codes in the same index pairing. A non-recurring row stores "N", which has no
     * entry here, so label() returns "N" unchanged.
     */
    static final String[] RECURRING_CODES = {"W", "M", "H", "Q", "Y"};
    static final int[] RECURRING_LABELS = {R.string.Weekly, R.string.Monthly, R.string.HalfYearly, R.string.Quarterly, R.string.Yearly};
    /**
     * Weekday codes are kept as strings because ReminderDay is stored as text. Index 0 is Sunday,
     * matching the DAY_OF_WEEK minus SUNDAY arithmetic in onResume.
     */
    static final String[] DAY_CODES = {"0", "1", "2", "3", "4", "5", "6"};
    static final int[] DAY_LABELS = {R.string.Sunday, R.string.Monday, R.string.Tuesday, R.string.Wednesday,
            R.string.Thursday, R.string.Friday, R.string.Saturday};

    TextView thisMonthTotal, todayPayment;
    ListView upcomingList;
    /**
     * Each onResume replaces this with the same list the adapter is built from, so a clicked
     * position indexes the row shown at that position.
     */
    List<MainDatabase_Db_Contact> upcoming = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        thisMonthTotal = findViewById(R.id.thisMonthTotal);
        todayPayment = findViewById(R.id.todayPayment);
        upcomingList = findViewById(R.id.upcomingList);

        // "AddCall" is the mode the add tests open AddExpenseActivity in, starting from an empty
        // form.
        findViewById(R.id.addExpense).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AddExpenseActivity.class).putExtra("CallType", "AddCall"));
            }
        });
        findViewById(R.id.viewReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ReportActivity.class));
            }
        });
        findViewById(R.id.aboutUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AboutUs.class));
            }
        });

        // A tap records the payment: AddExpenseActivity adds it as a new row and ends the old
        // row's recurrence. The extras carry labels, as ReportActivity's Update sends them.
        upcomingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the list loaded by the last onResume, the same one the current adapter
                // shows, so position and row agree.
                MainDatabase_Db_Contact row = upcoming.get(position);
                Intent intent = new Intent(MainActivity.this, AddExpenseActivity.class);
                intent.putExtra("CallType", "EditAddCall");
                // Id goes as text, so it must be read back as a String extra, not an int.
                intent.putExtra("Id", String.valueOf(row.getId()));
                intent.putExtra("Date", row.getDate());
                intent.putExtra("Amount", row.getAmount());
                intent.putExtra("Description", row.getDescription());
                // Codes are sent as labels. A code that is missing from the arrays is sent raw.
                intent.putExtra("Type", label(TYPE_CODES, TYPE_LABELS, row.getType()));
                intent.putExtra("Recurring", label(RECURRING_CODES, RECURRING_LABELS, row.getRecurring()));
                intent.putExtra("ReminderDay", label(DAY_CODES, DAY_LABELS, row.getReminderDay()));
                // Sent as stored, since dates are kept in the same dd-MM-yyyy form the form shows.
                intent.putExtra("ReminderDate", row.getReminderDate());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads on every return, so a new or recorded expense shows at once.
        super.onResume();
        MainDatabase db = new MainDatabase(this);

        // Both queries give the text "null" when nothing matches.
        String total = db.thisMonthData();
        // Example: this month's amounts 1500 and 250 come back as "1750", are parsed to 1750.0 and
        // are shown with grouping as "1,750". The pattern has no decimals, so 12.6 shows as "13".
        thisMonthTotal.setText(new DecimalFormat("#,###,###").format(total.equals("null") ? 0 : Double.parseDouble(total)));
        // Weekday code as the save handlers store ReminderDay: 0 = Sunday ... 6 = Saturday.
        String payments = db.todayPayment(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
        todayPayment.setText(payments.equals("null") ? "" : payments);

        // As MainActivityTest checks, "Upcoming" returns only recurring rows; the two empty
        // strings are the unused range bounds.
        upcoming = db.getExpenseDetail("Upcoming", "", "");
        List<String> rows = new ArrayList<>();
        for (MainDatabase_Db_Contact row : upcoming) {
            // Weekly rows show their weekday label, and every other recurrence shows its stored
            // reminder date. For example, "W" with day "2" shows "Tuesday", while a monthly row
            // shows "05-02-2026".
            String when = row.getRecurring().equals("W") ? label(DAY_CODES, DAY_LABELS, row.getReminderDay()) : row.getReminderDate();
            // Two spaces separate the type, amount and recurrence, and one space comes before the
            // day, giving e.g. "Grocery  40  Weekly Tuesday".
            rows.add(label(TYPE_CODES, TYPE_LABELS, row.getType()) + "  " + row.getAmount() + "  "
                    + label(RECURRING_CODES, RECURRING_LABELS, row.getRecurring()) + " " + when);
        }
        // A fresh adapter on each resume keeps list positions in step with the newly loaded
        // upcoming list.
        upcomingList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * The label shown for a stored code, or the code itself when it has none.
     */
    private String label(String[] codes, int[] labels, String code) {
        // indexOf compares with equals, and the arrays hold no null. A null or unknown code
        // therefore gives -1 and is returned as it is.
        int index = Arrays.asList(codes).indexOf(code);
        return index < 0 ? code : getString(labels[index]);
    }
}
