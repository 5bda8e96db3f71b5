/*
 * Reads the platform line separator once from the line.separator system property.
 */
package app.util.log;

public class LineSeparator {
	
	public static final String lineSeparator = System.getProperty("line.separator");
}
