/*
 * Carries one grouped total from MainDatabase.getSummary: the summed amount as text and the type
 * code it belongs to.
 */
package com.talbevo.uaeexpensetracker.DataBase;

public class Summary_db_Item {

    String Amount;
    String Type;


    // Empty constructor
    public Summary_db_Item(){

    }
    // constructor
    public Summary_db_Item(String Amount, String Type) {
        // Sets both fields at once; getSummary uses the empty constructor and the setters instead.
        this.Amount = Amount;
        this.Type = Type;
    }

    // getting Amount
    public String getAmount() { return this.Amount; }

    // setting Amount
    public void setAmount(String Amount) { this.Amount = Amount; }

    // getting Type
    public String getType() { return this.Type; }

    // setting Type
    public void setType(String Type) { this.Type = Type; }

}
