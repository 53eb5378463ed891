/*
 * Shows the About screen, whose six text views each hand the activity to a matching Common_Method
 * helper when tapped, and whose toolbar up arrow behaves like the back button. The activity also
 * acts as a click listener that opens the tapped view's tag as a URL in a viewing app.
 */
package com.talbevo.uaeexpensetracker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutUs extends AppCompatActivity  implements  View.OnClickListener{
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // One try covers the whole setup, so an exception here skips every listener wired after
        // that point. This includes a null action bar from a theme without one, or a view id
        // missing from the layout.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            TextView fd = findViewById(R.id.FD_Cal_share);
            TextView rd = findViewById(R.id.RD_Cal_share);
            TextView emi = findViewById(R.id.EMI_Cal_share);
            TextView best = findViewById(R.id.Best_interest_Cal_share);
            TextView expense = findViewById(R.id.Expense_Note_share);
            TextView age = findViewById(R.id.age_Cal_share);
            fd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common_Method.open_fd_Cal(AboutUs.this);
                }
            });
            rd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common_Method.open_rd_Cal(AboutUs.this);
                }
            });
            emi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common_Method.open_emi_Cal(AboutUs.this);
                }
            });
            best.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common_Method.open_bts_Cal(AboutUs.this);
                }
            });
            expense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common_Method.review_Expense_Note_Cal(AboutUs.this);
                }
            });
            age.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common_Method.age_Cal(AboutUs.this);
                }
            });
        }
        catch (Exception e){
            System.out.println("Error..............."+e);
        }
    }

    @Override
    public void onClick(View v) {
        // Views without a tag are ignored. Any tag is turned into a string with toString and
        // treated as a URL.
        if (v.getTag() != null) {
            goToUrl(v.getTag().toString());
        }
    }
    private void goToUrl(String url) {
        try {
            Uri uriUrl = Uri.parse(url);
            // ACTION_VIEW lets whichever app handles the URI's scheme open it. The "FeedBack"
            // subject extra is only used by apps that read it.
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            launchBrowser.putExtra(Intent.EXTRA_SUBJECT, "FeedBack");
            // startActivity throws when no installed app can handle the URI, and the catch below
            // only prints the error.
            startActivity(launchBrowser);
        }
        catch (Exception e){
            System.out.println("Error......................."+e);
        }
    }
}
