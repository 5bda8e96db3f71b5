/*
 * Gives a PreferenceActivity AppCompat behavior by routing lifecycle callbacks, title changes,
 * menu handling and content-view calls through one lazily created AppCompatDelegate. Subclasses
 * call setContentView and getMenuInflater as usual and get the delegate's versions.
 */
package app.ui.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

public abstract class BaseDelegateActivity extends PreferenceActivity {

    public AppCompatDelegate mDelegate;

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override runs the platform step first and then forwards the same event,
        // so the delegate's state follows the activity.
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().setTitle(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view factory must be installed and the delegate created before super.onCreate, so
        // views inflated during superclass setup already pass through AppCompat.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void invalidateOptionsMenu() {
        // Invalidation goes only to the delegate; the platform version is not called.
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public android.view.MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    public final AppCompatDelegate getDelegate() {
        // The delegate is created on first use with no callback. Every forwarding method comes
        // through here, so it exists before onCreate uses it.
        if (mDelegate == null) {
            mDelegate = AppCompatDelegate.create(this, null);
        }

        return mDelegate;
    }

}
