/*
 * Drawer screen that builds its help list from two string arrays. Each title becomes a group,
 * mapped to a one-item list holding the text at the same index. GroupedListAdapter then shows
 * these in an ExpandableListView.
 */
package com.ralvavio.adimov.qrscanner;

import android.os.Bundle;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.storage.BaseDrawerActivity;
import app.storage.GroupedListAdapter;

/**
 * Drawer screen with the help topics. Each topic is a group whose one child is its text.
 */
public class HelpActivity extends BaseDrawerActivity {

    @Override
    public int getSelectedMenuId() {
        return R.id.nav_help;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // Titles and texts are two arrays of the same length, matched by position.
        String[] titles = getResources().getStringArray(R.array.help_titles);
        String[] texts = getResources().getStringArray(R.array.help_texts);
        List<String> groups = new ArrayList<>();
        HashMap<String, List<String>> childrenByGroup = new HashMap<>();
        // The loop runs to titles.length. A texts array shorter than titles throws
        // ArrayIndexOutOfBoundsException, and extra texts are ignored.
        for (int i = 0; i < titles.length; i++) {
            groups.add(titles[i]);
            // The map is keyed by title, so two equal titles make both groups show the later text.
            childrenByGroup.put(titles[i], Collections.singletonList(texts[i]));
        }

        ExpandableListView helpList = (ExpandableListView) findViewById(R.id.help_list);
        helpList.setAdapter(new GroupedListAdapter(this, groups, childrenByGroup));
    }
}
