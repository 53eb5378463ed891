/*
 * Stores expense entries in one SQLite table and answers the app's queries over it: a single-row
 * lookup, filtered lists, per-type totals, a month total and today's reminders. Rows travel in and
 * out as MainDatabase_Db_Contact objects, and totals come back as Summary_db_Item objects. Every
 * column except the id is TEXT, including amounts and dates. Dates are expected in dd-MM-yyyy
 * form, the shape todayPayment builds for its reminder check, so the queries rebuild them as
 * yyyyMMdd with substr to make string comparison follow calendar order. Most methods catch their
 * own exceptions and only print or log them, so callers see an empty result or no change rather
 * than an error.
 */
package com.talbevo.uaeexpensetracker.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * SQLiteOpenHelper calls onCreate the first time the database file is opened, and onUpgrade when
 * DATABASE_VERSION is higher than the version stored in the file.
 */
public class MainDatabase extends SQLiteOpenHelper{

    /**
     * Raising this number makes the next open run onUpgrade, which drops the table and all its
     * rows.
     */
    private static final int DATABASE_VERSION = 4;
    private static final String DATABASE_NAME = "ExpenseManager";
    private static final String TABLE_CONTACTS = "expense_contacts";

    /**
     * Declared INTEGER PRIMARY KEY, so SQLite fills it in when addContact leaves it out, and two
     * rows can never share a value.
     */
    private static final String KEY_ID = "_Id";
    /**
     * The substr slicing in the queries depends on this text holding the day at characters 1-2,
     * the month at 4-5 and the year from character 7 on.
     */
    private static final String KEY_DATE = "Date";
    private static final String KEY_AMOUNT = "Amount";
    private static final String KEY_TYPE = "Type";
    private static final String KEY_DESCRIPTION = "Description";
    /**
     * The Upcoming list keeps rows whose value is anything but 'N'; a NULL value fails that
     * comparison and is left out too.
     */
    private static final String KEY_RECURRING = "Recurring";
    /**
     * todayPayment compares this exactly with today's dd-MM-yyyy text; updateRecurringStatus sets
     * it to an empty string.
     */
    private static final String KEY_REMINDER_DATE = "ReminderDate";
    /**
     * todayPayment compares this as text with the weekday number it is given.
     */
    private static final String KEY_REMINDER_DAY = "ReminderDay";

    /**
     * Nothing is opened here: the file is created or upgraded on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public MainDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }



    //Creating Table
    @Override
    public void onCreate(SQLiteDatabase db) {

        try
        {
            // IF NOT EXISTS turns a repeated call into a no-op when the table already exists;
            // onUpgrade relies on calling this after its drop.
            String CREATE_CONTACTS_TABLE = "CREATE TABLE IF  NOT EXISTS " + TABLE_CONTACTS + "("
                    + KEY_ID + " INTEGER PRIMARY KEY,"
                    + KEY_DATE + " TEXT,"
                    + KEY_AMOUNT + " TEXT,"
                    + KEY_TYPE + " TEXT,"
                    + KEY_DESCRIPTION + " TEXT,"
                    + KEY_RECURRING + " TEXT,"
                    + KEY_REMINDER_DAY + " TEXT,"
                    + KEY_REMINDER_DATE + " TEXT"
                    + ")";

            db.execSQL(CREATE_CONTACTS_TABLE);
        }
        catch(Exception ex)
        {
            System.out.println("ProductManager Error......................"+ex);
        }

    }

    //Upgrading Database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        try
        {
            // Dropping first discards every stored expense; onCreate then rebuilds an empty table
            // with the current columns.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

            //Creating Tables Again
            onCreate(db);
        }
        catch(Exception ex)
        {
            System.out.println("MainDatabase Error......................"+ex);
        }
    }

    // Getting one Expense_Item Details
    public MainDatabase_Db_Contact getContacts(int id) {

        // The id is the primary key, so at most one row matches; the columns are requested in the
        // order the constructor below takes them.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_CONTACTS, new String[] {KEY_ID,KEY_DATE,
                        KEY_AMOUNT,KEY_TYPE,KEY_DESCRIPTION,KEY_RECURRING,KEY_REMINDER_DAY,KEY_REMINDER_DATE}, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);

        // An id with no row, such as one already deleted, gives null.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        // Column 0 is the integer id read back as text, hence parseInt; indexes 1 to 7 follow the
        // projection order above.
        MainDatabase_Db_Contact contact = new MainDatabase_Db_Contact(Integer.parseInt(cursor.getString(0)),
                                            cursor.getString(1),
                                            cursor.getString(2),
                                            cursor.getString(3),
                                            cursor.getString(4),
                                            cursor.getString(5),
                                            cursor.getString(6),
                                            cursor.getString(7));
        cursor.close();

        return contact;
    }
    // Getting All Details
    public List<MainDatabase_Db_Contact> getExpenseDetail(String status, String fromDate, String toDate) {

        // This list is returned even when the query fails, so callers get an empty or partly
        // filled list instead of an exception.
        List<MainDatabase_Db_Contact> contactList = new ArrayList<>();

        try
        {
            SimpleDateFormat mdformat1 = new SimpleDateFormat("yyyy");
            SimpleDateFormat mdformat2 = new SimpleDateFormat("MM");
            // Four-digit year followed by two-digit month, the same yyyyMM that
            // substr(Date,7)||substr(Date,4,2) yields from a stored dd-MM-yyyy date.
            String Activity_date_M =mdformat1.format(new Date())+mdformat2.format(new Date());

            String selectQuery = "";
            // Stays null for the queries that embed their values in the SQL; only CustomReport
            // binds parameters.
            String[] selectionArgs = null;

            // Only "ThisMonth", "Upcoming" and "CustomReport" build a query; any other status
            // leaves selectQuery empty.
            if (status.equals("ThisMonth")) {
                System.out.println("Status = " + status);
                // The inner select builds Date_Pro as yyyyMMdd only for sorting newest first; the
                // outer filter keeps the rows whose yyyyMM equals the current month.
                selectQuery = "Select " + KEY_ID + ", " + KEY_DATE + ", " + KEY_AMOUNT +", " + KEY_TYPE +
                        ",  " + KEY_DESCRIPTION +", " + KEY_RECURRING + ", "
                        + KEY_REMINDER_DAY + ", " + KEY_REMINDER_DATE + " from(SELECT "+KEY_ID+", substr("+KEY_DATE+",7)||substr("+KEY_DATE+",4,2)||substr("+KEY_DATE+",1,2)" +
                        " AS Date_Pro, " + KEY_DATE + ", " + KEY_AMOUNT +", " + KEY_TYPE +
                        ",  " + KEY_DESCRIPTION +", " + KEY_RECURRING + ", "
                        + KEY_REMINDER_DAY + ", " + KEY_REMINDER_DATE + " FROM " + TABLE_CONTACTS + ") WHERE substr("+KEY_DATE+",7)||substr("+KEY_DATE+",4,2) = '" + Activity_date_M + "' "
                        + " ORDER BY  Date_Pro Desc";
            } else if (status.equals("Upcoming")) {
                // Sorts by reminder date rebuilt as yyyyMMdd so the nearest reminder comes first;
                // a row with an empty ReminderDate gets an empty key and sorts ahead of dated
                // rows.
                selectQuery = "Select " + KEY_ID + ", " + KEY_DATE + ", " + KEY_AMOUNT +", " + KEY_TYPE +
                        ",  " + KEY_DESCRIPTION +", " + KEY_RECURRING + ", "
                        + KEY_REMINDER_DAY + ", " + KEY_REMINDER_DATE + " from( "
                        + "SELECT " + KEY_ID + ", " + KEY_DATE + ", " + KEY_AMOUNT +", " + KEY_TYPE +
                        ",  " + KEY_DESCRIPTION +", " + KEY_RECURRING + ", "
                        + KEY_REMINDER_DAY + ", " + KEY_REMINDER_DATE + "," +
                        "substr(" + KEY_REMINDER_DATE + ",7)||substr(" + KEY_REMINDER_DATE + ",4,2)||substr(" + KEY_REMINDER_DATE + ",1,2)" +
                        " AS ReminderDate_Pro " +
                        "FROM " + TABLE_CONTACTS + " WHERE " + KEY_RECURRING + " != 'N' ORDER BY " + KEY_REMINDER_DAY + " ASC " +
                        ") " +
                        " ORDER BY " + "ReminderDate_Pro" + " ASC ";
            } else if (status.equals("CustomReport")) {

                // Date_Pro is compared as a string, so fromDate and toDate must arrive as yyyyMMdd
                // to match, and both ends are inclusive; for example, fromDate equal to toDate
                // returns that single day.
                selectQuery = "Select " + KEY_ID + ", " + KEY_DATE + ", " + KEY_AMOUNT +", " + KEY_TYPE +
                        ",  " + KEY_DESCRIPTION +", " + KEY_RECURRING + ", "
                        + KEY_REMINDER_DAY + ", " + KEY_REMINDER_DATE + " from( "
                        + "SELECT " + KEY_ID + ", " + KEY_DATE + ", " + KEY_AMOUNT +", " + KEY_TYPE +
                        ",  " + KEY_DESCRIPTION +", " + KEY_RECURRING + ", "
                        + KEY_REMINDER_DAY + ", " + KEY_REMINDER_DATE + "," +
                        "substr("+KEY_DATE+",7)||substr("+KEY_DATE+",4,2)||substr("+KEY_DATE+",1,2)" +
                        " AS "+KEY_DATE+"_Pro FROM "+TABLE_CONTACTS+" ) WHERE "+KEY_DATE+"_Pro >= ? " +
                        "AND "+KEY_DATE+"_Pro <= ? ORDER BY "+KEY_DATE+"_Pro DESC ";
                selectionArgs = new String[]{fromDate, toDate};

                System.out.println("Dates : " + status + " " + fromDate + " " + toDate);
            }

            SQLiteDatabase db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

            // moveToFirst returns false on an empty result, which leaves the list empty.
            if (cursor.moveToFirst()) {
                do {

                    MainDatabase_Db_Contact contact = new MainDatabase_Db_Contact();
                    // Column positions follow the outer SELECT list: id, date, amount, type,
                    // description, recurring, reminder day, reminder date.
                    contact.setId(Integer.parseInt(cursor.getString(0)));
                    contact.setDate(cursor.getString(1));
                    contact.setAmount(cursor.getString(2));
                    contact.setType(cursor.getString(3));
                    contact.setDescription(cursor.getString(4));
                    contact.setRecurring(cursor.getString(5));
                    contact.setReminderDay(cursor.getString(6));
                    contact.setReminderDate(cursor.getString(7));
                    // Adding contact to list
                    contactList.add(contact);

                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception ex) {
            Log.d("ADebugTag", "Error1:"+ex.getMessage()+ " Cause:"+ex.getCause());
        }
        return contactList;
    }

    // Getting amount totals per type
    public List<Summary_db_Item> getSummary(String status, String fromDate, String toDate) {

        // As in getExpenseDetail, this list is returned unchanged when an exception is caught
        // below.
        List<Summary_db_Item> summary_dbItemList = new ArrayList<>();

        try
        {
            SimpleDateFormat mdformat1 = new SimpleDateFormat("yyyy");
            SimpleDateFormat mdformat2 = new SimpleDateFormat("MM");
            String Activity_date_M =mdformat1.format(new Date())+mdformat2.format(new Date());

            String selectQuery = "";
            String[] selectionArgs = null;

            // There is no Upcoming case here. GROUP BY gives one output row per Type, and sum()
            // converts the TEXT amounts to numbers before adding them.
            if (status.equals("ThisMonth")) {
                System.out.println("Status = " + status);
                selectQuery = "Select sum(" + KEY_AMOUNT +") as " + KEY_AMOUNT + ", " + KEY_TYPE +
                         " from(SELECT " + KEY_DATE + ", substr(" + KEY_DATE + ",7)||substr(" + KEY_DATE + ",4,2)||substr(" + KEY_DATE + ",1,2)" +
                        " AS Date_Pro, " + KEY_AMOUNT +", " + KEY_TYPE +
                        " FROM " + TABLE_CONTACTS + ") " +
                        " WHERE substr("+KEY_DATE+",7)||substr("+KEY_DATE+",4,2) = '" + Activity_date_M + "' GROUP BY " + KEY_TYPE + "  ORDER BY  Date_Pro Desc";

            } else if (status.equals("CustomReport")) {

                // The yyyyMMdd range is the same inclusive one the CustomReport list uses, so for
                // the same dates these totals cover the same rows as that list.
                selectQuery = "Select sum(" + KEY_AMOUNT +") as " + KEY_AMOUNT + ", " + KEY_TYPE + " from ( "
                        + "SELECT " + KEY_AMOUNT +", " + KEY_TYPE +",  "+
                        "substr("+KEY_DATE+",7)||substr("+KEY_DATE+",4,2)||substr("+KEY_DATE+",1,2)" +
                        " AS "+KEY_DATE+"_Pro FROM "+TABLE_CONTACTS+") WHERE "+KEY_DATE+"_Pro >= ? " +
                        "AND "+KEY_DATE+"_Pro <= ? GROUP BY " + KEY_TYPE + "  ORDER BY "+KEY_DATE+"_Pro DESC ";
                selectionArgs = new String[]{fromDate, toDate};

                System.out.println("Dates : " + status + " " + fromDate + " " + toDate);
            }

            SQLiteDatabase db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

            if (cursor.moveToFirst()) {
                do {

                    Summary_db_Item summary_dbItem = new Summary_db_Item();
                    // Column 0 is the summed amount read as text; column 1 is the type code it was
                    // grouped on.
                    summary_dbItem.setAmount(cursor.getString(0));
                    summary_dbItem.setType(cursor.getString(1));
                    // Adding item to list
                    summary_dbItemList.add(summary_dbItem);

                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception ex) {
            Log.d("ADebugTag2", "Error1:"+ex.getMessage()+ " Cause:"+ex.getCause());
        }
        return summary_dbItemList;
    }

    // Adding new contact
    public void addContact(MainDatabase_Db_Contact contact) {


        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // No id is put, so SQLite assigns the next row id and contact.getId() is ignored.
            ContentValues values = new ContentValues();
            values.put(KEY_DATE, contact.getDate()); // Contact Date
            values.put(KEY_AMOUNT, contact.getAmount()); // Contact Amount
            values.put(KEY_TYPE, contact.getType()); // Contact Type
            values.put(KEY_DESCRIPTION, contact.getDescription()); // Contact Description
            values.put(KEY_RECURRING, contact.getRecurring());
            values.put(KEY_REMINDER_DAY, contact.getReminderDay());
            values.put(KEY_REMINDER_DATE, contact.getReminderDate());

            // Inserting Row
            db.insert(TABLE_CONTACTS, null, values);
            // The connection is closed after each insert; the next helper call opens it again.
            db.close(); // Closing database connection
        }
        catch(Exception ex)
        {
            System.out.println("Database Error................"+ex);
        }
    }


    // Getting contacts Count
    public int getContactsCount() {
        // Counts by loading every row into a cursor; getCount gives the total, which is 0 for an
        // empty table.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Updating single contact
    public void updateProduct(int _Id, String date, String amount, String type, String description, String recurring, String reminderDay, String reminderDate) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // The seven values are bound in the order of the SET clause, so the array below must
            // keep that order. An id with no row updates nothing and raises no error.
            String sql = "UPDATE " + TABLE_CONTACTS + " SET "
                    + KEY_DATE + " = ?, "
                    + KEY_AMOUNT + " = ?, "
                    + KEY_TYPE + " = ?, "
                    + KEY_DESCRIPTION + " = ?, "
                    + KEY_RECURRING + " = ?, "
                    + KEY_REMINDER_DAY + " = ?, "
                    + KEY_REMINDER_DATE + " = ?"
                    + "  WHERE " + KEY_ID + " = " + _Id;

            db.execSQL(sql, new Object[]{date, amount, type, description, recurring, reminderDay, reminderDate});
            db.close();
        } catch (Exception ex) {
            System.out.print("error.........................:" + ex);
        }
    }

        // Changing the id of row 2 to 1
        public void update() {
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                // Moves the row with id 2 to id 1. Because _Id is the primary key, the change is
                // rejected while a row with id 1 exists, and the exception is only printed.
                String sql = "UPDATE " + TABLE_CONTACTS + " SET " + KEY_ID + " = 1"
                        + " WHERE " + KEY_ID + " = 2";

                db.execSQL(sql);
                db.close();
            } catch (Exception ex) {
                System.out.print("error.........................:" + ex);
            }
        }

        // Deleting single contact
        public void deleteContact(MainDatabase_Db_Contact contact) {
            SQLiteDatabase db = this.getWritableDatabase();
            // Only the contact's id is used. Deleting an id that has no row removes nothing.
            db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
                    new String[]{String.valueOf(contact.getId())});
            db.close();
        }

    // Sum of amounts for the current month
    public String thisMonthData() {
        SimpleDateFormat mdformat1 = new SimpleDateFormat("yyyy");
        SimpleDateFormat mdformat2 = new SimpleDateFormat("MM");
        // yyyyMM for the current month, compared with the month part of each stored date.
        String Activity_date_M =mdformat1.format(new Date())+mdformat2.format(new Date());

        StringBuilder stringBuilder = new StringBuilder();
        String selectQuery = "";
        // sum() converts the TEXT amounts to numbers, and it yields NULL when no row falls in this
        // month.
        selectQuery = "SELECT SUM("+KEY_AMOUNT+")  FROM "+TABLE_CONTACTS+" WHERE substr("+KEY_DATE+",7)||substr("+KEY_DATE+",4,2) = '"+Activity_date_M+"'";

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // An aggregate without GROUP BY returns exactly one row, so the loop appends once; a NULL
        // sum becomes the text "null" through String.valueOf.
        if (cursor.moveToFirst()) {
            do {
                stringBuilder.append(String.valueOf( cursor.getString(0)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return stringBuilder.toString();
    }

    // Names of expense types with a reminder for today's date or the given weekday code (0 = Sunday)
    public String todayPayment(int getDate_D) {
        StringBuilder stringBuilder = new StringBuilder();
        String selectQuery = "";
        try
        {
            SimpleDateFormat mdformat1 = new SimpleDateFormat("yyyy");
            SimpleDateFormat mdformat2 = new SimpleDateFormat("MM");
            SimpleDateFormat mdformat3 = new SimpleDateFormat("dd");
            // Today as dd-MM-yyyy, the exact text that ReminderDate has to equal.
            String validate_date = mdformat3.format(new Date())+"-"+mdformat2.format(new Date())+"-"+mdformat1.format(new Date());

            // Each matching row's type code is mapped to a display name, and the names are joined
            // with ' , '. A code outside this list maps to NULL, which GROUP_CONCAT skips. A row
            // matches on either its reminder date or its reminder day.
            selectQuery = "SELECT GROUP_CONCAT(CASE "+KEY_TYPE+" WHEN 'GR' then 'Grocery' " +
                    "         WHEN 'ME' then 'Medical' " +
                    "         WHEN 'TR' then 'Travel and Fuel' " +
                    "         WHEN 'DR' then 'Dresses' " +
                    "         WHEN 'EW' then 'Electricity and Water' " +
                    "         WHEN 'ET' then 'Entertainment' " +
                    "         WHEN 'RE' then 'Restaurant' " +
                    "         WHEN 'IN' then 'Internet' " +
                    "         WHEN 'MO' then 'Mobile' " +
                    "         WHEN 'EL' then 'Electronics' " +
                    "         WHEN 'AM' then 'Auto Mobiles' " +
                    "         WHEN 'HR' then 'House Rent' " +
                    "         WHEN 'OT' then 'Others' " +
                    "         END, ' , ')" +
                    " FROM "+TABLE_CONTACTS+" WHERE "+KEY_REMINDER_DATE+" = '"+validate_date+"' OR "+KEY_REMINDER_DAY+" = '"+getDate_D+"'";

            SQLiteDatabase db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, null);

            // As in thisMonthData, one row always comes back; when nothing matches, GROUP_CONCAT
            // gives NULL and the result is the text "null".
            if (cursor.moveToFirst()) {
                do {
                    stringBuilder.append(String.valueOf( cursor.getString(0)));
                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        catch(Exception ex)
        {
            Log.d("ADebugTag", "Error1:"+ex.getMessage()+ " Cause:"+ex.getCause());
        }

        return stringBuilder.toString();
    }
    /**
     * Sets the recurring flag for one id and blanks both reminder fields, so todayPayment stops
     * matching the row: an empty ReminderDate never equals today's text, and an empty ReminderDay
     * never equals a number.
     */
    public void updateRecurringStatus(int _Id, String recurring) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String sql = "UPDATE " + TABLE_CONTACTS + " SET "
                    + " " + KEY_RECURRING + " = ?"
                    + ", " + KEY_REMINDER_DATE + " = ''"
                    + ", " + KEY_REMINDER_DAY + " = ''"
                    + "  WHERE " + KEY_ID + " = " + _Id;

            db.execSQL(sql, new Object[]{recurring});
            db.close();
        } catch (Exception ex) {
            System.out.print("error.........................:" + ex);
        }
    }
}
