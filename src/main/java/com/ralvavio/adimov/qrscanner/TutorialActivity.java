/*
 * Decides on each start whether to show an intro pager or go straight to ScannerActivity. The seen
 * flag in PrefsStore's preferences is read in onCreate and written only by finishTutorial. When
 * the pages are shown, a ViewPager steps through the strings of R.array.tutorial_pages, and an
 * anonymous PagerAdapter creates one TextView per page when it is needed. The next and skip
 * buttons get ImageSaveClickListener and ScanActionListener, each holding this activity;
 * onTutorialClick and finishTutorial are the public ways to leave.
 */
package com.ralvavio.adimov.qrscanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.listeners.ImageSaveClickListener;
import app.listeners.ScanActionListener;
import app.storage.PrefsStore;

/**
 * The launcher screen: three pages that introduce the app. Once the tutorial was seen, a start
 * from the launcher goes straight to the scanner; the drawer starts it with INTENT_ACTION to show
 * it again.
 */
public class TutorialActivity extends AppCompatActivity {

    public static final String INTENT_ACTION = "com.ralvavio.adimov.qrscanner.TUTORIAL";
    // Key of the seen flag in PrefsStore's preferences file.
    public static final String TUTORIAL_SEEN = "tutorial_seen";

    public ViewPager viewPager;
    public String[] pages;
    public PrefsStore prefsStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefsStore is created before the early return so that finishTutorial can use it whenever
        // the pages are shown.
        prefsStore = new PrefsStore(this);
        // Only a start without INTENT_ACTION skips the pages, so the drawer can always show them.
        if (!INTENT_ACTION.equals(getIntent().getAction())
                && prefsStore.prefs.getBoolean(TUTORIAL_SEEN, false)) {
            startActivity(new Intent(this, ScannerActivity.class));
            finish();
            // finish does not end onCreate, so the return keeps the layout and listeners from
            // being set up on an activity that is closing.
            return;
        }
        setContentView(R.layout.activity_tutorial);
        // pages must be loaded before the adapter is set, because getCount and instantiateItem
        // both read it.
        pages = getResources().getStringArray(R.array.tutorial_pages);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison matches each view to its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a single centred text.
                TextView page = new TextView(TutorialActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(20);
                page.setText(pages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Without this removal, pages the pager drops would pile up in the container.
                container.removeView((View) object);
            }
        });

        // Next moves one page on, and finishes the tutorial from the last page.
        Button next = (Button) findViewById(R.id.btn_next);
        next.setOnClickListener(new ImageSaveClickListener(this));
        Button skip = (Button) findViewById(R.id.btn_skip);
        skip.setOnClickListener(new ScanActionListener(this));
    }

    // Called by the skip button.
    public void onTutorialClick() {
        finishTutorial();
    }

    /**
     * Records that the tutorial was seen and opens the scanner.
     */
    public void finishTutorial() {
        prefsStore.editor.putBoolean(TUTORIAL_SEEN, true);
        prefsStore.editor.apply();
        startActivity(new Intent(this, ScannerActivity.class));
        // Finishing after the scanner starts takes the tutorial off the back stack, so Back does
        // not return to it.
        finish();
    }
}
