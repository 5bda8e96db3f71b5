/*
 * Loads the bundled source.txt asset once into a list of source groups and caches that list for
 * every later call. Lines are read in order. Blank lines and lines starting with '#' are skipped.
 * A line without a leading tab opens a new group and sets the current site key. Each tab-led line
 * after it becomes a source in that group.
 */
package app.data;

import android.content.Context;

import app.model.SourceGroup;
import app.repository.SourceRepository;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import app.model.Source;

import timber.log.Timber;

public class AssetSourceList implements SourceRepository {
  public List<SourceGroup> sources;
  public Context context;

  public AssetSourceList(Context context) {
    this.context = context;
  }

  @Override
  public List<SourceGroup> getSourceGroups() {

    // Parsing runs only on the first call. If reading fails partway, the groups parsed before the
    // error are still cached, so later calls do not retry.
    if (this.sources == null) {

      Context context = this.context;
      List<SourceGroup> sources = new ArrayList<>();

      InputStream stream = null;
      BufferedReader reader = null;

      try {
        stream = context.getResources().getAssets().open("source.txt");
        reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));

        String line;
        String siteKey = null;
        SourceGroup current = null;

        while ((line = reader.readLine()) != null) {

          if (line.trim().length() == 0) {
            continue;
          }

          if (line.startsWith("#")) {
            continue;
          }

          // Source rows start with a tab, so parts[0] is empty. For example, "\tA\tB\tC" builds
          // Source("A", "B", "C", siteKey).
          String[] parts = line.split("\t");

          // A tab-led line seen before any group header falls through to the group branch, with an
          // empty group field.
          if (line.startsWith("\t") && current != null) { // a news source

            // The last field is used even when extra fields come before it. siteKey comes from the
            // most recent header.
            Source source = new Source(parts[1], parts[2], parts[parts.length - 1], siteKey);

            current.sources.add(source);

          } else { // a news source group

            // A header "News\tTech\tkey" gives group ("News", "Tech") with siteKey "key". With
            // only two fields the key resets to null, so an earlier group's key does not carry
            // over to this group's sources.
            if (parts.length >= 3) {
              siteKey = parts[2];
            } else {
              siteKey = null;
            }

            current = new SourceGroup(parts[0], parts[1], new ArrayList<Source>());
            sources.add(current);
          }
        }

      } catch (IOException e) {
        Timber.e(e, "");
      } finally {

        if (stream != null) {
          try {
            stream.close();
          } catch (Exception e) {
          }
        }

        if (reader != null) {
          try {
            reader.close();
          } catch (Exception e) {
          }
        }
      }

      this.sources = sources;
    }

    return this.sources;
  }
}
