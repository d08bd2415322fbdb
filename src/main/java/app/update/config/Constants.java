package app.update.config;

public final class Constants {

    public static int value = -164540;
}
