package unnamed;

/** A chunk of a media container that tells its FourCC type. */
public interface TypeCoded {
    int getTypeCode();
}
