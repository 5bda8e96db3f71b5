/*
 * Base for the app's screens: onCreate installs the layout each subclass names right after the
 * superclass setup. Every screen inflates the main menu, and choosing its settings item starts the
 * settings screen while any other item falls through to the default handling.
 */
package app.news.core.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.bratevo.minutenews.R;
import com.bratevo.minutenews.presentation.activity.SettingActivity;

/**
 * Sets getLayoutId() as the content view; the options menu opens the settings.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingActivity.class));
            return true;
        }
        // Other items keep the framework's default handling, which returns false when nothing
        // takes them.
        return super.onOptionsItemSelected(item);
    }
}
