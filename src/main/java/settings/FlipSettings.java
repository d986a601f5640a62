package settings;

public final class FlipSettings {
    public static final FlipDuration DEFAULT = new FlipDuration();

    private FlipSettings() {
    }
}
