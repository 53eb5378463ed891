package com.talbevo.uaeexpensetracker;

import com.talbevo.uaeexpensetracker.DataBase.MainDatabase_Db_Contact;

/**
 * One row of the report list, as MainDatabase returns it.
 */
public class ReportItem extends MainDatabase_Db_Contact {

    public ReportItem(int Id, String Date, String Amount, String Type, String Description,
                      String Recurring, String ReminderDay, String ReminderDate) {
        super(Id, Date, Amount, Type, Description, Recurring, ReminderDay, ReminderDate);
    }
}
