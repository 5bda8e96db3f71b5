package app.ui.licenses;

import android.app.Activity;
import android.content.Context;

import com.bratevo.minutenews.R;

import de.psdev.licensesdialog.LicensesDialog;
import de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20;
import de.psdev.licensesdialog.licenses.License;
import de.psdev.licensesdialog.licenses.MITLicense;
import de.psdev.licensesdialog.model.Notice;
import de.psdev.licensesdialog.model.Notices;

public class LicensesHelper {

  /**
   * Built once per helper; showing it is left to whoever reads this field.
   */
  public LicensesDialog licensesDialog;

  // license whose texts are read from R.raw.ofl
  public class FontLicenseStyle extends License {

    /**
     * Summary and full text both read the same raw resource, so the dialog shows the whole license
     * text either way.
     */
    @Override
    public String readSummaryTextFromResources(Context context) {
      return getContent(context, R.raw.ofl);
    }

    @Override
    public String readFullTextFromResources(Context context) {
      return getContent(context, R.raw.ofl);
    }

    @Override
    public String getName() {
      return "SIL Open Font License 1.1";
    }

    @Override
    public String getVersion() {
      return "1.1";
    }

    @Override
    public String getUrl() {
      return "http://scripts.sil.org/OFL";
    }
  }

  /**
   * The Activity is used both to read the string resources and as the dialog builder's context.
   */
  public LicensesHelper(Activity activity) {
    //string resources
    String noticesTitle = activity.getString(R.string.notices_title);
    String noticesClose = activity.getString(R.string.notices_close);
    String defaultStyle = activity.getString(R.string.notices_default_style);

    Notices notices = new Notices();
    notices.addNotice(new Notice("jsoup", "http://jsoup.org/", "© 2009-2015, Sam Rivers <sam.rivers@mail.example>", new MITLicense()));
    notices.addNotice(new Notice("okHttp", "https://github.com/square/okhttp", "Copyright 2014 Square, Inc.", new ApacheSoftwareLicense20()));
    notices.addNotice(new Notice("okio", "https://github.com/square/okio", "Copyright 2014 Square, Inc.", new ApacheSoftwareLicense20()));
    notices.addNotice(new Notice("EventBus", "https://github.com/greenrobot/EventBus", "Copyright (C) 2012 Tom Fields, greenrobot (http://greenrobot.de)", new ApacheSoftwareLicense20()));
    notices.addNotice(new Notice("Dagger 2", "https://github.com/google/dagger", "Copyright 2014 Square, Inc., Copyright 2012 Google, Inc.", new ApacheSoftwareLicense20()));
    notices.addNotice(new Notice("Timber", "https://github.com/maxcole/timber", "Copyright 2013 Max Cole", new ApacheSoftwareLicense20()));
    notices.addNotice(new Notice("Material Dialogs", "https://github.com/benoak/material-dialogs", "Copyright (c) 2015 Ben Oak", new MITLicense()));
    notices.addNotice(new Notice("LicensesDialog", "https://github.com/paulstone/LicensesDialog", "Copyright 2013 Paul Stone", new ApacheSoftwareLicense20()));
    notices.addNotice(new Notice("Iconify", "https://github.com/evemarsh/android-iconify", "Copyright 2015 Eve Marsh", new ApacheSoftwareLicense20()));
    // FontLicenseStyle is a non-static inner class, so this instance is bound to the helper being
    // constructed.
    notices.addNotice(new Notice("Font Awesome", "http://fortawesome.github.io/Font-Awesome/", "Copyright Leo Park", new FontLicenseStyle()));
    notices.addNotice(new Notice("AppCompatActivity", "https://github.com/android/platform_development", "Copyright (C) 2014 The Android Open Source Project", new ApacheSoftwareLicense20()));
    // The notices, the title, the close label and the CSS style are passed to the dialog.
    this.licensesDialog = new LicensesDialog.Builder(activity).setNotices(notices).setTitle(noticesTitle)
        .setCloseText(noticesClose).setNoticesCssStyle(defaultStyle).build();
  }
}
