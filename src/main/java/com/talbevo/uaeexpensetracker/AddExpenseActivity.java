/*
 * Collects one expense (date, amount, category, description and optional recurrence) and saves it
 * through MainDatabase, either as a new row or as an edit of an existing one. onCreate looks up
 * the views, fills the three spinners, and wires the date pickers and the visibility toggles. It
 * then reads the "CallType" intent extra to pick a mode: "UpdateCall" prefills the form and shows
 * only the update button, "EditAddCall" prefills it and shows only the add button, and any other
 * value starts a blank form with the add button. Spinner listeners store the selected labels in
 * fields, and the save handlers later turn those labels into short codes for storage. The date
 * pickers and handlers share the mYear/mMonth/mDay and strDay/strMonth fields.
 */
package com.talbevo.uaeexpensetracker;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talbevo.uaeexpensetracker.DataBase.MainDatabase;
import com.talbevo.uaeexpensetracker.DataBase.MainDatabase_Db_Contact;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Views are looked up in onCreate, so the view fields stay null until it has run; every listener
 * below reads them only after that.
 */
public class AddExpenseActivity extends AppCompatActivity {
    /**
     * These formatters use the device's default locale and time zone; their outputs are joined
     * into dd-MM-yyyy strings, the same layout the date pickers write.
     */
    SimpleDateFormat Day = new SimpleDateFormat("dd");
    SimpleDateFormat Month = new SimpleDateFormat("MM");
    SimpleDateFormat Time = new SimpleDateFormat("HH:mm");
    SimpleDateFormat Year = new SimpleDateFormat("yyyy");
    Button addBtnSub;
    /**
     * The last chosen date packed as the integer yyyyMMdd by whichever picker fired last.
     */
    int pickedDate;
    /**
     * Evaluated once, when the activity instance is built, as HH:mm; it does not advance while the
     * screen stays open.
     */
    String currentTime = Time.format(new Date());
    Button gotoReport;
    private AdView mBannerAd;
    /**
     * Shared by all pickers: before a dialog opens they hold today with a 0-based month, as
     * Calendar returns it, and after onDateSet they hold the chosen date with a 1-based month.
     */
    int mDay;
    int mMonth;
    int mYear;
    /**
     * Zero-padded two-digit day and month strings, written by onDateSet and reused for both the
     * display text and pickedDate.
     */
    String strDay;
    String strMonth;
    Button updateBtnSub;
    Spinner Rec_Spinner;
    Spinner Day_Spinner;
    Spinner Type_Spinner;
    EditText ET_TransactionDate, ET_Date, ET_Amount, ET_Description;
    /**
     * Labels of the current spinner selections; they start as "" and are filled by the
     * onItemSelected callbacks, and the add and update handlers map them to stored codes.
     */
    String Rec_Spinner_item_str = "";
    String Day_Spinner_item_str = "";
    String Type_Spinner_item_str = "";
    int UTCDate;
    Button button_second_back;
    /**
     * Same dd-MM-yyyy layout as the default transaction date set in onCreate, built once at
     * construction.
     */
    String currentDate = Day.format(new Date()) + "-" + Month.format(new Date()) + "-" + Year.format(new Date());
    LinearLayout Recurring_Layout;
    CheckBox Recurring_CheckBox;
    /**
     * Row id of the entry being edited, parsed from the "Id" extra in update and edit-add modes;
     * in plain add mode it stays 0.
     */
    int itemId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_expense);

        button_second_back = findViewById(R.id.button_second_back);
        Recurring_CheckBox = findViewById(R.id.Recurring_CheckBox);
        Recurring_Layout = findViewById(R.id.Recurring_Layout);
        Rec_Spinner = findViewById(R.id.Rec_Spinner);
        Day_Spinner = findViewById(R.id.Day_Spinner);
        Type_Spinner = findViewById(R.id.Type_Spinner);
        ET_TransactionDate = findViewById(R.id.ET_TransactionDate);
        ET_Date = findViewById(R.id.ET_Date);
        ET_Amount = findViewById(R.id.ET_Amount);
        ET_Description = findViewById(R.id.ET_Description);
        addBtnSub = findViewById(R.id.addBtnSub);
        updateBtnSub = findViewById(R.id.updateBtnSub);
        gotoReport = findViewById(R.id.gotoReport);
        // The recurrence controls start hidden and appear only when the checkbox is ticked;
        // Day_Spinner and ET_Date are alternatives, the first for weekly periods and the second
        // for all other periods.
        Recurring_Layout.setVisibility(View.GONE);
        Day_Spinner.setVisibility(View.GONE);
        ET_Date.setVisibility(View.GONE);

        // Builds a default AdRequest and loads it into the layout's AdView; no other code in this
        // screen depends on the banner.
        mBannerAd = findViewById(R.id.BannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        mBannerAd.loadAd(adRequest);

        // The default transaction date is today as dd-MM-yyyy; update and edit-add modes overwrite
        // it later with the "Date" extra.
        String TransactionDate = Day.format(new Date()) + "-" + Month.format(new Date()) + "-" + Year.format(new Date());


        gotoReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ReportActivity on top of this screen, so this activity stays in the back
                // stack.
                Intent intent = new Intent(AddExpenseActivity.this, ReportActivity.class);
                startActivity(intent);
            }
        });

        button_second_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without saving anything typed into it.
                AddExpenseActivity.this.finish();
            }
        });

        ET_TransactionDate.setText(TransactionDate);
        ET_TransactionDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resets the shared fields to today so the dialog opens on the current date rather
                // than the last picked one; Calendar.MONTH is 0-based, which is what
                // DatePickerDialog expects.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // The listener runs only when the user confirms a date; if the dialog is
                // cancelled, the field text is unchanged and the shared fields keep today's values
                // with the 0-based month.
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddExpenseActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        mYear = year;
                        // The dialog reports a 0-based month, so one is added before display; for
                        // example, month index 2 becomes 3 and then "03".
                        mMonth = monthOfYear + 1;
                        mDay = dayOfMonth;

                        // Zero-padding keeps the text at a fixed dd-MM-yyyy width: day 7 becomes
                        // "07", while day 12 stays "12".
                        if (mMonth <= 9) {
                            strMonth = "0" + String.valueOf(mMonth);
                        } else {
                            strMonth = String.valueOf(mMonth);
                        }

                        if (mDay <= 9) {
                            strDay = "0" + String.valueOf(mDay);
                        } else {
                            strDay = String.valueOf(mDay);
                        }

                        // c1 sums the numeric fields and c2 sums the parsed padded strings; the
                        // field is written only when the two sums are equal.
                        int c1 = mYear + mMonth + mDay;
                        int c2 = year + Integer.parseInt(strMonth) + Integer.parseInt(strDay);
                        System.out.println(c1 + " c1 = c2 " + c2);

                        if (c1 == c2) {
                            // The strings are joined before parsing, so year Y, month "03" and day
                            // "07" give the digits of Y followed by 0307, read as a single int.
                            pickedDate = Integer.parseInt(year + strMonth + strDay);
                            ET_TransactionDate.setText(strDay + "-" + strMonth + "-" + year);

                        }
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }


        });
        // TYPE_NULL keeps the soft keyboard from opening, so the text changes only through the
        // picker dialog or the intent prefill.
        ET_TransactionDate.setInputType(InputType.TYPE_NULL);

        Recurring_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When the box is ticked, the visible input depends on the period chosen so far:
                // Weekly shows the weekday spinner, and any other value, including the initial "",
                // shows the date field. Unticking hides the whole layout but leaves the inner
                // views as they were.
                if (Recurring_CheckBox.isChecked()) {
                    Recurring_Layout.setVisibility(View.VISIBLE);
                    if (Rec_Spinner_item_str.equals(getString(R.string.Weekly))) {
                        Day_Spinner.setVisibility(View.VISIBLE);
                        ET_Date.setVisibility(View.GONE);
                    } else {
                        Day_Spinner.setVisibility(View.GONE);
                        ET_Date.setVisibility(View.VISIBLE);
                    }
                } else {
                    Recurring_Layout.setVisibility(View.GONE);
                }
            }
        });


        //Type Spinner
        List<String> list = new ArrayList<String>();
        // Display labels for the categories. The save handlers compare the selected label against
        // string resources to choose a two-letter code, and the prefill path looks up a saved
        // value here by exact text through getPosition.
        list.add("Grocery");
        list.add("Medical");
        list.add("Travel and Fuel");
        list.add("Dresses");
        list.add("Electricity and Water");
        list.add("Entertainment");
        list.add("Restaurant");
        list.add("Mobile");
        list.add("Electronics");
        list.add("Auto Mobiles");
        list.add("House Rent");
        list.add("Others");
        // simple_list_item_1 draws the closed spinner, while the open list uses
        // simple_spinner_dropdown_item.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Type_Spinner.setAdapter(adapter);

        Type_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the chosen label so the save handlers can map it to a category code later.
                Type_Spinner_item_str = Type_Spinner.getSelectedItem().toString();
                if (Type_Spinner_item_str.equals(getString(R.string.Weekly))) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Rec_Spinner
        List<String> list2 = new ArrayList<String>();
        // Period labels; saved values are matched back by their text and stored as single-letter
        // codes, so this order only affects the display.
        list2.add("Weekly");
        list2.add("Monthly");
        list2.add("HalfYearly");
        list2.add("Quarterly");
        list2.add("Yearly");

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list2);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Rec_Spinner.setAdapter(adapter2);

        Rec_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Weekly swaps in the weekday spinner and clears ET_Date so that no earlier date
                // stays in a weekly entry; any other period shows the date field and keeps its
                // text.
                Rec_Spinner_item_str = Rec_Spinner.getSelectedItem().toString();
                if (Rec_Spinner_item_str.equals(getString(R.string.Weekly))) {
                    Day_Spinner.setVisibility(View.VISIBLE);
                    ET_Date.setVisibility(View.GONE);
                    ET_Date.setText(null);
                } else {
                    Day_Spinner.setVisibility(View.GONE);
                    ET_Date.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //Day_Spinner
        List<String> list3 = new ArrayList<String>();
        // Weekday labels in Sunday-first order, which matches the indices "0" to "6" that the save
        // handlers store.
        list3.add("Sunday");
        list3.add("Monday");
        list3.add("Tuesday");
        list3.add("Wednesday");
        list3.add("Thursday");
        list3.add("Friday");
        list3.add("Saturday");

        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list3);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Day_Spinner.setAdapter(adapter3);

        Day_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen weekday label for the save handlers.
                Day_Spinner_item_str = Day_Spinner.getSelectedItem().toString();
                if (Day_Spinner_item_str.equals(getString(R.string.Sunday))) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This screen expects a "CallType" extra, because equals is called directly on the
        // returned value to choose the mode.
        Intent intent = getIntent();
        String CallType = intent.getStringExtra("CallType");
        if (CallType.equals("UpdateCall")) {
            // The id arrives as a string extra and is parsed to an int, then kept in itemId for
            // the update and edit-add save paths.
            itemId = Integer.parseInt(intent.getStringExtra("Id"));
            ET_TransactionDate.setText(intent.getStringExtra("Date"));
            ET_Amount.setText(intent.getStringExtra("Amount"));
            String compareValue = intent.getStringExtra("Type");
            // ArrayAdapter.getPosition returns the index of the first label equal to the saved
            // text, or -1 if none is equal.
            int spinnerPosition = adapter.getPosition(compareValue);
            Type_Spinner.setSelection(spinnerPosition);

            ET_Description.setText(intent.getStringExtra("Description"));
            // Any "Recurring" value other than "N" counts as recurring. Ticking the box fires the
            // checkbox listener at once, and the later spinner selection callback settles whether
            // the weekday spinner or the date field is shown.
            if (!intent.getStringExtra("Recurring").equals("N")) {
                Recurring_CheckBox.setChecked(true);

                compareValue = intent.getStringExtra("Recurring");
                spinnerPosition = adapter2.getPosition(compareValue);
                // The saved period and weekday are restored by label text, like the category
                // above.
                Rec_Spinner.setSelection(spinnerPosition);

                compareValue = intent.getStringExtra("ReminderDay");
                spinnerPosition = adapter3.getPosition(compareValue);
                Day_Spinner.setSelection(spinnerPosition);
                // The reminder date is restored as text; for a weekly entry the Rec_Spinner
                // listener clears it once Weekly is selected.
                ET_Date.setText(intent.getStringExtra("ReminderDate"));
            }
            // Update mode offers only the update button, so saving rewrites row itemId instead of
            // inserting a new one.
            updateBtnSub.setVisibility(View.VISIBLE);
            addBtnSub.setVisibility(View.GONE);

        } else if (CallType.equals("EditAddCall")) {
            // Edit-add mode prefills exactly like update mode but keeps the add button, so saving
            // inserts a new row; the add handler also uses itemId to call updateRecurringStatus on
            // the source row.
            itemId = Integer.parseInt(intent.getStringExtra("Id"));
            ET_TransactionDate.setText(intent.getStringExtra("Date"));
            ET_Amount.setText(intent.getStringExtra("Amount"));
            String compareValue = intent.getStringExtra("Type");
            int spinnerPosition = adapter.getPosition(compareValue);
            Type_Spinner.setSelection(spinnerPosition);

            ET_Description.setText(intent.getStringExtra("Description"));
            if (!intent.getStringExtra("Recurring").equals("N")) {
                Recurring_CheckBox.setChecked(true);

                compareValue = intent.getStringExtra("Recurring");
                spinnerPosition = adapter2.getPosition(compareValue);
                Rec_Spinner.setSelection(spinnerPosition);

                compareValue = intent.getStringExtra("ReminderDay");
                spinnerPosition = adapter3.getPosition(compareValue);
                Day_Spinner.setSelection(spinnerPosition);
                ET_Date.setText(intent.getStringExtra("ReminderDate"));
            }
            updateBtnSub.setVisibility(View.GONE);
            addBtnSub.setVisibility(View.VISIBLE);

        } else {
            // Plain add mode: the form is blank apart from today's date, and only the add button
            // is shown.
            updateBtnSub.setVisibility(View.GONE);
            addBtnSub.setVisibility(View.VISIBLE);

        }


        // Reminder-date picker for the non-weekly periods; it follows the same flow as the
        // transaction-date picker but writes ET_Date, and it overwrites the same shared fields and
        // pickedDate.
        ET_Date.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(AddExpenseActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        mYear = year;
                        mMonth = monthOfYear + 1;
                        mDay = dayOfMonth;

                        if (mMonth <= 9) {
                            strMonth = "0" + String.valueOf(mMonth);
                        } else {
                            strMonth = String.valueOf(mMonth);
                        }

                        if (mDay <= 9) {
                            strDay = "0" + String.valueOf(mDay);
                        } else {
                            strDay = String.valueOf(mDay);
                        }

                        int c1 = mYear + mMonth + mDay;
                        int c2 = year + Integer.parseInt(strMonth) + Integer.parseInt(strDay);
                        System.out.println(c1 + " c1 = c2 " + c2);

                        if (c1 == c2) {
                            pickedDate = Integer.parseInt(year + strMonth + strDay);
                            ET_Date.setText(strDay + "-" + strMonth + "-" + year);

                        }
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }


        });
        // The same keyboard suppression as on the transaction date field.
        ET_Date.setInputType(InputType.TYPE_NULL);


        addBtnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This toast is shown on every tap, before validation.
                    Toast.makeText(AddExpenseActivity.this, "Hello test", Toast.LENGTH_SHORT).show();
                    // Each tap builds a new MainDatabase helper with this activity as its context.
                    MainDatabase mainDatabase = new MainDatabase(AddExpenseActivity.this);
                    mainDatabase.getContactsCount();

                    // Validation only checks that the date and amount are non-empty; the amount is
                    // passed on as text, so its numeric form is not checked here.
                    if (ET_TransactionDate.getText().toString().isEmpty()) {
                        Toast.makeText(AddExpenseActivity.this, "Please Select Date", Toast.LENGTH_SHORT).show();
                    } else if (ET_Amount.getText().toString().isEmpty()) {
                        Toast.makeText(AddExpenseActivity.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();

                    } else {
                        String Day_Spinner_Rec_str = null, D_Date = null, R_type = null;
                        String Type_Spinner_Str = null;

                        // Maps the selected label to a two-letter category code by comparing it
                        // against string resources; if no resource matches, the code stays null
                        // and is passed to the database as null.
                        if (Type_Spinner_item_str.equals(getString(R.string.Grocery))) {
                            Type_Spinner_Str = "GR";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Medical))) {
                            Type_Spinner_Str = "ME";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Travel_Fuel))) {
                            Type_Spinner_Str = "TR";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Dresses))) {
                            Type_Spinner_Str = "DR";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Electricity_Water))) {
                            Type_Spinner_Str = "EW";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Entertainment))) {
                            Type_Spinner_Str = "ET";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Restaurant))) {
                            Type_Spinner_Str = "RE";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Internet))) {
                            Type_Spinner_Str = "IN";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Mobile))) {
                            Type_Spinner_Str = "MO";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Electronics))) {
                            Type_Spinner_Str = "EL";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Auto_Mobiles))) {
                            Type_Spinner_Str = "AM";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.House_Rent))) {
                            Type_Spinner_Str = "HR";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Others))) {
                            Type_Spinner_Str = "OT";
                        }
                        // The weekday index follows Sunday-first order, from Sunday "0" to
                        // Saturday "6"; it is computed for every period and then replaced with ""
                        // below for non-weekly ones.
                        if (Recurring_CheckBox.isChecked()) {
                            if (Day_Spinner_item_str.equals(getString(R.string.Sunday))) {
                                Day_Spinner_Rec_str = "0";
                            } else if (Day_Spinner_item_str.equals(getString(R.string.Monday))) {
                                Day_Spinner_Rec_str = "1";
                            } else if (Day_Spinner_item_str.equals(getString(R.string.Tuesday))) {
                                Day_Spinner_Rec_str = "2";
                            } else if (Day_Spinner_item_str.equals(getString(R.string.Wednesday))) {
                                Day_Spinner_Rec_str = "3";
                            } else if (Day_Spinner_item_str.equals(getString(R.string.Thursday))) {
                                Day_Spinner_Rec_str = "4";
                            } else if (Day_Spinner_item_str.equals(getString(R.string.Friday))) {
                                Day_Spinner_Rec_str = "5";
                            } else if (Day_Spinner_item_str.equals(getString(R.string.Saturday))) {
                                Day_Spinner_Rec_str = "6";
                            }
                            // The date text is read before the period check; if the period label
                            // matches no resource, R_type stays null and both the weekday and the
                            // date keep their values.
                            D_Date = ET_Date.getText().toString();

                            // Weekly keeps only the weekday; the others keep only the date
                            if (Rec_Spinner_item_str.equals(getString(R.string.Weekly))) {
                                R_type = "W";
                                D_Date = "";

                            } else if (Rec_Spinner_item_str.equals(getString(R.string.Monthly))) {
                                R_type = "M";
                                Day_Spinner_Rec_str = "";

                            } else if (Rec_Spinner_item_str.equals(getString(R.string.Quarterly))) {
                                R_type = "Q";
                                Day_Spinner_Rec_str = "";
                            } else if (Rec_Spinner_item_str.equals(getString(R.string.HalfYearly))) {
                                R_type = "H";
                                Day_Spinner_Rec_str = "";
                            } else if (Rec_Spinner_item_str.equals(getString(R.string.Yearly))) {
                                R_type = "Y";
                                Day_Spinner_Rec_str = "";
                            }
                        } else {
                            // Non-recurring rows get R_type "N" with a null weekday and date; "N"
                            // is the same value the prefill path tests in the "Recurring" extra.
                            R_type = "N";
                            Day_Spinner_Rec_str = null;
                            D_Date = null;
                        }
                        // In edit-add mode, the source row's id and "N" are passed to
                        // updateRecurringStatus before the new row is inserted; this runs only
                        // once validation has passed.
                        if(CallType.equals("EditAddCall")){
                            mainDatabase.updateRecurringStatus(itemId,"N");
                        }

                        // The values go to MainDatabase_Db_Contact in this order: date text,
                        // amount text, category code, description, period code, weekday index,
                        // reminder date.
                        mainDatabase.addContact(new MainDatabase_Db_Contact(ET_TransactionDate.getText().toString(), ET_Amount.getText().toString(), Type_Spinner_Str, ET_Description.getText().toString(), R_type, Day_Spinner_Rec_str, D_Date));
                        Toast.makeText(AddExpenseActivity.this, "Added Successfully", Toast.LENGTH_SHORT).show();
                        // Only the amount and description are cleared; the date, category and
                        // recurrence stay set, so the next entry starts from them.
                        ET_Amount.setText("");
                        ET_Description.setText("");
                    }
                } catch (Exception e) {
                    // Any exception from the lookups or database calls is only printed to standard
                    // output, and the user sees no error toast; the success toast appears only if
                    // addContact returned without throwing.
                    System.out.println("Error....................." + e);
                }
            }
        });
        // Mirrors the add handler's validation and code mapping but writes through updateProduct
        // on row itemId; in plain add and edit-add modes this button is hidden.
        updateBtnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Toast.makeText(AddExpenseActivity.this, "Hello test", Toast.LENGTH_SHORT).show();
                    MainDatabase mainDatabase = new MainDatabase(AddExpenseActivity.this);
                    mainDatabase.getContactsCount();

                    if (ET_TransactionDate.getText().toString().isEmpty()) {
                        Toast.makeText(AddExpenseActivity.this, "Please Select Date", Toast.LENGTH_SHORT).show();
                    } else if (ET_Amount.getText().toString().isEmpty()) {
                        Toast.makeText(AddExpenseActivity.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();

                    } else {
                        String Day_Spinner_Rec_str = null, D_Date = null, R_type = null;
                        String Type_Spinner_Str = null;

                        if (Type_Spinner_item_str.equals(getString(R.string.Grocery))) {
                            Type_Spinner_Str = "GR";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Medical))) {
                            Type_Spinner_Str = "ME";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Travel_Fuel))) {
                            Type_Spinner_Str = "TR";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Dresses))) {
                            Type_Spinner_Str = "DR";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Electricity_Water))) {
                            Type_Spinner_Str = "EW";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Entertainment))) {
                            Type_Spinner_Str = "ET";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Restaurant))) {
                            Type_Spinner_Str = "RE";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Internet))) {
                            Type_Spinner_Str = "IN";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Mobile))) {
                            Type_Spinner_Str = "MO";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Electronics))) {
                            Type_Spinner_Str = "EL";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Auto_Mobiles))) {
                            Type_Spinner_Str = "AM";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.House_Rent))) {
                            Type_Spinner_Str = "HR";
                        } else if (Type_Spinner_item_str.equals(getString(R.string.Others))) {
                            Type_Spinner_Str = "OT";
                        }
                        if (Recurring_CheckBox.isChecked()) {
                            if (Day_Spinner_item_str.equals(getString(R.string.Sunday))) {
                                Day_Spinner_Rec_str = "0";
                            } else if (Day_Spinner_item_str.equals(getString(R.string.Monday))) {
                                Day_Spinner_Rec_str = "1";
                            } else if (Day_Spinner_item_str.equals(getString(R.string.Tuesday))) {
                                Day_Spinner_Rec_str = "2";
                            } else if (Day_Spinner_item_str.equals(getString(R.string.Wednesday))) {
                                Day_Spinner_Rec_str = "3";
                            } else if (Day_Spinner_item_str.equals(getString(R.string.Thursday))) {
                                Day_Spinner_Rec_str = "4";
                            } else if (Day_Spinner_item_str.equals(getString(R.string.Friday))) {
                                Day_Spinner_Rec_str = "5";
                            } else if (Day_Spinner_item_str.equals(getString(R.string.Saturday))) {
                                Day_Spinner_Rec_str = "6";
                            }
                            D_Date = ET_Date.getText().toString();

                            // Weekly keeps only the weekday; the others keep only the date
                            if (Rec_Spinner_item_str.equals(getString(R.string.Weekly))) {
                                R_type = "W";
                                D_Date = "";

                            } else if (Rec_Spinner_item_str.equals(getString(R.string.Monthly))) {
                                R_type = "M";
                                Day_Spinner_Rec_str = "";

                            } else if (Rec_Spinner_item_str.equals(getString(R.string.Quarterly))) {
                                R_type = "Q";
                                Day_Spinner_Rec_str = "";
                            } else if (Rec_Spinner_item_str.equals(getString(R.string.HalfYearly))) {
                                R_type = "H";
                                Day_Spinner_Rec_str = "";
                            } else if (Rec_Spinner_item_str.equals(getString(R.string.Yearly))) {
                                R_type = "Y";
                                Day_Spinner_Rec_str = "";
                            }
                        } else {
                            R_type = "N";
                            Day_Spinner_Rec_str = null;
                            D_Date = null;
                        }

                        // The values are in the same order as the insert, preceded by itemId; as
                        // after an add, the form keeps its date and recurrence settings.
                        mainDatabase.updateProduct(itemId, ET_TransactionDate.getText().toString(), ET_Amount.getText().toString(), Type_Spinner_Str, ET_Description.getText().toString(), R_type, Day_Spinner_Rec_str, D_Date);
                        Toast.makeText(AddExpenseActivity.this, "Updated Successfully", Toast.LENGTH_SHORT).show();
                        ET_Amount.setText("");
                        ET_Description.setText("");
                    }
                } catch (Exception e) {
                    // Failures are only printed, the same as in the add handler.
                    System.out.println("Error....................." + e);
                }
            }
        });
    }

    /**
     * Opens a themed picker set to today and writes the chosen date into ET_Date, using the same
     * padding and yyyyMMdd packing as the inline pickers; any exception while building or showing
     * the dialog is printed and swallowed.
     */
    private void updateDate() {

        try {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR); // current year
            mMonth = c.get(Calendar.MONTH); // current month
            mDay = c.get(Calendar.DAY_OF_MONTH); // current day

            // date picker dialog
            DatePickerDialog datePickerDialog = new DatePickerDialog(AddExpenseActivity.this,
                    R.style.Widget_AppCompat_ActionBar,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            // The same 0-based to 1-based month conversion and zero-padding as the
                            // inline pickers, and it overwrites the same shared fields.
                            mYear = year;
                            mMonth = monthOfYear + 1;
                            mDay = dayOfMonth;

                            if (mMonth <= 9) {
                                strMonth = "0" + String.valueOf(mMonth);
                            } else {
                                strMonth = String.valueOf(mMonth);
                            }

                            if (mDay <= 9) {
                                strDay = "0" + String.valueOf(mDay);
                            } else {
                                strDay = String.valueOf(mDay);
                            }

                            int c1 = mYear + mMonth + mDay;
                            int c2 = year + Integer.parseInt(strMonth) + Integer.parseInt(strDay);
                            System.out.println(c1 + " c1 = c2 " + c2);

                            if (c1 == c2) {
                                pickedDate = Integer.parseInt(year + strMonth + strDay);
                                ET_Date.setText(strDay + "-" + strMonth + "-" + year);

                            }

                        }

                    }, mYear, mMonth, mDay);
            datePickerDialog.show();

        } catch (Exception e) {
            System.out.println("Date ERROR.............." + e);
        }


    }


}
