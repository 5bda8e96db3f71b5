package app.ui.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import b.b.c.j_2;
import b.b.c.k;
import b.e.c_2;

import java.lang.ref.WeakReference;

/**
 * Forwards lifecycle, title, menu and content view calls to the object from getDelegate.
 */
public abstract class BaseDelegateActivity extends PreferenceActivity {

    public j_2 mDelegate;

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().n(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().k(newConfig);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        getDelegate().o();
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().r();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getDelegate().m();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().y(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both delegate calls must run before super.onCreate, unlike the other callbacks, which
        // call super first.
        getDelegate().i();
        getDelegate().l(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void invalidateOptionsMenu() {
        // super is not called, so invalidation goes only through the delegate.
        getDelegate().j();
    }

    @Override
    public android.view.MenuInflater getMenuInflater() {
        return getDelegate().g();
    }

    @Override
    public void setContentView(int layoutResID) {
        // None of the content view overloads call super; all content goes through the delegate.
        getDelegate().u(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().v(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().w(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().c(view, params);
    }

    /**
     * Built on first use, so whichever callback runs first creates it; later calls reuse the same
     * instance.
     */
    public final j_2 getDelegate() {
        if (mDelegate == null) {
            c_2<WeakReference<j_2>> delegates = j_2.a;
            mDelegate = new k(this, null, null, this);
        }

        return mDelegate;
    }

}
