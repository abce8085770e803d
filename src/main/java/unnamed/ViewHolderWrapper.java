/*
 * View holder that only passes its item view to BaseViewHolder.
 */
package unnamed;

import android.view.View;

public final class ViewHolderWrapper extends BaseViewHolder
{
	public ViewHolderWrapper(View itemView)
	{
		super(itemView);
	}
}
