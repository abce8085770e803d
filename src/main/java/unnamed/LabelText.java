package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A text the user sets, observed by the store it feeds.
 */
public class LabelText extends MutableLiveData<Object> {
    public LabelText(String text) {
        super(text);
    }
}
