/*
 * Holds a shared button text color as a packed ARGB int.
 */
package app.update.config;

public final class Constants {

    public static int buttonTextColor = -164540;
}
