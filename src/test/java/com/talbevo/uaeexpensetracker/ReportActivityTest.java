/*
 * Robolectric tests of the report screen. The screen lists stored expenses for this month or for a
 * picked date range, and offers a per-type summary, edit and delete of a row, and PDF export. Rows
 * are inserted straight into MainDatabase through the application context, then the screen is
 * opened from home or from the add screen and read back through its list adapter, its title and
 * its dialogs. Helpers open the filter dialog and pick dates, tap a row to reach its edit/delete
 * dialog, and run the export through the permission request with a granted or denied answer.
 */
package com.talbevo.uaeexpensetracker;

import static com.talbevo.uaeexpensetracker.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.talbevo.uaeexpensetracker.DataBase.MainDatabase;
import com.talbevo.uaeexpensetracker.DataBase.MainDatabase_Db_Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    Context app = RuntimeEnvironment.getApplication();
    ReportActivity report;

    /** The given day of this month, as the app stores dates. */
    static String thisMonth(int day) {
        Calendar c = Calendar.getInstance();
        // Setting only DAY_OF_MONTH keeps today's month and year, so thisMonth(2) on any day of
        // March 2026 gives "02-03-2026".
        c.set(Calendar.DAY_OF_MONTH, day);
        return date(c);
    }

    void open() {
        report = openFromHome(R.id.viewReport, ReportActivity.class);
    }

    ListView list() {
        return report.findViewById(R.id.ViewLastMonthList);
    }

    /** Each row of the report as the list shows it: date, type, amount. */
    List<String> shown() {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a new row, so each row's text is read
            // whether or not it is laid out on screen.
            View row = adapter.getView(i, null, list());
            rows.add(text(row, R.id.reportDate) + " " + text(row, R.id.reportType) + " " + text(row, R.id.reportAmount));
        }
        return rows;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    String title() {
        return text(report.getWindow().getDecorView(), R.id.Title_txt);
    }

    /** Opens the filter dialog and picks the range given as {year, month, day} pairs; null skips one. */
    Dialog filter(int[] start, int[] end) {
        // click runs idle, so the dialog is already showing when getLatestDialog reads it.
        click(report, R.id.filterReport);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (start != null) pickDate(dialog.findViewById(R.id.StartDate), start[0], start[1], start[2]);
        if (end != null) pickDate(dialog.findViewById(R.id.EndDate), end[0], end[1], end[2]);
        return dialog;
    }

    /** Taps report row i and returns the edit/delete dialog it opens. */
    Dialog tapRow(int i) {
        // The row view is built through the adapter, so the click works even before the list has
        // laid out its children.
        list().performItemClick(list().getAdapter().getView(i, null, list()), i, i);
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the report and the first row's Update. */
    AddExpenseActivity editFirstRow() {
        open();
        // Update on the row dialog starts AddExpenseActivity with the row's fields, and follow
        // builds that screen from the same intent.
        tapRow(0).findViewById(R.id.dialogBtnUpdate).performClick();
        return follow(report, AddExpenseActivity.class);
    }

    @Test
    public void thisMonthListsItsRowsNewestFirst() {
        Calendar lastMonth = Calendar.getInstance();
        // The last-month row shows that the default view filters by month, not just by recency.
        lastMonth.add(Calendar.MONTH, -1);
        addRow(app, thisMonth(1), "100", "GR", "N", null, null);
        addRow(app, thisMonth(2), "1500", "HR", "N", null, null);
        addRow(app, date(lastMonth), "70", "MO", "N", null, null);
        AddExpenseActivity add = openFromHome(R.id.addExpense, AddExpenseActivity.class);
        // The add screen's report button opens the same ReportActivity, which starts on "This
        // Month".
        click(add, R.id.gotoReport);
        report = follow(add, ReportActivity.class);

        assertEquals("This Month", title());
        List<String> expected = new ArrayList<>();
        // Newest date first, with grouped amounts: 1500 shows as "1,500".
        expected.add(thisMonth(2) + " House Rent 1,500");
        expected.add(thisMonth(1) + " Grocery 100");
        assertEquals(expected, shown());
        // Height and child count check that the list is actually laid out to show both rows, not
        // only that its adapter holds them.
        assertTrue(list().getHeight() > 0);
        assertEquals(2, list().getChildCount());
    }

    @Test
    public void customRangeKeepsBothBoundsAcrossMonths() {
        // The range crosses the end of February 2026 (not a leap year, so it ends on the 28th). As
        // dd-MM-yyyy text, "01-03-2026" sorts before "28-02-2026", so the expected rows show the
        // range is compared as dates, with both ends included.
        for (String day : new String[]{"27-02-2026", "28-02-2026", "01-03-2026", "02-03-2026", "03-03-2026"}) {
            addRow(app, day, "10", "GR", "N", null, null);
        }
        open();
        filter(new int[]{2026, 2, 28}, new int[]{2026, 3, 2}).findViewById(R.id.report_dialogBtnSubmit).performClick();

        // The title begins with a space before the start date.
        assertEquals(" 28-02-2026 To 02-03-2026", title());
        List<String> expected = new ArrayList<>();
        expected.add("02-03-2026 Grocery 10");
        expected.add("01-03-2026 Grocery 10");
        expected.add("28-02-2026 Grocery 10");
        assertEquals(expected, shown());
    }

    @Test
    public void customRangeNeedsBothDates() {
        open();
        Dialog dialog = filter(null, null);
        // wide enough for the hints and labels on one line, not squeezed to its close icon
        int screen = report.getResources().getDisplayMetrics().widthPixels;
        for (int id : new int[]{R.id.StartDate, R.id.EndDate, R.id.report_dialogBtnSubmit, R.id.report_dialogBtnExportPDF}) {
            // Each date field and button must be wider than half the screen width.
            assertTrue(dialog.findViewById(id).getWidth() > screen / 2);
        }
        dialog.findViewById(R.id.report_dialogBtnSubmit).performClick();
        // The start date is checked first. Once it is picked the end date is still required, and
        // the title stays "This Month" because no range was applied.
        assertEquals("Please select start date", ShadowToast.getTextOfLatestToast());
        pickDate(dialog.findViewById(R.id.StartDate), 2026, 3, 1);
        dialog.findViewById(R.id.report_dialogBtnSubmit).performClick();
        assertEquals("Please select end date", ShadowToast.getTextOfLatestToast());
        assertEquals("This Month", title());
    }

    @Test
    public void summaryTotalsEachType() {
        addRow(app, thisMonth(1), "100", "GR", "N", null, null);
        addRow(app, thisMonth(2), "50", "GR", "N", null, null);
        addRow(app, thisMonth(3), "1200", "ME", "N", null, null);
        open();
        // The total button opens a summary dialog with one row per type. Grocery 100 + 50 gives
        // 150 and Medical shows "1,200"; the order isn't fixed, so contains is used.
        click(report, R.id.totalFab);
        ListView summary = ShadowDialog.getLatestDialog().findViewById(R.id.ViewSummaryList);

        List<String> totals = new ArrayList<>();
        for (int i = 0; i < summary.getAdapter().getCount(); i++) {
            View row = summary.getAdapter().getView(i, null, summary);
            totals.add(text(row, R.id.SummaryType) + " " + text(row, R.id.SummaryAmount));
        }
        assertEquals(2, totals.size());
        assertTrue(totals.contains("Grocery 150"));
        assertTrue(totals.contains("Medical 1,200"));
    }

    @Test
    public void editOpensTheRowPreselectedAndUpdatesItInPlace() {
        // A half-yearly row with an empty weekday and a reminder date. Update must preselect its
        // labels, "ME" as Medical and "H" as HalfYearly.
        addRow(app, thisMonth(1), "900", "ME", "H", "", "10-06-2026");
        AddExpenseActivity edit = editFirstRow();

        assertEquals("Medical", ((Spinner) edit.findViewById(R.id.Type_Spinner)).getSelectedItem());
        assertTrue(((CheckBox) edit.findViewById(R.id.Recurring_CheckBox)).isChecked());
        assertEquals("HalfYearly", ((Spinner) edit.findViewById(R.id.Rec_Spinner)).getSelectedItem());
        assertEquals("10-06-2026", ((EditText) edit.findViewById(R.id.ET_Date)).getText().toString());
        ((EditText) edit.findViewById(R.id.ET_Amount)).setText("950");
        // Update, unlike the home screen's record path, rewrites the same row: one row remains,
        // still id 1, with the new amount and its codes kept.
        click(edit, R.id.updateBtnSub);

        List<MainDatabase_Db_Contact> rows = allRows(app);
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getId());
        assertEquals("950", rows.get(0).getAmount());
        assertEquals("ME", rows.get(0).getType());
        assertEquals("H", rows.get(0).getRecurring());
        assertEquals("10-06-2026", rows.get(0).getReminderDate());
    }

    @Test
    public void editOfAWeeklyRowKeepsItsWeekday() {
        // Weekday "4" is Thursday; saving without changes must write "4" back.
        addRow(app, thisMonth(1), "40", "GR", "W", "4", "");
        AddExpenseActivity edit = editFirstRow();

        assertEquals("Weekly", ((Spinner) edit.findViewById(R.id.Rec_Spinner)).getSelectedItem());
        assertEquals("Thursday", ((Spinner) edit.findViewById(R.id.Day_Spinner)).getSelectedItem());
        click(edit, R.id.updateBtnSub);
        assertEquals("4", allRows(app).get(0).getReminderDay());
    }

    @Test
    public void deleteConfirmedRemovesTheRow() {
        addRow(app, thisMonth(1), "100", "GR", "N", null, null);
        addRow(app, thisMonth(2), "200", "ME", "N", null, null);
        open();
        // Row 0 is the newest, the 200 Medical row. Confirming with the alert's positive button
        // removes it and leaves the 100 row.
        tapRow(0).findViewById(R.id.dialogBtnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(1, allRows(app).size());
        assertEquals("100", allRows(app).get(0).getAmount());
        assertEquals(1, list().getAdapter().getCount());

        // A row deleted elsewhere while its confirmation is open
        tapRow(0).findViewById(R.id.dialogBtnDelete).performClick();
        // Row 1 is deleted directly, so the open confirmation then targets a row that no longer
        // exists; the list must still refresh to empty.
        MainDatabase db = new MainDatabase(app);
        db.deleteContact(db.getContacts(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list().getAdapter().getCount());
    }

    void exportWithPermission(boolean granted) {
        // Export works on a picked range, and its confirmation's positive button leads to the
        // permission request.
        filter(new int[]{2026, 3, 1}, new int[]{2026, 3, 31}).findViewById(R.id.report_dialogBtnExportPDF).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // WRITE_EXTERNAL_STORAGE must be the first permission asked. Granting it in the shadow
        // application lets later checks pass, and the test then delivers the result itself with
        // request code 111.
        String[] asked = shadowOf(report).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        if (granted) shadowOf(report.getApplication()).grantPermissions(asked);
        report.onRequestPermissionsResult(111, asked,
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle();
    }

    @Test
    public void exportWritesThePdfAndOpensIt() throws Exception {
        addRow(app, "05-03-2026", "1500", "HR", "N", null, null);
        addRow(app, "06-03-2026", "250", "GR", "N", null, null);
        open();
        exportWithPermission(true);

        // The PDF is expected under UAEExpenseTracker/ in external storage. Page one must hold the
        // range heading, each row as date, type, description ("note", as addRow stores) and
        // grouped amount, and the total 1500 + 250 = 1,750.
        File pdf = new File(Environment.getExternalStorageDirectory(), "UAEExpenseTracker/UAEExpenseTrackerReport.pdf");
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
        assertTrue(text, text.contains("Report from 01-03-2026 to 31-03-2026"));
        assertTrue(text, text.contains("05-03-2026 House Rent note 1,500"));
        assertTrue(text, text.contains("Grocery 250"));
        assertTrue(text, text.contains("Total Expense = 1,750"));

        // The file must be opened through a content URI from the app's provider authority, with
        // read permission granted to the viewer.
        Intent view = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.talbevo.uaeexpensetracker.provider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void exportNeedsPermissionAndRows() {
        open();
        // A denied request only shows a toast. Once permission is granted, an empty range still
        // gives "No Report Available".
        exportWithPermission(false);
        assertEquals("WRITE_EXTERNAL Permission Denied", ShadowToast.getTextOfLatestToast());
        exportWithPermission(true);
        assertEquals("No Report Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesTheReport() {
        open();
        click(report, R.id.button_second_back);
        assertTrue(report.isFinishing());
    }

    @Test
    public void updateGivesRowTwoTheIdOne() {
        MainDatabase db = new MainDatabase(app);
        addRow(app, "01-03-2026", "100", "GR", "N", null, null);
        addRow(app, "02-03-2026", "200", "ME", "N", null, null);
        db.deleteContact(db.getContacts(1));
        // After row 1 is deleted, update() renumbers the rows, so the remaining 200 row is found
        // under id 1.
        db.update();
        assertEquals("200", db.getContacts(1).getAmount());
        assertEquals(1, allRows(app).size());
    }
}
