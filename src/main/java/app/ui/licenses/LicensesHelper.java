package app.ui.licenses;

import android.app.Activity;
import android.content.Context;

import com.bratevo.minutenews.R;

import e.a.a.e_2;
import e.a.a.h.c_2;

/**
 * The notices dialog is built in the constructor and kept in licensesDialog.
 */
public class LicensesHelper {

  public e_2 licensesDialog;

  // license whose texts are read from R.raw.ofl
  public class FontLicenseStyle extends e.a.a.h.b_2 {

    /**
     * Both overrides return the same R.raw.ofl text.
     */
    @Override
    public String b(Context context) {
      String licenseTextStyle = a(context, R.raw.ofl);
      return licenseTextStyle;
    }

    @Override
    public String c(Context context) {
      String licenseTextStyle = a(context, R.raw.ofl);
      return licenseTextStyle;
    }
  }

  public LicensesHelper(Activity activity) {
    //string resources
    String noticesTitle = activity.getString(R.string.notices_title);
    String noticesClose = activity.getString(R.string.notices_close);
    String defaultStyle = activity.getString(R.string.notices_default_style);

    e.a.a.i.b_2 notices = new e.a.a.i.b_2();
    notices.a.add(new e.a.a.i.a_2("jsoup", "http://jsoup.org/", "© 2009-2015, Sam Rivers <sam.rivers@mail.example>", new c_2()));
    notices.a.add(new e.a.a.i.a_2("okHttp", "https://github.com/square/okhttp", "Copyright 2014 Square, Inc.", new e.a.a.h.a_2()));
    notices.a.add(new e.a.a.i.a_2("okio", "https://github.com/square/okio", "Copyright 2014 Square, Inc.", new e.a.a.h.a_2()));
    notices.a.add(new e.a.a.i.a_2("EventBus", "https://github.com/greenrobot/EventBus", "Copyright (C) 2012 Tom Fields, greenrobot (http://greenrobot.de)", new e.a.a.h.a_2()));
    notices.a.add(new e.a.a.i.a_2("Dagger 2", "https://github.com/google/dagger", "Copyright 2014 Square, Inc., Copyright 2012 Google, Inc.", new e.a.a.h.a_2()));
    notices.a.add(new e.a.a.i.a_2("Timber", "https://github.com/maxcole/timber", "Copyright 2013 Max Cole", new e.a.a.h.a_2()));
    notices.a.add(new e.a.a.i.a_2("Material Dialogs", "https://github.com/benoak/material-dialogs", "Copyright (c) 2015 Ben Oak", new c_2()));
    notices.a.add(new e.a.a.i.a_2("LicensesDialog", "https://github.com/paulstone/LicensesDialog", "Copyright 2013 Paul Stone", new e.a.a.h.a_2()));
    notices.a.add(new e.a.a.i.a_2("Iconify", "https://github.com/evemarsh/android-iconify", "Copyright 2015 Eve Marsh", new e.a.a.h.a_2()));
    // This is the only entry that uses the raw-resource license defined above.
    notices.a.add(new e.a.a.i.a_2("Font Awesome", "http://fortawesome.github.io/Font-Awesome/", "Copyright Leo Park", new FontLicenseStyle()));
    notices.a.add(new e.a.a.i.a_2("AppCompatActivity", "https://github.com/android/platform_development", "Copyright (C) 2014 The Android Open Source Project", new e.a.a.h.a_2()));
    String balance = e_2.a_2.a(activity, notices, false, false, defaultStyle);
    // The generated string, the title and the close label are passed to the dialog.
    this.licensesDialog = new e_2(activity, balance, noticesTitle, noticesClose, 0, 0, null);
  }
}
