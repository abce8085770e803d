package unnamed;

public abstract class DataTypeSwitchMap {

    public static final int[] $SwitchMap$unnamed$ResponseKind;

    static {
        // Indexed by ordinal; constants that are not mapped stay 0.
        int[] map = new int[ResponseKind.values().length];
        // a constant may be missing from the enum at run time
        try {
            map[ResponseKind.STATUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResponseKind.DATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ResponseKind = map;
    }
}
