package unnamed;

public final class SettingValues {
    private SettingValues() {
    }

    // The current value of an initialized setting; it is never null.
    public static Object valueOf(PreferenceProperty property) {
        Object value = property.value;
        value.getClass();
        return value;
    }
}
