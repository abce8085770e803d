package unnamed;

import com.dravenex.hfiles.ui.ReadOnlyTextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Puts a file's text, once read, in a field on the field's thread, and tells its owner.
 */
public final class TextFieldCallback implements Function1<String, Unit> {
    public final ReadOnlyTextInputEditText text;
    public final FileItem2Owner owner;

    public TextFieldCallback(ReadOnlyTextInputEditText text, FileItem2Owner owner) {
        this.text = text;
        this.owner = owner;
    }

    @Override
    public Unit invoke(String value) {
        text.post(() -> {
            text.setText(value);
            owner.onTextLoaded(value);
        });
        return Unit.INSTANCE;
    }
}
