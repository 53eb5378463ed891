/*
 * Holds one expense row as text fields plus an integer id, and carries rows out of MainDatabase
 * queries and new or changed values into it. The fields are package-private, so classes in this
 * package can read them directly as well as through the accessors.
 */
package com.talbevo.uaeexpensetracker.DataBase;

public class MainDatabase_Db_Contact {

    /**
     * Stays 0 until set. addContact ignores it, and deleteContact uses nothing else.
     */
    int Id;
    /**
     * Expected as dd-MM-yyyy text, since MainDatabase's queries slice it by character position.
     */
    String Date;
    /**
     * Kept as text; MainDatabase's sum() queries convert it to a number when adding.
     */
    String Amount;
    String Type;
    String Description;
    /**
     * Compared with 'N' when MainDatabase builds its Upcoming list.
     */
    String Recurring;
    String ReminderDay;
    String ReminderDate;


    // Empty constructor
    public MainDatabase_Db_Contact(){

    }
    // constructor
    public MainDatabase_Db_Contact(int Id,
                                   String Date,
                                   String Amount,
                                   String Type,
                                   String Description,
                                   String Recurring,
                                   String ReminderDay,
                                   String ReminderDate ) {
        // getContacts uses this full form, passing the arguments in the table's column order.
        this.Id = Id;
        this.Date = Date;
        this.Amount = Amount;
        this.Type = Type;
        this.Description = Description;
        this.Recurring = Recurring;
        this.ReminderDay = ReminderDay;
        this.ReminderDate = ReminderDate;
    }

    // constructor
    public MainDatabase_Db_Contact(String Date,
                                   String Amount,
                                   String Type,
                                   String Description,
                                   String Recurring,
                                   String ReminderDay,
                                   String ReminderDate) {

        // Takes no id argument, so Id stays 0; this suits a new row whose id SQLite assigns on
        // insert.
        this.Date = Date;
        this.Amount = Amount;
        this.Type = Type;
        this.Description = Description;
        this.Recurring = Recurring;
        this.ReminderDay = ReminderDay;
        this.ReminderDate = ReminderDate;
    }
    // getting ID
    public int getId(){
        return this.Id;
    }

    // setting id
    public void setId(int Id){
        this.Id = Id;
    }
    // getting Date
    public String getDate() { return this.Date; }

    // setting Date
    public void setDate(String Date) { this.Date = Date; }

    // getting Amount
    public String getAmount() { return this.Amount; }

    // setting Amount
    public void setAmount(String Amount) { this.Amount = Amount; }

    // getting Type
    public String getType() { return this.Type; }

    // setting Type
    public void setType(String Type) { this.Type = Type; }

    // getting Description
    public String getDescription() { return this.Description; }

    // setting Description
    public void setDescription(String Description) { this.Description = Description; }

    // getting Recurring
    public String getRecurring() { return this.Recurring; }

    // setting Recurring
    public void setRecurring(String Recurring) { this.Recurring = Recurring; }

    // getting ReminderDay
    public String getReminderDay() { return this.ReminderDay; }

    // setting ReminderDay
    public void setReminderDay(String ReminderDay) { this.ReminderDay = ReminderDay; }

    // getting ReminderDate
    public String getReminderDate() { return this.ReminderDate; }

    // setting ReminderDate
    public void setReminderDate(String ReminderDate) { this.ReminderDate = ReminderDate; }

}
