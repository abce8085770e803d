/*
 * Holds three views from a bound layout in final fields: a text input layout, its edit text, and a
 * second text input layout.
 */
package unnamed;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputViews implements LayoutBinding
{
	public final TextInputLayout inputLayout;
	public final TextInputEditText inputEditText;
	public final TextInputLayout errorLayout;

	public TextInputViews(TextInputLayout inputLayout, TextInputEditText inputEditText, TextInputLayout errorLayout)
	{
		this.inputLayout = inputLayout;
		this.inputEditText = inputEditText;
		this.errorLayout = errorLayout;
	}
}
