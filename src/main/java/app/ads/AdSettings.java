/*
 * Holds one static boolean flag, adsInitialized, which starts false and is shared by all code in
 * the process.
 */
package app.ads;

public class AdSettings {
  public static boolean adsInitialized = false;
}
