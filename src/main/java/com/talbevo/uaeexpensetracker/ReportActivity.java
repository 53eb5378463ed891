/*
 * Shows the user's expenses for the current month or for a picked date range in three forms: a
 * list on screen, per-type totals in a dialog, and a PDF opened in an external viewer. Every load
 * goes through GetTransactionReport, which reads rows from MainDatabase and appends them to the
 * shared lists LastMonthList and SummaryList, so each caller clears both lists first. The fields
 * status, strStartDate and strEndDate hold the active query, and onResume replays it, so the
 * screen refreshes after a record is edited in AddExpenseActivity. The filter dialog fills those
 * fields from date pickers; its export button reloads the range and then passes through
 * createPdfWrapper's storage-permission check to createPdf and shareWithAttch. Two inner
 * ArrayAdapters turn two-letter type codes into readable labels, and the detail adapter also opens
 * an edit-or-delete dialog for a tapped row.
 */
package com.talbevo.uaeexpensetracker;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.talbevo.uaeexpensetracker.DataBase.MainDatabase;
import com.talbevo.uaeexpensetracker.DataBase.MainDatabase_Db_Contact;
import com.talbevo.uaeexpensetracker.DataBase.Summary_db_Item;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Keeps the report state in fields because the anonymous listeners, the permission callback and
 * both inner adapters all read and write the same values.
 */
public class ReportActivity extends AppCompatActivity{
    TextView Title_txt;
    ListView ViewLastMonthList, ViewSummaryList;
    /**
     * Replaced by every GetTransactionReport call and bound to ViewLastMonthList; the summary
     * adapter is created only when the summary dialog opens.
     */
    ListAdapter adapter;
    SummaryListAdapter summaryAdapter;
    /**
     * Detail rows of the active report. GetTransactionReport only appends to this list, so callers
     * clear it first. The detail adapter, the PDF and the edit dialog all read rows from it by
     * position.
     */
    ArrayList<ReportItem> LastMonthList = new ArrayList<>();
    /**
     * Per-type totals of the active report, filled alongside LastMonthList and read by the summary
     * dialog and the PDF.
     */
    ArrayList<SummaryItem> SummaryList = new ArrayList<>();
    /**
     * Heading shown in Title_txt; it is set to the picked range after a custom report and
     * reapplied in onResume.
     */
    String strTitle = "This Month";

    FloatingActionButton fabPDF;

    /**
     * Scratch values for the date pickers. They first hold today's date with a zero-based month to
     * seed the picker, then the chosen date with a one-based month.
     */
    int mYear, mMonth, mDay;
    /**
     * Two-digit, zero-padded month and day of the most recent pick, shared by both pickers.
     */
    String strDay, strMonth;
    int pickedDate;
    /**
     * strStartDate and strEndDate are the range of the active query. getStrStartDate and
     * getStrEndDate hold the last picked dates as yyyyMMdd digits and are copied into the first
     * pair only when the filter dialog's Submit or Export is pressed.
     */
    String strStartDate, strEndDate, getStrStartDate, getStrEndDate;
    /**
     * strStartDate2 and strEndDate2 hold the same picks as dd-MM-yyyy for titles and the PDF.
     * status selects the query mode and is either ThisMonth or CustomReport.
     */
    String strStartDate2, strEndDate2, status;

    private AdView mBannerAd;
    private AdView mBanner_Edit, mBanner_Filter, mBanner_Summary;

    private static final String TAG = "PdfCreatorActivity";
    /**
     * Matched in onRequestPermissionsResult to resume the PDF export after the storage prompt.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 111;
    /**
     * Set by createPdf to the output file; shareWithAttch builds the same path again on its own.
     */
    private File pdfFile;
    /**
     * Activity reference used for database, dialog and toast calls made from inside anonymous
     * listeners.
     */
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        ViewLastMonthList = findViewById(R.id.ViewLastMonthList);
        // Back Button
        Button button = findViewById(R.id.button_second_back);
        ImageView filterButton = findViewById(R.id.filterReport);
        Title_txt = findViewById(R.id.Title_txt);

        // Back closes the activity and returns to the caller.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFilterReport();
            }
        });
        // Loads the page banner once for each creation of the activity.
        mBannerAd = findViewById(R.id.BannerAds);
        AdRequest mRequest = new AdRequest.Builder().build();
        mBannerAd.loadAd(mRequest);

        // The first query is the current month. The range strings are placeholders: the ThisMonth
        // branch of GetTransactionReport queries with empty strings instead.
        strStartDate = " ";
        strEndDate = " ";
        status = "ThisMonth";

        //Get This Month Expense Report.................
        LastMonthList.clear();
        SummaryList.clear();
        Title_txt.setText(strTitle);
        GetTransactionReport(status, strStartDate, strEndDate);

        //Get Total Summary Report.................
        FloatingActionButton float_btn = findViewById(R.id.totalFab);
        // Builds a new summary dialog on each tap, bound to SummaryList as it stands at that
        // moment, so it shows the totals of the report currently on screen.
        float_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    final Dialog dialog = new Dialog(ReportActivity.this);
                    dialog.setContentView(R.layout.total_summery);


                    ViewSummaryList = dialog.findViewById(R.id.ViewSummaryList);

                    //Banner Ad
                    mBanner_Summary = dialog.findViewById(R.id.mBanner_Summary);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mBanner_Summary.loadAd(adRequest);

                    // Binds the shared SummaryList itself, so the dialog shows whatever the last
                    // load put there.
                    summaryAdapter = new SummaryListAdapter(ReportActivity.this, R.layout.total_summery_list, SummaryList);
                    ViewSummaryList.setAdapter(summaryAdapter);

                    //Button Functionality
                    ImageButton dialogBtnCancel = dialog.findViewById(R.id.sum_dialogBtnCancel);
                    dialogBtnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // The size is set after show by copying the window's current attributes and
                    // overriding only width and height. The summary then spans the screen width
                    // and grows only as tall as its rows.
                    dialog.show();
                    //dailog size set
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.setCanceledOnTouchOutside(true);
                }catch (Exception e){
                    System.out.println("Report Summary Error.........."+e);
                }

            }
        });

    }
    @Override
    public void onResume() {
        // Replays the last query with its stored range, so a record changed in AddExpenseActivity
        // appears when the user returns; the title is reapplied from strTitle.
        super.onResume();
        //For Restart Activity

        //Reload the current Expense Report.................
        LastMonthList.clear();
        SummaryList.clear();
        GetTransactionReport(status, strStartDate, strEndDate);
        Title_txt.setText(strTitle);
    }

    /**
     * Queries MainDatabase for the detail rows and per-type totals of the given mode, appends them
     * to LastMonthList and SummaryList, and then binds a new ListAdapter. ThisMonth ignores the
     * range arguments; CustomReport passes the yyyyMMdd bounds. Any other status adds nothing and
     * binds an empty list. An exception is printed and leaves the lists holding whatever was added
     * before it.
     */
    private void GetTransactionReport(String status, String strStartDate, String strEndDate) {
        try{
            // A new helper is created for each call, using the activity as context.
            MainDatabase db = new MainDatabase(context);
            ReportItem item;
            SummaryItem sumItem;

            if(status.equals("ThisMonth")){
                List<MainDatabase_Db_Contact> MonthContact = db.getExpenseDetail(status, "", "");
                for (MainDatabase_Db_Contact cn1 : MonthContact) {
                    if(MonthContact.size()>0){
                        // Copies each database row, including the recurring and reminder fields
                        // that the edit dialog later forwards.
                        item = new ReportItem(cn1.getId(), cn1.getDate(), cn1.getAmount(), cn1.getType(), cn1.getDescription(),
                                cn1.getRecurring(), cn1.getReminderDay(), cn1.getReminderDate());
                        LastMonthList.add(item);
                        System.out.println(cn1.getId() + " ProductName " + cn1.getId());
                    }
                }
                // Totals come from a separate query rather than being summed here, so the summary
                // matches the detail list only if getSummary applies the same mode and range.
                List<Summary_db_Item> MonthSummaryItem = db.getSummary(status, "", "");
                for (Summary_db_Item sum_cn : MonthSummaryItem) {
                    if(MonthSummaryItem.size() > 0){
                        sumItem = new SummaryItem(sum_cn.getAmount(), sum_cn.getType());
                        SummaryList.add(sumItem);
                    }
                }
            }
            else if(status.equals("CustomReport")){
                // The range strings are expected to be the yyyyMMdd keys built by the date
                // pickers.
                List<MainDatabase_Db_Contact> LastMonth = db.getExpenseDetail(status, strStartDate, strEndDate);
                for (MainDatabase_Db_Contact cn2 : LastMonth) {
                    if(LastMonth.size()>0){
                        item = new ReportItem(cn2.getId(), cn2.getDate(), cn2.getAmount(), cn2.getType(), cn2.getDescription(),
                                cn2.getRecurring(), cn2.getReminderDay(), cn2.getReminderDate());
                        LastMonthList.add(item);
                    }
                }
                List<Summary_db_Item> LastMonthSummaryItem = db.getSummary(status, strStartDate, strEndDate);
                for (Summary_db_Item sum_cn1 : LastMonthSummaryItem) {
                    if(LastMonthSummaryItem.size() > 0){
                        sumItem = new SummaryItem(sum_cn1.getAmount(), sum_cn1.getType());
                        SummaryList.add(sumItem);
                    }
                }
            }
            // A new adapter over the same list on each call, which also redraws the rows shown.
            adapter = new ListAdapter(ReportActivity.this, R.layout.report_list, LastMonthList);
            ViewLastMonthList.setAdapter(adapter);
        }catch (Exception e){
            System.out.println("Report Error....................."+e);
        }
    }

    /**
     * Opens the range dialog. Its date fields are filled only by pickers. Submit and Export both
     * require both fields to be set; they copy the picked keys into the active range, switch
     * status to CustomReport and reload before closing the dialog. Export then starts the PDF
     * flow.
     */
    private void getFilterReport() {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.report_getinput_alert);

        EditText StartDate = dialog.findViewById(R.id.StartDate);
        EditText EndDate = dialog.findViewById(R.id.EndDate);
        // TYPE_NULL keeps the soft keyboard away, so the text can only come from the picker
        // callbacks below.
        StartDate.setInputType(InputType.TYPE_NULL);
        EndDate.setInputType(InputType.TYPE_NULL);

        Button dialogSubmit = dialog.findViewById(R.id.report_dialogBtnSubmit);
        Button exportToPDF = dialog.findViewById(R.id.report_dialogBtnExportPDF);
        ImageButton dialogBtnCancel = dialog.findViewById(R.id.dialogBtnCancel);

        //Banner Ad
        mBanner_Filter = dialog.findViewById(R.id.BannerAd_Filter);
        AdRequest adRequest = new AdRequest.Builder().build();
        mBanner_Filter.loadAd(adRequest);
        //Button Cancel
        dialogBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //Date Picker
        StartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(ReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                mYear = year;
                                // The picker reports a zero-based month, so one is added before
                                // formatting.
                                mMonth = monthOfYear + 1;

                                mDay = dayOfMonth;

                                // Pads to two digits: a month index of 2 and a day of 5 become
                                // "03" and "05", giving a key of the year followed by 0305 and a
                                // label of 05-03 followed by the year. Fixed-width keys sort in
                                // date order.
                                if(mMonth<=9){
                                    strMonth = "0"+String.valueOf(mMonth);
                                }
                                else {
                                    strMonth = String.valueOf(mMonth);
                                }

                                if(mDay<=9){
                                    strDay = "0"+String.valueOf(mDay);
                                }
                                else {
                                    strDay = String.valueOf(mDay);
                                }

                                int c1 = mYear+mMonth+mDay;
                                int c2 = year+Integer.parseInt(strMonth)+Integer.parseInt(strDay);
                                System.out.println(c1+ " c1 = c2 "+c2);
                                if(c1==c2) {
                                    // Stores the pick three ways: as an int in yyyyMMdd form, as
                                    // the dd-MM-yyyy text shown in the field and used in titles,
                                    // and as the yyyyMMdd string later sent to the query.
                                    pickedDate =  Integer.parseInt(year+strMonth+strDay);
                                    StartDate.setText(strDay+"-"+strMonth+"-"+year);
                                    getStrStartDate = year+strMonth+strDay;
                                    strStartDate2 = strDay+"-"+strMonth+"-"+year;
                                }
                            }
                        }, mYear, mMonth, mDay);

                datePickerDialog.show();

            }
        });
        //Date Picker
        EndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // Same steps as the start picker, but writing the end-date fields. The two pickers
                // share mYear, mMonth, mDay, strMonth and strDay, and each callback rewrites all
                // of them before using them.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(ReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                mYear = year;
                                mMonth = monthOfYear + 1;
                                mDay = dayOfMonth;
                                if(mMonth<=9){
                                    strMonth = "0"+String.valueOf(mMonth);
                                }
                                else {
                                    strMonth = String.valueOf(mMonth);
                                }

                                if(mDay<=9){
                                    strDay = "0"+String.valueOf(mDay);
                                }
                                else {
                                    strDay = String.valueOf(mDay);
                                }

                                int c1 = mYear+mMonth+mDay;
                                int c2 = year+Integer.parseInt(strMonth)+Integer.parseInt(strDay);
                                System.out.println(c1+ " c1 = c2 "+c2);
                                if(c1==c2) {
                                    pickedDate =  Integer.parseInt(year+strMonth+strDay);
                                    EndDate.setText(strDay+"-"+strMonth+"-"+year);
                                    getStrEndDate = year+strMonth+strDay;
                                    strEndDate2 = strDay+"-"+strMonth+"-"+year;
                                }
                            }
                        }, mYear, mMonth, mDay);

                datePickerDialog.show();

            }
        });

        //Get Custom Report
        dialogSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked keys become the active range here, before the empty-field checks run,
                // so the stored range changes even when a toast rejects the submit.
                strStartDate = getStrStartDate;
                strEndDate = getStrEndDate;
                System.out.println("strStartDate = "+strStartDate);
                // The displayed text, not the stored keys, decides whether both dates were picked.
                // The nested checks report a missing start date before a missing end date.
                if(!StartDate.getText().toString().isEmpty()){
                    if(!EndDate.getText().toString().isEmpty()){

                        //Get Custom Expense Report.................
                        status = "CustomReport";
                        LastMonthList.clear();
                        SummaryList.clear();
                        GetTransactionReport(status, strStartDate, strEndDate);
                        // The title uses the dd-MM-yyyy labels, with a leading space.
                        strTitle = " "+strStartDate2+" To "+strEndDate2;
                        Title_txt.setText(strTitle);
                        dialog.dismiss();
                    }
                    else{
                        Toast.makeText(context, "Please select end date", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(context, "Please select start date", Toast.LENGTH_SHORT).show();
                }
            }
        });

        exportToPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reload as Submit, so the PDF is built from the range just picked rather
                // than from whatever was on screen.
                strStartDate = getStrStartDate;
                strEndDate = getStrEndDate;
                if(!StartDate.getText().toString().isEmpty()){
                    if(!EndDate.getText().toString().isEmpty()){

                        //Get Custom Expense Report.................
                        status = "CustomReport";
                        LastMonthList.clear();
                        SummaryList.clear();
                        GetTransactionReport(status, strStartDate, strEndDate);
                        strTitle = " "+strStartDate2+" To "+strEndDate2;
                        Title_txt.setText(strTitle);
                        dialog.dismiss();
                        //Export to PDF................
                        try {
                            // Runs after the dialog is dismissed. It may stop at a permission
                            // prompt and then be resumed from onRequestPermissionsResult.
                            createPdfWrapper();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (DocumentException e) {
                            e.printStackTrace();
                        }

                    }
                    else{
                        Toast.makeText(context, "Please select end date", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(context, "Please select start date", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The size step copies the window attributes and sets them back unchanged. Taps outside
        // the dialog do not close it.
        dialog.show();
        //Flexible Alert Dailog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(false);
    }

    //PDF Creation
    private void createPdfWrapper() throws FileNotFoundException, DocumentException {

        // Moves on to createPdf only when WRITE_EXTERNAL_STORAGE is already granted and the report
        // has detail rows; otherwise it returns after asking for permission or showing a toast.
        try {
            int hasWriteStoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // Runtime requests exist only from API 23 onward; below that level, a missing
                // grant makes the method return without a prompt.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When the system reports that no rationale is due, the app shows its own
                    // OK/Cancel message and requests only if OK is pressed; otherwise it requests
                    // at once. Either way the method returns, and the export continues from
                    // onRequestPermissionsResult.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showMessageOKCancel("You need to allow access to storage",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    REQUEST_CODE_ASK_PERMISSIONS);
                                        }

                                    }
                                });
                        return;
                    }
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_ASK_PERMISSIONS);
                }
                return;
            }

            // An empty detail list shows a toast instead of a PDF; SummaryList is not checked.
            if(LastMonthList.size() != 0) {
                createPdf();
            }else{
                Toast.makeText(ReportActivity.this, "No Report Available", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            System.out.println("Report Error..............."+e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first result is read because a single permission was requested, and an
                // empty results array counts as denied. On grant, the whole wrapper runs again and
                // rechecks both the permission and the list.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    try {
                        createPdfWrapper();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Permission Denied
                    Toast.makeText(this, "WRITE_EXTERNAL Permission Denied", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                // Other request codes go to the framework handler.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Cancel has no listener, so it only closes the message and the export stays stopped.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Writes UAEExpenseTracker/UAEExpenseTrackerReport.pdf under external storage, replacing any
     * earlier export, then opens it. The order is: title, range line, four-column detail table,
     * summary heading, two-column summary table, and total. Any exception, such as a non-numeric
     * amount, closes the file, is printed and shown in a toast, and no viewer opens.
     */
    private void createPdf() throws FileNotFoundException, DocumentException {
        // Declared outside the try so the catch can close the stream if writing fails partway.
        OutputStream output = null;
        try
        {
            // Formats whole numbers with comma grouping: 1234567.6 becomes 1,234,568 and 950.4
            // becomes 950, so fractional parts are rounded away in the PDF.
            DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
            // create a new document
            File docsFolder = new File(Environment.getExternalStorageDirectory() + "/UAEExpenseTracker/");
            if (!docsFolder.exists()) {
                docsFolder.mkdirs();
            }
            Font headFont = new Font(Font.FontFamily.TIMES_ROMAN, 25, Font.BOLD, BaseColor.BLUE);
            Font contentFont = new Font(Font.FontFamily.TIMES_ROMAN, 19, Font.BOLD, BaseColor.BLACK);

            // shareWithAttch rebuilds this exact folder and file name, so the two paths have to
            // stay in step.
            pdfFile = new File(docsFolder.getAbsolutePath(),"UAEExpenseTrackerReport.pdf");
            output = new FileOutputStream(pdfFile);
            // A4 page with a 10-point margin on every side.
            Document document = new Document(PageSize.A4, 10, 10, 10, 10);
            // Binds the writer to the stream; content added after document.open is written to the
            // file.
            PdfWriter.getInstance(document, output);

            //Report List
            PdfPTable tableReport = new PdfPTable(new float[] {1,1,2,1});
            tableReport.setWidthPercentage(100);
            tableReport.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            tableReport.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
            tableReport.addCell("Date");
            tableReport.addCell("Type");
            tableReport.addCell("Description");
            tableReport.addCell("Amount");
            // Marks the first row as a header, which iText repeats at the top of every page the
            // table spans.
            tableReport.setHeaderRows(1);

            // Styles the four header cells in place by fetching row 0, giving them a grey
            // background and a fixed height of 40 points.
            PdfPCell[] cellsReport = tableReport.getRow(0).getCells();
            for (int j=0;j<cellsReport.length;j++){
                cellsReport[j].setBackgroundColor(BaseColor.LIGHT_GRAY);
                cellsReport[j].setFixedHeight(40);
                cellsReport[j].setHorizontalAlignment(Element.ALIGN_CENTER);
            }

            //Add Data to pdf
            for(int m=0; m<LastMonthList.size(); m++){
                tableReport.addCell(String.valueOf(LastMonthList.get(m).getDate()));

                // Two-letter codes map to the same labels used on screen; any other code,
                // including OT, becomes Others.
                if(LastMonthList.get(m).getType().equals("GR")){
                    tableReport.addCell("Grocery");
                }
                else if(LastMonthList.get(m).getType().equals("ME")){
                    tableReport.addCell("Medical");
                }
                else if(LastMonthList.get(m).getType().equals("TR")){
                    tableReport.addCell("Travel and Fuel");
                }
                else if(LastMonthList.get(m).getType().equals("DR")){
                    tableReport.addCell("Dresses");
                }
                else if(LastMonthList.get(m).getType().equals("EW")){
                    tableReport.addCell("Electricity and Water");
                }
                else if(LastMonthList.get(m).getType().equals("ET")){
                    tableReport.addCell("Entertainment");
                }
                else if(LastMonthList.get(m).getType().equals("RE")){
                    tableReport.addCell("Restaurant");
                }
                else if(LastMonthList.get(m).getType().equals("IN")){
                    tableReport.addCell("Internet");
                }
                else if(LastMonthList.get(m).getType().equals("MO")){
                    tableReport.addCell("Mobile");
                }
                else if(LastMonthList.get(m).getType().equals("EL")){
                    tableReport.addCell("Electronics");
                }
                else if(LastMonthList.get(m).getType().equals("AM")){
                    tableReport.addCell("Auto Mobiles");
                }
                else if(LastMonthList.get(m).getType().equals("HR")){
                    tableReport.addCell("House Rent");
                }
                else {
                    tableReport.addCell("Others");
                }

                tableReport.addCell(String.valueOf(LastMonthList.get(m).getDescription()));
                // The amount is stored as text and parsed here; a non-numeric value throws and
                // aborts the whole PDF.
                tableReport.addCell(decimalFormat.format(Double.parseDouble(LastMonthList.get(m).getAmount())));
            }

            //Summary List
            PdfPTable tableSummary = new PdfPTable(new float[] {1,1});
            // Two equal columns at 65 percent of the page width.
            tableSummary.setWidthPercentage(65);
            tableSummary.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            tableSummary.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
            tableSummary.addCell("Type");
            tableSummary.addCell("Amount");
            tableSummary.setHeaderRows(1);

            PdfPCell[] cells = tableSummary.getRow(0).getCells();
            for (int j=0;j<cells.length;j++){
                cells[j].setBackgroundColor(BaseColor.LIGHT_GRAY);
                // Fixed header height of 30 points, shorter than the detail table's 40.
                cells[j].setFixedHeight(30);
                cells[j].setHorizontalAlignment(Element.ALIGN_CENTER);
            }

            // Sums the unrounded amounts and formats only the final total, so the total can differ
            // from adding the printed rows: two rows of 10.4 print as 10 and 10, but the total
            // prints as 21.
            double total_amt = 0;
            //Add Data to pdf
            for(int k=0; k<SummaryList.size(); k++){
                if(SummaryList.get(k).getType().equals("GR")){
                    tableSummary.addCell("Grocery");
                }
                else if(SummaryList.get(k).getType().equals("ME")){
                    tableSummary.addCell("Medical");
                }
                else if(SummaryList.get(k).getType().equals("TR")){
                    tableSummary.addCell("Travel and Fuel");
                }
                else if(SummaryList.get(k).getType().equals("DR")){
                    tableSummary.addCell("Dresses");
                }
                else if(SummaryList.get(k).getType().equals("EW")){
                    tableSummary.addCell("Electricity and Water");
                }
                else if(SummaryList.get(k).getType().equals("ET")){
                    tableSummary.addCell("Entertainment");
                }
                else if(SummaryList.get(k).getType().equals("RE")){
                    tableSummary.addCell("Restaurant");
                }
                else if(SummaryList.get(k).getType().equals("IN")){
                    tableSummary.addCell("Internet");
                }
                else if(SummaryList.get(k).getType().equals("MO")){
                    tableSummary.addCell("Mobile");
                }
                else if(SummaryList.get(k).getType().equals("EL")){
                    tableSummary.addCell("Electronics");
                }
                else if(SummaryList.get(k).getType().equals("AM")){
                    tableSummary.addCell("Auto Mobiles");
                }
                else if(SummaryList.get(k).getType().equals("HR")){
                    tableSummary.addCell("House Rent");
                }
                else{
                    tableSummary.addCell("Others");
                }

                tableSummary.addCell(decimalFormat.format(Double.parseDouble(SummaryList.get(k).getAmount())));
                total_amt = total_amt + Double.parseDouble(SummaryList.get(k).getAmount());
            }
            Paragraph paragraph1 = new Paragraph("UAE Expense Tracker Report", headFont);
            Paragraph paragraph2;
            // Any status other than ThisMonth prints the range using the dd-MM-yyyy labels.
            if(!status.equals("ThisMonth")){

                paragraph2 = new Paragraph("Report from "+strStartDate2+" to "+strEndDate2, contentFont);
            }else{
                paragraph2 = new Paragraph("This Month Report", contentFont);
            }
            paragraph1.setAlignment(Element.ALIGN_CENTER);
            paragraph2.setAlignment(Element.ALIGN_CENTER);
            //Summary
            Paragraph paragraph4 = new Paragraph("Total Summary", headFont);
            paragraph4.setAlignment(Element.ALIGN_CENTER);

            // Paragraphs and tables are built first and added only after open, in reading order;
            // the blank paragraphs add vertical spacing.
            document.open();
            document.add(paragraph1);
            document.add(paragraph2);
            document.add(new Paragraph(" \n"));
            document.add(tableReport);
            document.add(new Paragraph(" \n"));

            document.add(paragraph4);

            document.add(new Paragraph(" \n"));
            document.add(tableSummary);
            document.add(new Paragraph(" \n"));


            Paragraph paragraph5 = new Paragraph("Total Expense = "+decimalFormat.format(total_amt), contentFont);
            paragraph5.setAlignment(Element.ALIGN_CENTER);
            document.add(paragraph5);

            // Closing the document finishes writing the PDF, and the viewer is launched only after
            // that point.
            document.close();
            shareWithAttch();

        }catch (Exception e){
            System.out.println("PDF ERROR.............."+e);
            Toast.makeText(ReportActivity.this, "Unable to create PDF", Toast.LENGTH_SHORT).show();
            // On failure the stream is closed here; a partly written file stays on disk.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    /**
     * Opens the exported PDF in an app that handles application/pdf, passing a FileProvider
     * content URI with read permission. Failures, such as having no PDF viewer installed, are only
     * printed.
     */
    public void shareWithAttch() {
        try {
            File pdffile = new File(Environment.getExternalStorageDirectory()+"/UAEExpenseTracker/UAEExpenseTrackerReport.pdf");


            Intent share = new Intent(Intent.ACTION_VIEW);
            // setFlags replaces any earlier flags; the read grant is added to these further down.
            share.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            // The file URI set here is replaced by the next call, so the viewer receives the
            // content URI from FileProvider.
            share.setDataAndType(Uri.fromFile(pdffile), "application/pdf");
            // The authority is the package name plus .provider. It has to match a FileProvider
            // configured for the app, or getUriForFile throws.
            share.setDataAndType(FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".provider",
                    pdffile),
                    "application/pdf");

            // Without this grant the receiving app could not read the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(share);

        } catch (Exception e) {
            System.out.println("hello" + e);
        }
    }

    //Summary Adapter
    public class SummaryListAdapter extends ArrayAdapter<SummaryItem> {
        /**
         * Holds the list object the activity passes in, which is its SummaryList; getView reads
         * the outer field directly.
         */
        ArrayList<SummaryItem> SummaryExpList = new ArrayList<>();
        public SummaryListAdapter(Context context, int resource, ArrayList<SummaryItem> SummaryList) {
            super(context, resource, SummaryList);
            SummaryExpList = SummaryList;
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                // Inflates a new row for every position instead of reusing convertView, so each
                // call starts from the layout's own text.
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.total_summery_list, null);

                TextView SummaryType = convertView.findViewById(R.id.SummaryType);
                TextView SummaryAmount = convertView.findViewById(R.id.SummaryAmount);

                // An unknown code leaves SummaryType with the layout's default text, whereas the
                // PDF prints Others for it.
                if(SummaryList.get(position).getType().equals("GR")){
                    SummaryType.setText("Grocery");
                }
                else if(SummaryList.get(position).getType().equals("ME")){
                    SummaryType.setText("Medical");
                }
                else if(SummaryList.get(position).getType().equals("TR")){
                    SummaryType.setText("Travel and Fuel");
                }
                else if(SummaryList.get(position).getType().equals("DR")){
                    SummaryType.setText("Dresses");
                }
                else if(SummaryList.get(position).getType().equals("EW")){
                    SummaryType.setText("Electricity and Water");
                }
                else if(SummaryList.get(position).getType().equals("ET")){
                    SummaryType.setText("Entertainment");
                }
                else if(SummaryList.get(position).getType().equals("RE")){
                    SummaryType.setText("Restaurant");
                }
                else if(SummaryList.get(position).getType().equals("IN")){
                    SummaryType.setText("Internet");
                }
                else if(SummaryList.get(position).getType().equals("MO")){
                    SummaryType.setText("Mobile");
                }
                else if(SummaryList.get(position).getType().equals("EL")){
                    SummaryType.setText("Electronics");
                }
                else if(SummaryList.get(position).getType().equals("AM")){
                    SummaryType.setText("Auto Mobiles");
                }
                else if(SummaryList.get(position).getType().equals("HR")){
                    SummaryType.setText("House Rent");
                }
                else if(SummaryList.get(position).getType().equals("OT")){
                    SummaryType.setText("Others");
                }

                // Whole-number formatting with commas, matching the PDF; a non-numeric amount
                // throws, and the row is returned with the amount unset.
                DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
                SummaryAmount.setText(decimalFormat.format(Double.parseDouble(SummaryList.get(position).getAmount())));

            } catch (Exception e) {
                System.out.println("Report List ERROR.............."+e);
            }


            return convertView;
        }
    }

    //List Adapter
    public class ListAdapter extends ArrayAdapter<ReportItem> {

        /**
         * Same list object as the activity's LastMonthList; the delete handler checks its size
         * under this name.
         */
        ArrayList<ReportItem> lastMonthExpList = new ArrayList<>();
        /**
         * Recreated on each getView call and again when a row is tapped; the delete handler uses
         * whichever instance was assigned last.
         */
        MainDatabase db;
        /**
         * The most recently tapped row.
         */
        ReportItem item;
        public ListAdapter(Context context, int resource, ArrayList<ReportItem> LastMonthExpense) {
            super(context, resource, LastMonthExpense);
            lastMonthExpList = LastMonthExpense;
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A new row view is inflated on every call rather than reusing convertView.
                convertView = inflater.inflate(R.layout.report_list, null);
                db = new MainDatabase(ReportActivity.this);

                TextView reportType = convertView.findViewById(R.id.reportType);
                TextView reportDate = convertView.findViewById(R.id.reportDate);
                TextView reportDescription = convertView.findViewById(R.id.reportDescription);
                TextView reportAmount = convertView.findViewById(R.id.reportAmount);

                // The raw code is shown first and then replaced with a string resource for known
                // codes, so an unknown code appears as the code itself.
                reportType.setText(LastMonthList.get(position).getType());
                reportDate.setText(LastMonthList.get(position).getDate());
                reportDescription.setText(LastMonthList.get(position).getDescription());

                DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
                reportAmount.setText(decimalFormat.format(Double.parseDouble(LastMonthList.get(position).getAmount())));


                if(LastMonthList.get(position).getType().equals("GR")){
                    reportType.setText(R.string.Grocery);
                }
                else if(LastMonthList.get(position).getType().equals("ME")){
                    reportType.setText(R.string.Medical);
                }
                else if(LastMonthList.get(position).getType().equals("TR")){
                    reportType.setText(R.string.Travel_Fuel);
                }
                else if(LastMonthList.get(position).getType().equals("DR")){
                    reportType.setText(R.string.Dresses);
                }
                else if(LastMonthList.get(position).getType().equals("EW")){
                    reportType.setText(R.string.Electricity_Water);
                }
                else if(LastMonthList.get(position).getType().equals("ET")){
                    reportType.setText(R.string.Entertainment);
                }
                else if(LastMonthList.get(position).getType().equals("RE")){
                    reportType.setText(R.string.Restaurant);
                }
                else if(LastMonthList.get(position).getType().equals("IN")){
                    reportType.setText(R.string.Internet);
                }
                else if(LastMonthList.get(position).getType().equals("MO")){
                    reportType.setText(R.string.Mobile);
                }
                else if(LastMonthList.get(position).getType().equals("EL")){
                    reportType.setText(R.string.Electronics);
                }
                else if(LastMonthList.get(position).getType().equals("AM")){
                    reportType.setText(R.string.Auto_Mobiles);
                }
                else if(LastMonthList.get(position).getType().equals("HR")){
                    reportType.setText(R.string.House_Rent);
                }
                else if(LastMonthList.get(position).getType().equals("OT")){
                    reportType.setText(R.string.Others);
                }

                // The ListView has a single click listener, which each getView call replaces.
                // Whichever one was set last handles taps and reads the tapped row through the
                // position it receives.
                ViewLastMonthList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        item = getItem(position);

                        // The record id as text; it is parsed back to int for the delete lookup
                        // and passed as text to the edit screen.
                        final String Id = String.valueOf(getItem(position).getId());

                        final Dialog dialog = new Dialog(ReportActivity.this);
                        dialog.setContentView(R.layout.update_delete_alert);

                        TextView Text = dialog.findViewById(R.id.text);
                        Button dialogUpdate = dialog.findViewById(R.id.dialogBtnUpdate);
                        Button dialogDelete = dialog.findViewById(R.id.dialogBtnDelete);
                        ImageButton dialogBtnCancel = dialog.findViewById(R.id.dialogBtnCancel);

                        //Banner Ad
                        mBanner_Edit = dialog.findViewById(R.id.BannerAd_Edit);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mBanner_Edit.loadAd(adRequest);

                        //Edit Item
                        dialogUpdate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Sends the row to AddExpenseActivity tagged with CallType
                                    // UpdateCall and the record Id. Stored codes for type,
                                    // recurrence and reminder day are sent as words.
                                    Intent intent = new Intent(ReportActivity.this, AddExpenseActivity.class);
                                    intent.putExtra("Id", Id);
                                    intent.putExtra("Amount", LastMonthList.get(position).getAmount());
                                    intent.putExtra("Description", LastMonthList.get(position).getDescription());


                                    // An unknown type code adds no Type extra.
                                    if(LastMonthList.get(position).getType().equals("GR")){
                                        intent.putExtra("Type", "Grocery");
                                    }
                                    else if(LastMonthList.get(position).getType().equals("ME")){
                                        intent.putExtra("Type", "Medical");
                                    }
                                    else if(LastMonthList.get(position).getType().equals("TR")){
                                        intent.putExtra("Type", "Travel and Fuel");
                                    }
                                    else if(LastMonthList.get(position).getType().equals("DR")){
                                        intent.putExtra("Type", "Dresses");
                                    }
                                    else if(LastMonthList.get(position).getType().equals("EW")){
                                        intent.putExtra("Type", "Electricity and Water");
                                    }
                                    else if(LastMonthList.get(position).getType().equals("ET")){
                                        intent.putExtra("Type", "Entertainment");
                                    }
                                    else if(LastMonthList.get(position).getType().equals("RE")){
                                        intent.putExtra("Type", "Restaurant");
                                    }
                                    else if(LastMonthList.get(position).getType().equals("IN")){
                                        intent.putExtra("Type", "Internet");
                                    }
                                    else if(LastMonthList.get(position).getType().equals("MO")){
                                        intent.putExtra("Type", "Mobile");
                                    }
                                    else if(LastMonthList.get(position).getType().equals("EL")){
                                        intent.putExtra("Type", "Electronics");
                                    }
                                    else if(LastMonthList.get(position).getType().equals("AM")){
                                        intent.putExtra("Type", "Auto Mobiles");
                                    }
                                    else if(LastMonthList.get(position).getType().equals("HR")){
                                        intent.putExtra("Type", "House Rent");
                                    }
                                    else if(LastMonthList.get(position).getType().equals("OT")){
                                        intent.putExtra("Type", "Others");
                                    }

                                    intent.putExtra("Date", LastMonthList.get(position).getDate());

                                    // Recurrence codes W, M, H, Q and Y become words, while N is
                                    // passed through as N.
                                    if(LastMonthList.get(position).getRecurring().equals("W")){
                                        intent.putExtra("Recurring", "Weekly");
                                    }
                                    else if(LastMonthList.get(position).getRecurring().equals("M")){
                                        intent.putExtra("Recurring", "Monthly");
                                    }
                                    else if(LastMonthList.get(position).getRecurring().equals("H")){
                                        intent.putExtra("Recurring", "HalfYearly");
                                    }
                                    else if(LastMonthList.get(position).getRecurring().equals("Q")){
                                        intent.putExtra("Recurring", "Quarterly");
                                    }
                                    else if(LastMonthList.get(position).getRecurring().equals("Y")){
                                        intent.putExtra("Recurring", "Yearly");
                                    }
                                    else if(LastMonthList.get(position).getRecurring().equals("N")){
                                        intent.putExtra("Recurring", "N");
                                    }

                                    // Reminder extras are sent only for recurring records.
                                    // ReminderDay codes 0 to 6 map to Sunday through Saturday; any
                                    // other value sends no ReminderDay but still sends
                                    // ReminderDate.
                                    if(!LastMonthList.get(position).getRecurring().equals("N")) {

                                        if(LastMonthList.get(position).getReminderDay().equals("0")){
                                            intent.putExtra("ReminderDay", "Sunday");
                                        }
                                        else if(LastMonthList.get(position).getReminderDay().equals("1")){
                                            intent.putExtra("ReminderDay", "Monday");
                                        }
                                        else if(LastMonthList.get(position).getReminderDay().equals("2")){
                                            intent.putExtra("ReminderDay", "Tuesday");
                                        }
                                        else if(LastMonthList.get(position).getReminderDay().equals("3")){
                                            intent.putExtra("ReminderDay", "Wednesday");
                                        }
                                        else if(LastMonthList.get(position).getReminderDay().equals("4")){
                                            intent.putExtra("ReminderDay", "Thursday");
                                        }
                                        else if(LastMonthList.get(position).getReminderDay().equals("5")){
                                            intent.putExtra("ReminderDay", "Friday");
                                        }
                                        else if(LastMonthList.get(position).getReminderDay().equals("6")){
                                            intent.putExtra("ReminderDay", "Saturday");
                                        }
                                        intent.putExtra("ReminderDate", LastMonthList.get(position).getReminderDate());
                                    }
                                    intent.putExtra("CallType", "UpdateCall");
                                    // When the user comes back, onResume reloads the report, which
                                    // shows the edit.
                                    startActivity(intent);
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    System.out.println("Error....................." + e);
                                }
                            }
                        });

                        //Delete Item
                        dialogDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ReportActivity.this);
                                    // The title colour comes from an HTML font tag.
                                    builder.setTitle(Html.fromHtml("<font color='#bf4d00'>Are you want to delete this record?</font>"));
                                    builder.setCancelable(true);
                                    builder.setPositiveButton(android.R.string.yes,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {

                                                    // Looks up the row by id and deletes it, then
                                                    // reloads the active query so both the list and the
                                                    // totals drop the record.
                                                    if(lastMonthExpList.size()>0) {
                                                        MainDatabase_Db_Contact contact = db.getContacts(Integer.parseInt(Id));
                                                        // null when the row is already gone
                                                        if (contact != null)
                                                            db.deleteContact(contact);

                                                        LastMonthList.clear();
                                                        SummaryList.clear();
                                                        GetTransactionReport(status, strStartDate, strEndDate);
                                                        // The toast shows the mode and range that were just
                                                        // reloaded.
                                                        Toast.makeText(ReportActivity.this, "3 "+status+" "+strStartDate+" "+strEndDate, Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                    builder.setNegativeButton("Cancel", null);
                                    android.app.AlertDialog alert = builder.create();

                                    alert.show();
                                    // getButton returns the buttons only once the dialog has been
                                    // created, so the colours are set after show.
                                    alert.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.DKGRAY);
                                    alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(Color.DKGRAY);
                                    // The row dialog closes as soon as the confirmation appears;
                                    // the confirmation then acts on its own with the captured Id.
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    System.out.println("Error....................." + e);
                                }
                            }
                        });

                        //Button Cancel
                        db = new MainDatabase(getContext());
                        dialogBtnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });

                        // The row dialog keeps its default size and closes through the cancel
                        // button, the update path, or once the delete confirmation appears.
                        dialog.show();
                    }
                });

            } catch (Exception e) {
                System.out.println("Report List ERROR.............."+e);
            }


            return convertView;
        }
    }


}
