/*
 * A single TextWatcher serving several screens, where kind decides both how target is cast and
 * what each callback does. Kinds 0 and 3 store a trimmed search query, toggle a clear button and
 * refresh a list. Kind 1 notifies a batch rename dialog, kind 2 calls an m11 target before and
 * after each edit, and kind 4 forwards the text to an e target. Kind 5 writes the text into a
 * principal view model, and kind 6 sets an editor's loading state. Any other kind clears errors on
 * an array of text input layouts. A kind paired with the wrong target type throws
 * ClassCastException in the first callback that casts it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;

import com.google.android.material.textfield.TextInputLayout;
import com.dravenex.hfiles.appmanager.AppManagerActivity;
import com.dravenex.hfiles.filelist.BatchRenameDialogFragment;
import com.dravenex.hfiles.fileproperties.permission.SetPrincipalDialogFragment;
import com.dravenex.hfiles.recent.RecentFilesActivity;
import com.dravenex.hfiles.viewer.text.TextEditorFragment;

public final class TypedTextWatcher implements TextWatcher {
    // Selects which target the text changes are forwarded to.
    public final byte kind;
    /**
     * The type depends on kind: AppManagerActivity for 0, BatchRenameDialogFragment for 1, m11 for
     * 2, RecentFilesActivity for 3, e for 4, SetPrincipalDialogFragment for 5, TextEditorFragment
     * for 6 and TextInputLayout[] otherwise.
     */
    public final Object target;

	public TypedTextWatcher(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	private final void afterAppSearchChanged(Editable editable) {
	}

	private final void afterBatchRenameChanged(Editable editable) {
	}

	private final void afterRecentSearchChanged(Editable editable) {
	}

	private final void afterQueryChanged(Editable editable) {
	}

	private final void beforeAppSearchChanged(int start, int lengthBefore, int lengthAfter, CharSequence charSequence) {
	}

	private final void beforeBatchRenameChanged(int start, int lengthBefore, int lengthAfter, CharSequence charSequence) {
	}

	private final void beforeRecentSearchChanged(int start, int lengthBefore, int lengthAfter, CharSequence charSequence) {
	}

	private final void beforeQueryChanged(int start, int lengthBefore, int lengthAfter, CharSequence charSequence) {
	}

	private final void beforePrincipalChanged(int start, int lengthBefore, int lengthAfter, CharSequence charSequence) {
	}

	private final void beforeEditorTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence charSequence) {
	}

	private final void beforeInputErrorsCleared(int start, int lengthBefore, int lengthAfter, CharSequence charSequence) {
	}

	private final void onEndIconTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence charSequence) {
	}

	private final void onPrincipalChanged(int start, int lengthBefore, int lengthAfter, CharSequence charSequence) {
	}

	private final void onEditorTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence charSequence) {
	}

	private final void onInputErrorsCleared(int start, int lengthBefore, int lengthAfter, CharSequence charSequence) {
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		byte kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0:
			case 1:
			break;
			// Kind 2 brackets each edit: beforeTextChanged calls b and afterTextChanged calls a,
			// both on the object returned by a().
			case 2:
			((m11) target).a().a();
			break;
			case 5:
			PrincipalViewModel viewModel = ((SetPrincipalDialogFragment) target).getViewModel();
			String text = editable.toString();
			StateSlotFlow query = viewModel.query;
			// The query is set only when FileUtils.areEqual reports a difference, so an edit that
			// leaves the text equal to the current query sets nothing.
			if (!FileUtils.areEqual(query.getState(), text)) {
				query.setState(text);
			}
			return;
			case 3:
			case 4:
			return;
			case 6:
			TextEditorFragment textEditorFragment = (TextEditorFragment) target;
			// Edits made while the fragment is setting the text itself, or before the content
			// reaches Success, do not mark the file as changed.
			if (!textEditorFragment.ignoreTextChanges && (textEditorFragment.getViewModel().textState.getState() instanceof Success)) {
				textEditorFragment.getViewModel().loadingState.setState(Boolean.TRUE);
				return;
			}
			return;
			default:
			// Every kind not listed above lands here, including negative values, and each layout's
			// error is cleared on every edit.
			for (TextInputLayout textInputLayout : (TextInputLayout[]) target) {
				textInputLayout.setError(null);
			}
			return;
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		byte kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0:
			return;
			case 1:
			return;
			case 2:
			((m11) target).a().b();
			return;
			default:
			return;
		}
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		byte kind = this.kind;
		String str = "";
		Object target = this.target;
		switch (kind) {
			case 0:
			AppManagerActivity appManagerActivity = (AppManagerActivity) target;
			// A null text leaves the query as the empty string.
			CharSequence trimmed = charSequence != null ? StringUtils2.trim(charSequence.toString()) : null;
			if (trimmed != null) {
				str = trimmed.toString();
			}
			appManagerActivity.searchQuery = str;
			AppManagerBinding appBinding = appManagerActivity.binding;
			if (appBinding != null) {
				((ImageButton) appBinding.clearSearchButton).setVisibility(str.length() > 0 ? 0 : 8);
				appManagerActivity.refreshList();
				return;
			} else {
				// The binding is null before setup. Checks.throwUninitialized is called with its name,
				// and the method then throws rather than go on.
				Checks.throwUninitialized("binding");
				throw null;
			}
			case 1:
			((BatchRenameDialogFragment) target).onInputChanged();
			return;
			case 2:
			return;
			case 3:
			// Same steps as kind 0 for the recent files screen, ending in updateList.
			RecentFilesActivity recentFilesActivity = (RecentFilesActivity) target;
			CharSequence trimmedQuery = charSequence != null ? StringUtils2.trim(charSequence.toString()) : null;
			if (trimmedQuery != null) {
				str = trimmedQuery.toString();
			}
			recentFilesActivity.searchQuery = str;
			RecentFilesBinding recentBinding = recentFilesActivity.binding;
			if (recentBinding != null) {
				((ImageButton) recentBinding.clearSearchButton).setVisibility(str.length() > 0 ? 0 : 8);
				recentFilesActivity.updateList();
				return;
			} else {
				Checks.throwUninitialized("binding");
				throw null;
			}
			case 4:
			((androidx.appcompat.widget.e) target).onTextChanged(charSequence);
			return;
			default:
			return;
		}
	}
}
