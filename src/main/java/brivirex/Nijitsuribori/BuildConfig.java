package brivirex.Nijitsuribori;

public final class BuildConfig
{
    public static final boolean DEBUG = false;
}
