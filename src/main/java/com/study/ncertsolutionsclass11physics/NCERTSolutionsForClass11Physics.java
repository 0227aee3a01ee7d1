/*
 * Shows an expandable list of physics chapters, where each group holds that chapter's PDFs, and
 * opens a chosen PDF in the OpenPdf activity. onCreate builds the data with prepareListData before
 * it hands that data to the adapter, then loads a banner ad. A child click uses the header list
 * and the header-to-children map together. It turns the group position into header text, the
 * header text into its Chapter list, and the child position into the Chapter whose path and
 * display name go out as intent extras. Pressing back opens a rate/exit dialog instead of closing
 * the screen at once.
 */
package com.study.ncertsolutionsclass11physics;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.study.ncertsolutionsclass11physics.model.Chapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NCERTSolutionsForClass11Physics extends AppCompatActivity {
    private ExpandableListAdapter listAdapter;
    private ExpandableListView expListView;
    /**
     * Group titles in display order; a title's index in this list is the groupPosition that the
     * list view reports.
     */
    private List<String> listDataHeader;
    /**
     * Children for each group, keyed by the exact header string, so each header must be unique or
     * a later put replaces an earlier group's list.
     */
    private HashMap<String, List<Chapter>> listDataChild;
    private AdRequest adRequest;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ncert_solutions_for_class_11_physics);


        expListView = findViewById(R.id.expListView);

        // Must run before the adapter is built, because both data fields stay null until
        // prepareListData assigns them.
        prepareListData();
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        expListView.setAdapter(listAdapter);

        mAdView = findViewById(R.id.adView);
        // A plain ad request with no extra settings; loadAd fetches the banner asynchronously, so
        // onCreate does not wait for it.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                // Returning false leaves the click unhandled, so the list view still expands or
                // collapses the group in the usual way.
                return false;
            }
        });

        // The expand and collapse listeners have empty bodies and change no behaviour.
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

            }

        });

        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

            }

        });

        // Opens the selected chapter PDF
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                Intent inte = new Intent();

                // Two lookups: groupPosition picks the header, the header picks its Chapter list
                // from the map, then childPosition picks the Chapter. For example, group 9 with
                // child 2 gives "Chapter 11: Thermal Properties of Matter", whose list has no
                // additional exercise, so child 2 is "Ch 11 - Exemplar Answers".
                inte.setClass(getApplicationContext(), OpenPdf.class).putExtra("filePath", listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).getFilePath());

                // Uses the same target class and the same lookup as above, and adds the display
                // name as a second extra on the same intent, so OpenPdf receives both keys.
                inte.setClass(getApplicationContext(), OpenPdf.class).putExtra("fileDisplayName", listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).getFileDisplayName());

                startActivity(inte);

                // The PDF activity has already been started by this point; the false return does
                // not undo that.
                return false;
            }
        });

    }

    /*
    * Preparing the list data
    */
    private void prepareListData() {
        // Both collections are rebuilt from scratch on every call, which drops anything an earlier
        // call put in them.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<Chapter>>();

        // Adding header data
        listDataHeader.add("Chapter 2: Units and Measurements");
        listDataHeader.add("Chapter 3: Motion in a Straight Line");
        listDataHeader.add("Chapter 4: Motion in a Plane");
        listDataHeader.add("Chapter 5: Laws of  Motion");
        listDataHeader.add("Chapter 6: Work, Energy and Power");
        listDataHeader.add("Chapter 7: System of Particles and Rotational Motion");
        listDataHeader.add("Chapter 8: Gravitation");
        listDataHeader.add("Chapter 9: Mechanical Properties of Solids");
        listDataHeader.add("Chapter 10: Mechanical Properties of Fluids");
        listDataHeader.add("Chapter 11: Thermal Properties of Matter");
        listDataHeader.add("Chapter 12: Thermodynamics");
        listDataHeader.add("Chapter 13: Kinetic Theory");
        listDataHeader.add("Chapter 14: Oscillations");
        listDataHeader.add("Chapter 15: Waves");

        // Adding child data
        List<Chapter> ch2 = new ArrayList<Chapter>();
        // Each Chapter pairs a relative path under a per-chapter folder with the label shown in
        // the list; this path is what OpenPdf receives as the filePath extra.
        ch2.add(new Chapter("ch2/2.exer_ver_1.pdf", "Ch 2 - Exercise"));
        ch2.add(new Chapter("ch2/2.addiexer_ver_1.pdf", "Ch 2 - Addi. Exercise"));
        ch2.add(new Chapter("ch2/2.exem_ver_1.pdf", "Ch 2 - Exemplar"));
        ch2.add(new Chapter("ch2/2.exemans_ver_1.pdf", "Ch 2 - Exemplar Answers"));

        List<Chapter> ch3 = new ArrayList<Chapter>();
        ch3.add(new Chapter("ch3/3.exer_ver_1.pdf", "Ch 3 - Exercise"));
        ch3.add(new Chapter("ch3/3.addiexer_ver_1.pdf", "Ch 3 - Addi. Exercise"));
        ch3.add(new Chapter("ch3/3.exem_ver_1.pdf", "Ch 3 - Exemplar"));
        ch3.add(new Chapter("ch3/3.exemans_ver_1.pdf", "Ch 3 - Exemplar Answers"));

        List<Chapter> ch4 = new ArrayList<Chapter>();
        ch4.add(new Chapter("ch4/4.exer_ver_1.pdf", "Ch 4 - Exercise"));
        ch4.add(new Chapter("ch4/4.addiexer_ver_1.pdf", "Ch 4 - Addi. Exercise"));
        ch4.add(new Chapter("ch4/4.exem_ver_1.pdf", "Ch 4 - Exemplar"));
        ch4.add(new Chapter("ch4/4.exemans_ver_1.pdf", "Ch 4 - Exemplar Answers"));

        List<Chapter> ch5 = new ArrayList<Chapter>();
        ch5.add(new Chapter("ch5/5.exer_ver_1.pdf", "Ch 5 - Exercise"));
        ch5.add(new Chapter("ch5/5.addiexer_ver_1.pdf", "Ch 5 - Addi. Exercise"));
        ch5.add(new Chapter("ch5/5.exem_ver_1.pdf", "Ch 5 - Exemplar"));
        ch5.add(new Chapter("ch5/5.exemans_ver_1.pdf", "Ch 5 - Exemplar Answers"));

        List<Chapter> ch6 = new ArrayList<Chapter>();
        ch6.add(new Chapter("ch6/6.exer_ver_1.pdf", "Ch 6 - Exercise"));
        ch6.add(new Chapter("ch6/6.addiexer_ver_1.pdf", "Ch 6 - Addi. Exercise"));
        ch6.add(new Chapter("ch6/6.exem_ver_1.pdf", "Ch 6 - Exemplar"));
        ch6.add(new Chapter("ch6/6.exemans_ver_1.pdf", "Ch 6 - Exemplar Answers"));

        List<Chapter> ch7 = new ArrayList<Chapter>();
        ch7.add(new Chapter("ch7/7.exer_ver_1.pdf", "Ch 7 - Exercise"));
        ch7.add(new Chapter("ch7/7.addiexer_ver_1.pdf", "Ch 7 - Addi. Exercise"));
        ch7.add(new Chapter("ch7/7.exem_ver_1.pdf", "Ch 7 - Exemplar"));
        ch7.add(new Chapter("ch7/7.exemans_ver_1.pdf", "Ch 7 - Exemplar Answers"));

        List<Chapter> ch8 = new ArrayList<Chapter>();
        ch8.add(new Chapter("ch8/8.exer_ver_1.pdf", "Ch 8 - Exercise"));
        ch8.add(new Chapter("ch8/8.addiexer_ver_1.pdf", "Ch 8 - Addi. Exercise"));
        ch8.add(new Chapter("ch8/8.exem_ver_1.pdf", "Ch 8 - Exemplar"));
        ch8.add(new Chapter("ch8/8.exemans_ver_1.pdf", "Ch 8 - Exemplar Answers"));

        List<Chapter> ch9 = new ArrayList<Chapter>();
        ch9.add(new Chapter("ch9/9.exer_ver_1.pdf", "Ch 9 - Exercise"));
        ch9.add(new Chapter("ch9/9.addiexer_ver_1.pdf", "Ch 9 - Addi. Exercise"));
        ch9.add(new Chapter("ch9/9.exem_ver_1.pdf", "Ch 9 - Exemplar"));
        ch9.add(new Chapter("ch9/9.exemans_ver_1.pdf", "Ch 9 - Exemplar Answers"));

        List<Chapter> ch10 = new ArrayList<Chapter>();
        ch10.add(new Chapter("ch10/10.exer_ver_1.pdf", "Ch 10 - Exercise"));
        ch10.add(new Chapter("ch10/10.addiexer_ver_1.pdf", "Ch 10 - Addi. Exercise"));
        ch10.add(new Chapter("ch10/10.exem_ver_1.pdf", "Ch 10 - Exemplar"));
        ch10.add(new Chapter("ch10/10.exemans_ver_1.pdf", "Ch 10 - Exemplar Answers"));

        // Chapters 11 and 12 have only three entries, with no additional exercise, so their child
        // positions 1 and 2 point to the exemplar files instead.
        List<Chapter> ch11 = new ArrayList<Chapter>();
        ch11.add(new Chapter("ch11/11.exer_ver_1.pdf", "Ch 11 - Exercise"));
        ch11.add(new Chapter("ch11/11.exem_ver_1.pdf", "Ch 11 - Exemplar"));
        ch11.add(new Chapter("ch11/11.exemans_ver_1.pdf", "Ch 11 - Exemplar Answers"));

        List<Chapter> ch12 = new ArrayList<Chapter>();
        ch12.add(new Chapter("ch12/12.exer_ver_1.pdf", "Ch 12 - Exercise"));
        ch12.add(new Chapter("ch12/12.exem_ver_1.pdf", "Ch 12 - Exemplar"));
        ch12.add(new Chapter("ch12/12.exemans_ver_1.pdf", "Ch 12 - Exemplar Answers"));

        List<Chapter> ch13 = new ArrayList<Chapter>();
        ch13.add(new Chapter("ch13/13.exer_ver_1.pdf", "Ch 13 - Exercise"));
        ch13.add(new Chapter("ch13/13.addiexer_ver_1.pdf", "Ch 13 - Addi. Exercise"));
        ch13.add(new Chapter("ch13/13.exem_ver_1.pdf", "Ch 13 - Exemplar"));
        ch13.add(new Chapter("ch13/13.exemans_ver_1.pdf", "Ch 13 - Exemplar Answers"));

        List<Chapter> ch14 = new ArrayList<Chapter>();
        ch14.add(new Chapter("ch14/14.exer_ver_1.pdf", "Ch 14 - Exercise"));
        ch14.add(new Chapter("ch14/14.addiexer_ver_1.pdf", "Ch 14 - Addi. Exercise"));
        ch14.add(new Chapter("ch14/14.exem_ver_1.pdf", "Ch 14 - Exemplar"));
        ch14.add(new Chapter("ch14/14.exemans_ver_1.pdf", "Ch 14 - Exemplar Answers"));

        List<Chapter> ch15 = new ArrayList<Chapter>();
        ch15.add(new Chapter("ch15/15.exer_ver_1.pdf", "Ch 15 - Exercise"));
        ch15.add(new Chapter("ch15/15.addiexer_ver_1.pdf", "Ch 15 - Addi. Exercise"));
        ch15.add(new Chapter("ch15/15.exem_ver_1.pdf", "Ch 15 - Exemplar"));
        ch15.add(new Chapter("ch15/15.exemans_ver_1.pdf", "Ch 15 - Exemplar Answers"));


        // Pairs each list with the header at the same index. The numbering starts at Chapter 2, so
        // index 0 holds ch2 and index 13 holds ch15. Reordering the headers without reordering
        // these puts would attach the wrong PDFs to a group.
        listDataChild.put(listDataHeader.get(0), ch2); // Header, Child data
        listDataChild.put(listDataHeader.get(1), ch3);
        listDataChild.put(listDataHeader.get(2), ch4);
        listDataChild.put(listDataHeader.get(3), ch5);
        listDataChild.put(listDataHeader.get(4), ch6);
        listDataChild.put(listDataHeader.get(5), ch7);
        listDataChild.put(listDataHeader.get(6), ch8);
        listDataChild.put(listDataHeader.get(7), ch9);
        listDataChild.put(listDataHeader.get(8), ch10);
        listDataChild.put(listDataHeader.get(9), ch11);
        listDataChild.put(listDataHeader.get(10), ch12);
        listDataChild.put(listDataHeader.get(11), ch13);
        listDataChild.put(listDataHeader.get(12), ch14);
        listDataChild.put(listDataHeader.get(13), ch15);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action; the activity closes only through the dialog's Rate US
        // or Exit App buttons.
        exitApp();
    }

    private void exitApp() {
        // Three buttons: the neutral Cancel keeps this screen open, the positive button opens the
        // store listing and then finishes, and the negative button sends the task to the
        // background and finishes.
        AlertDialog.Builder alert = new AlertDialog.Builder(NCERTSolutionsForClass11Physics.this);
        alert.setTitle("RATE US");
        alert.setMessage("Provide feedback and Rate the App! Help us to improve the App.");
        alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.setPositiveButton("Rate US", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Tries the market: scheme first, which resolves only when a store app can handle
                // it; otherwise the ActivityNotFoundException falls back to the web listing for
                // the same package name.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
                // Finishing after launching the store means that returning from the store does not
                // land back on this list.
                finish();
            }
        });

        alert.setNegativeButton("Exit App", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Passing true lets the task move even when this activity is not the task's root,
                // so the app leaves the screen before finish runs.
                moveTaskToBack(true);
                dialog.dismiss();
                finish();
            }
        });

        alert.create();
        alert.show();

    }
}
