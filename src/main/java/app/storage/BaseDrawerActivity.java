/*
 * Base for screens that share a navigation drawer. onCreate starts a load whose result
 * AdLoadCallback stores in adInterstitial. onPostCreate runs after the subclass has set its layout
 * and wires the toolbar, drawer toggle and NavigationView. A drawer tap closes the drawer and
 * posts a MenuActionRunnable, which either opens a screen through startWithBackStack or, on exit,
 * reads adInterstitial.
 */
package app.storage;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralvavio.adimov.qrscanner.R;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import s2.l_2;

public abstract class BaseDrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set by AdLoadCallback.b and cleared by AdLoadCallback.a and by AdDismissCallback; while it
     * is null, the exit item finishes the task at once.
     */
    public b3.a_2 adInterstitial;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * Bound to the main looper so posted menu actions run on the UI thread.
     */
    public Handler handler;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onBackPressed() {
        // Back closes an open start drawer first. Otherwise the default back handling runs.
        DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        handler = new Handler(Looper.getMainLooper());
        overridePendingTransition(DEFAULT_VALUE, DEFAULT_VALUE);

        l_2.a(this, NoOpListener.INSTANCE);
        s2.e_2.a_2 requestBuilder = new s2.e_2.a_2();

        s2.e_2 adRequest = new s2.e_2(requestBuilder);

        // The load result arrives later through AdLoadCallback, so adInterstitial stays null until
        // then and exit still works without it.
        b3.a_2.a(this, getString(R.string.inter), adRequest, new AdLoadCallback(this));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // A theme that already supplies an action bar makes setSupportActionBar throw, so the
        // toolbar is set only when none exists.
        if(getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Register the toggle as a drawer listener
        drawerLayout.addDrawerListener(toggle);
        // Sync the toggle indicator with the drawer state
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        int checkedItemId = getSelectedMenuId();
        setCheckedMenuItem(checkedItemId);

        View mainContent = findViewById(R.id.main_content);
        if (mainContent != null) {
            // Fade in the main content
            mainContent.setAlpha(0f);
            // Starting from alpha 0, the content fades to full opacity over 250 ms; a
            // ViewPropertyAnimator starts on its own without start().
            mainContent.animate()
                    .alpha(1f)
                    .setDuration(250L);
        }
    }

    // Starts the activity with its parent activities as back stack
    public final void startWithBackStack(Intent startIntent) {
        // Parents are inserted at index 0 each time, so for target C with parent B whose parent is
        // A the list ends as A, B, C.
        ArrayList<Intent> intents = new ArrayList<>();
        ComponentName targetComponentName = startIntent.getComponent();
        if (targetComponentName == null) {
            // Implicit intents are resolved first; if nothing resolves, no parents are added and
            // only startIntent is launched.
            targetComponentName = startIntent.resolveActivity(getPackageManager());
        }
        if (targetComponentName != null) {
            int index = intents.size();
            ComponentName componentName = targetComponentName;
            while (true) {
                try {
                    Intent intent = NavUtils.getParentActivityIntent(this, componentName);
                    if (intent == null) {
                        break;
                    }
                    intents.add(index, intent);
                    ComponentName componentName2 = intent.getComponent();
                    componentName = componentName2;
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                    throw new IllegalArgumentException(e);
                }
            }
        }

        intents.add(startIntent);
        if (intents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        }
        Intent[] intentArray = (Intent[]) intents.toArray(new Intent[intents.size()]);

        // The first intent is copied before flags are added, so with no parents the caller's
        // startIntent stays unchanged; the flags replace the current task and return to home
        // afterwards.
        intentArray[0] = new Intent(intentArray[0])
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

        ContextCompat.startActivities(this, intentArray, null);
    }

    public abstract int getSelectedMenuId();

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer starts closing first; posting defers the action to a later main-thread
        // message.
        drawerLayout.closeDrawer(Gravity.START);
        handler.post(new MenuActionRunnable(this, item.getItemId()));
        return true;
    }

    /**
     * Walks every menu item, checking the one whose id matches and unchecking the rest; an id not
     * in the menu leaves none checked.
     */
    public final void setCheckedMenuItem(int checkedItemId){
        for(int i = 0; i < navigationView.getMenu().size(); i++){
            boolean b = checkedItemId == navigationView.getMenu().getItem(i).getItemId();
            navigationView.getMenu().getItem(i).setChecked(b);
        }
    }
}
