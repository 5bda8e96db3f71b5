package app.config;

public class AppConfig {
  /**
   * Read by NewsListAdapter; nothing sets it.
   */
  public static String value;
}
