package unnamed;

public final class TypeCodeProvider implements TypeCoded {
    public final CodeSource source;

    public TypeCodeProvider(CodeSource source) {
        this.source = source;
    }

    @Override
    public final int getTypeCode() {
        return 1718776947;
    }
}
