/*
 * Fills a ListView with the R.array.generator_kinds strings and hands row clicks to a
 * GeneratorItemListener that holds this activity. getSelectedMenuId gives BaseDrawerActivity the
 * nav_generate id for this screen.
 */
package com.ralvavio.adimov.qrscanner.qrgenerating;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralvavio.adimov.qrscanner.R;

import app.storage.BaseDrawerActivity;
import qrgen.GeneratorItemListener;

/**
 * Drawer screen listing the kinds of code that can be generated. The rows follow the order of
 * GeneratorItemListener's positions, which opens the matching enter screen.
 */
public class QrGenerator extends BaseDrawerActivity {

    @Override
    public int getSelectedMenuId() {
        return R.id.nav_generate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_generator);

        ListView kindList = (ListView) findViewById(R.id.generator_list);
        // Row positions are indices into this string array, so reordering the array without
        // changing GeneratorItemListener's positions opens the wrong enter screen.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.generator_kinds));
        kindList.setAdapter(adapter);
        kindList.setOnItemClickListener(new GeneratorItemListener(this));
    }
}
