/*
 * Decorates the rows that SimpleExpandableListAdapter builds from its group and child maps. Each
 * child row gets a star whose filled or empty look comes from testing favoriteIds with a Tag made
 * from the row's CHILD_ID. The id and starred state are also stored as tags on the star view. When
 * the favicon preference is on, each group row gets a 16dp icon decoded from an asset named after
 * its PARENT_ID. Child rows then get a blank placeholder of the same size. The preference is read
 * once in the constructor, so changing it needs a new adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import app.model.Tag;

import com.bratevo.minutenews.R;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FavoritesExpandableAdapter extends SimpleExpandableListAdapter {

  public Context context;
  public IconDrawable starIcon;
  public IconDrawable unstarIcon;
  public Drawable placeholderIcon;
  /**
   * Lookups build a new Tag per row, so matching depends on Tag equality between instances made
   * from the same id string.
   */
  public Set<Tag> favoriteIds;
  /**
   * Holds the same child list reference that was handed to the superclass.
   */
  public List<List<Map<String, String>>> currentData;

  public boolean showFavicons;

  public FavoritesExpandableAdapter(Context context, List<Map<String, String>> groupData, int groupLayout, String[] groupFrom, int[] groupTo, List<List<Map<String, String>>> childData, int childLayout, String[] childFrom, int[] childTo) {
    super(context, groupData, groupLayout, groupFrom, groupTo, childData, childLayout, childFrom, childTo);
    this.context = context;
    this.currentData = childData;

    // construct icons
    starIcon = new IconDrawable(context, FontAwesomeIcons.fa_star).colorRes(R.color.icon_star).sizeDp(18);
    unstarIcon = new IconDrawable(context, FontAwesomeIcons.fa_star).colorRes(R.color.icon_unstar).sizeDp(18);
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
    showFavicons = pref.getBoolean("pref_favicon", false);
    // The empty set is immutable and makes every child show unstarred; favorites appear only after
    // a new set is assigned to this public field.
    favoriteIds = Collections.emptySet();

    Resources resources = context.getResources();

    // create placeholder icons for children (if enabled)
    int sizeIcon = (int)(16 * resources.getDisplayMetrics().density);
    Bitmap bitmapPlaceholder = Bitmap.createBitmap(sizeIcon, sizeIcon, Bitmap.Config.ARGB_4444);
    placeholderIcon = new BitmapDrawable(resources, bitmapPlaceholder);
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

    View v = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);

    // The cast requires each child map to be a HashMap, otherwise a ClassCastException is thrown
    // here.
    HashMap<String, String> item = (HashMap<String, String>)getChild(groupPosition, childPosition);
    String childId = item.get("CHILD_ID");
    if (showFavicons) {
      TextView tv = v.findViewById(android.R.id.text1);
      tv.setCompoundDrawablesWithIntrinsicBounds(placeholderIcon, null, null, null);
    }

    // set star icon (favorite/not) and tag for favorite state
    ImageView star = v.findViewById(R.id.itemStar);
    // Tags are rewritten on every call, because a recycled view still carries the id and state of
    // the row it showed before.
    star.setTag(R.id.tag_star_child_id, childId);

    // A missing CHILD_ID gives null, which is still wrapped in a Tag and simply looked up like any
    // other id.
    if (this.favoriteIds.contains(new Tag(childId))) {
      // is starred
      star.setImageDrawable(starIcon);
      star.setTag(R.id.tag_star_checked, true);
    } else {
      star.setImageDrawable(unstarIcon);
      star.setTag(R.id.tag_star_checked, false);
    }
    return v;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    View v = super.getGroupView(groupPosition, isExpanded, convertView, parent);

    if (showFavicons) {
      // favicons are "packed" into APK as assets - the naming scheme is "favicon_PARENTID.ico"
      Map<String, String> group = (Map<String, String>) getGroup(groupPosition);
      // Without a PARENT_ID entry this is null, and the equals call below then throws, which the
      // IOException catch does not handle.
      String parentId = group.get("PARENT_ID");

      Resources resources = context.getResources();

      // scale icons to correct DPI
      int sizeIcon = (int)(16 * resources.getDisplayMetrics().density);

      try {
        if (parentId.equals("99999")) {
          // this group uses the star icon instead of a favicon
          ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(starIcon, null, null, null);
        } else {
          // For example, a PARENT_ID of "12" opens favicon_12.ico; if that asset is absent, open
          // throws IOException and the group shows no icon.
          InputStream stream = context.getAssets().open("favicon_" + parentId + ".ico");
          Bitmap bitmap = BitmapFactory.decodeStream(stream);
          stream.close();
          // Scales the decoded icon to a square of sizeIcon pixels, so every group icon has the
          // same size whatever the asset's own dimensions.
          bitmap = Bitmap.createScaledBitmap(bitmap, sizeIcon, sizeIcon, true);
          ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(resources, bitmap), null, null, null);
        }
      } catch (IOException e) {
        // ignore
      }
    }
    return v;
  }

}
