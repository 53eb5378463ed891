package com.talbevo.uaeexpensetracker;

import com.talbevo.uaeexpensetracker.DataBase.Summary_db_Item;

/**
 * One per-type total of the report summary, as MainDatabase returns it.
 */
public class SummaryItem extends Summary_db_Item {

    public SummaryItem(String Amount, String Type) {
        super(Amount, Type);
    }
}
