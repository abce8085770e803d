/*
 * One RecyclerView adapter class serves three modes, chosen by the constructor and stored in
 * viewType: 0 binds app rows held by an AppManagerActivity, 2 binds checkable menu rows from a
 * MenuAdapterData, and 1 joins several child adapters behind a ConcatController. In join mode each
 * callback turns a position in the combined list into a child wrapper plus a position inside that
 * child, then forwards the call to that child. View types and ids are mapped from each child's
 * local values into global ones, using storage that all wrappers share. Binding records which
 * wrapper owns each view holder in an identity map, and the recycling callbacks read and clear
 * that record. Lookups through getWrapperPosition return a holder object, which each caller resets
 * and parks as the controller's recycledHolder once it has read the wrapper and local position.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.appmanager.AppManagerActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class CompositeAdapter extends RecyclerView.Adapter {
	// 0: app list, 1: concatenation of child adapters, otherwise: menu items
	public final byte viewType;
	/**
	 * Its type follows viewType: AppManagerActivity for 0, ConcatController for 1, MenuAdapterData
	 * for 2, and every method casts it to match.
	 */
	public final Object source;

	/**
	 * App-list mode takes its counts and bound data from the activity's apps list and its rows
	 * from the item_app_manager layout.
	 */
	public CompositeAdapter(AppManagerActivity source) {
		super();
		this.viewType = 0;
		this.source = source;
	}

	/**
	 * Menu mode takes its rows from the entries array, and checkedIndex marks the checked row.
	 */
	public CompositeAdapter(MenuAdapterData source) {
		super();
		this.viewType = 2;
		this.source = source;
	}

	/**
	 * Join mode adds each given adapter, in array order, to a new ConcatController, then turns
	 * stable ids on unless the controller's isolation mode is 1.
	 */
	public CompositeAdapter(AdapterConfig config, RecyclerView.Adapter[] adapters) {
		super();
		this.viewType = 1;
		List list = Arrays.asList(adapters);
		this.source = new ConcatController(this, config);
		Iterator iterator = list.iterator();

		while (iterator.hasNext()) {
			RecyclerView.Adapter adapter = (RecyclerView.Adapter) iterator.next();
			ConcatController controller = (ConcatController) this.source;
			ArrayList wrappers = (ArrayList) controller.wrappers;
			// The index equals the current size, so each adapter is appended after the ones
			// already added.
			int index = wrappers.size();
			if (index < 0 || index > wrappers.size()) {
				throw new IndexOutOfBoundsException("Index must be between 0 and " + wrappers.size() + ". Given:" + index);
			}
			// Any isolation mode other than 1 needs stable ids from every child, because child ids
			// are later turned into global ones; mode 1 only logs a warning when a child has them.
			if (controller.isolationMode != 1) {
				Checks.require("All sub adapters must have stable ids when stable id mode is ISOLATED_STABLE_IDS or SHARED_STABLE_IDS",
						adapter.hasStableIds());
			} else if (adapter.hasStableIds()) {
				Log.w("ConcatAdapter",
						"Stable ids in the adapter will be ignored as the ConcatAdapter is configured not to have stable ids");
			}

			// skip adapters that were already added
			int count = wrappers.size();
			// Adapters are matched by identity, so an instance listed twice is added once and the
			// later copy is skipped with no notify or refresh.
			int existingIndex = -1;
			for (int i = 0; i < count; i++) {
				if (((ChildAdapterWrapper) wrappers.get(i)).adapter == adapter) {
					existingIndex = i;
					break;
				}
			}
			if (existingIndex != -1) {
				continue;
			}

			// Every wrapper shares the controller's view type storage, which keeps global view
			// types unique across children, but each gets its own id storage from the factory.
			ChildAdapterWrapper wrapper = new ChildAdapterWrapper(adapter, controller, (ViewTypeStorage) controller.codecList,
					((IdStorageFactory) controller.idStorageFactory).create());
			wrappers.add(index, wrapper);
			// A child added while the composite is already attached is told about each
			// RecyclerView whose weak reference is still live, as onAttachedToRecyclerView does
			// for existing children.
			ArrayList recyclerViews = (ArrayList) controller.recyclerViews;
			int viewCount = recyclerViews.size();
			for (int i = 0; i < viewCount; i++) {
				RecyclerView recyclerView = (RecyclerView) ((WeakReference) recyclerViews.get(i)).get();
				if (recyclerView != null) {
					adapter.onAttachedToRecyclerView(recyclerView);
				}
			}

			// The inserted rows start at the summed item counts of the wrappers before this one; a
			// child with no items sends no notification.
			if (wrapper.itemCount > 0) {
				((CompositeAdapter) controller.adapter).notifyItemRangeInserted(controller.getWrapperOffset(wrapper), wrapper.itemCount);
			}

			controller.refresh();
		}

		// This runs after all children are added and uses the same mode test as the stable-id
		// requirement above.
		this.setHasStableIds(((ConcatController) this.source).isolationMode != 1);
	}

	/**
	 * Join mode strips the offset of the child that bound the holder and asks that child to
	 * resolve the rest, returning -1 if this composite never bound the holder. For example, a
	 * child starting at offset 5 and a combined position of 7 give 2.
	 */
	@Override
	public int findRelativeAdapterPositionIn(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, int localPosition) {
		switch (viewType) {
			case 1: {
				ConcatController controller = (ConcatController) this.source;
				ChildAdapterWrapper wrapper = (ChildAdapterWrapper) ((IdentityHashMap) controller.viewHolderWrappers).get(viewHolder);
				int result;
				if (wrapper == null) {
					result = -1;
				} else {
					RecyclerView.Adapter child = wrapper.adapter;
					int wrapperPos = localPosition - controller.getWrapperOffset(wrapper);
					int wrapperItemCount = child.getItemCount();
					// This fails fast when the child's current size no longer covers the position,
					// which means the child changed its data without notifying.
					if (!(wrapperPos >= 0 && wrapperPos < wrapperItemCount)) {
						throw new IllegalStateException("Detected inconsistent adapter updates. The local position of the view holder maps to " + wrapperPos + " which is out of bounds for the adapter with size " + wrapperItemCount + "." + "Make sure to immediately call notify methods in your adapter when you change the backing data" + "viewHolder:" + viewHolder + "" + "adapter:" + adapter);
					}

					result = child.findRelativeAdapterPositionIn(adapter, viewHolder, wrapperPos);
				}

				return result;
			}
			default: return super.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition);
		}
	}

	/**
	 * Join mode sums the item counts cached in each wrapper rather than asking each child; menu
	 * mode reports 0 when entries is null.
	 */
	@Override
	public final int getItemCount() {
		switch (viewType) {
			case 0: return ((AppManagerActivity)source).apps.size();
			case 1: {
				ArrayList wrappers = (ArrayList) ((ConcatController) this.source).wrappers;
				int count = 0;
				int size = wrappers.size();
				for (int i = 0; i < size; i++) {
					count += ((ChildAdapterWrapper) wrappers.get(i)).itemCount;
				}
				return count;
			}
			default: {
				CharSequence[] entries = ((MenuAdapterData) source).entries;
				return entries != null ? entries.length : 0;
			}
		}
	}

	@Override
	public long getItemId(int localPosition) {
		switch (viewType) {
			case 1: {
				ConcatController controller = (ConcatController) this.source;
				Asn1Vector wrapperResult = controller.getWrapperPosition(localPosition);
				ChildAdapterWrapper wrapper = (ChildAdapterWrapper) wrapperResult.wrapper;
				localPosition = wrapperResult.localPosition;
				long localId = wrapper.adapter.getItemId(localPosition);
				long globalId = wrapper.controller.toGlobalStableId(localId);
				// The lookup holder is cleared and parked for reuse only after its wrapper and
				// position have been read.
				wrapperResult.inUse = false;
				wrapperResult.wrapper = null;
				wrapperResult.localPosition = -1;
				controller.recycledHolder = wrapperResult;
				return globalId;
			}
			default: return super.getItemId(localPosition);
		}
	}

	@Override
	public int getItemViewType(int localPosition) {
		switch (viewType) {
			case 1: {
				ConcatController controller = (ConcatController) this.source;
				Asn1Vector wrapperResult = controller.getWrapperPosition(localPosition);
				ChildAdapterWrapper wrapper = (ChildAdapterWrapper) wrapperResult.wrapper;
				localPosition = wrapperResult.localPosition;
				IsolatedViewTypeMap typeMap = wrapper.typeMap;
				int localType = wrapper.adapter.getItemViewType(localPosition);
				SparseIntArray localToGlobal = (SparseIntArray) typeMap.localToGlobal;
				int indexOfKey = localToGlobal.indexOfKey(localType);
				int globalType;
				if (indexOfKey > -1) {
					globalType = localToGlobal.valueAt(indexOfKey);
				} else {
					// register a new global view type for this local one
					ViewTypeStorage storage = (ViewTypeStorage) typeMap.storage;
					ChildAdapterWrapper owner = (ChildAdapterWrapper) typeMap.owner;
					globalType = storage.nextViewType;
					storage.nextViewType = globalType + 1;
					((SparseArray) storage.storage).put(globalType, owner);
					// Both directions are recorded: local to global for later calls here, and
					// global to local so onCreateViewHolder can restore the child's own type.
					localToGlobal.put(localType, globalType);
					((SparseIntArray) typeMap.viewTypeToId).put(globalType, localType);
				}
				wrapperResult.inUse = false;
				wrapperResult.wrapper = null;
				wrapperResult.localPosition = -1;
				controller.recycledHolder = wrapperResult;
				return globalType;
			}
			default: return super.getItemViewType(localPosition);
		}
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		switch (viewType) {
			case 1: {
				ConcatController controller = (ConcatController) this.source;
				ArrayList recyclerViews = (ArrayList) controller.recyclerViews;
				int size = recyclerViews.size();
				for (int i = 0; i < size; i++) {
					if (((WeakReference) recyclerViews.get(i)).get() == recyclerView) {
						return;
					}
				}

				recyclerViews.add(new WeakReference(recyclerView));
				ArrayList wrappers = (ArrayList) controller.wrappers;
				int count = wrappers.size();
				for (int i = 0; i < count; i++) {
					((ChildAdapterWrapper) wrappers.get(i)).adapter.onAttachedToRecyclerView(recyclerView);
				}
				return;
			}
			default:
				return;
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int localPosition) {
		switch (viewType) {
			case 0: {
				// Fills the row from apps at this position; the row and its menu button each get
				// an AppManagerMenuListener for the item, with kind 0 and kind 1.
				AppViewHolder holder = (AppViewHolder) viewHolder;
				AppInfo item = (AppInfo) ((AppManagerActivity) source).apps.get(localPosition);
				AppItemBinding binding = holder.binding;
				binding.nameText.setText(item.name);
				((TextView) binding.packageText).setText(item.packageName);
				long bytes = item.size;
				AppManagerActivity activity = (AppManagerActivity) holder.owner.source;
				String size = Formatter.formatFileSize(activity, bytes);
				String version = item.versionName;
				// A non-empty version gets a v prefix unless StringUtils3 finds one already. For
				// example, 1.2 with a size of 3.4 MB gives the meta text v1.2 · 3.4 MB, while an
				// empty version leaves only the size.
				if (version.length() > 0) {
					if (!StringUtils3.startsWith(version, "v", true)) {
						version = "v".concat(version);
					}
				} else {
					version = "";
				}

				String meta = version.length() > 0 ? StringFormatter.concat(version, " · ", size) : size;
				((TextView) binding.metaText).setText(meta);
				Drawable drawable = item.icon;
				ImageView icon = (ImageView) binding.icon;
				// Without a cached drawable, the launcher icon is shown and a coroutine on the IO
				// dispatcher is launched with the activity, the item and this holder.
				if (drawable != null) {
					icon.setImageDrawable(drawable);
				} else {
					icon.setImageResource(R.mipmap.launcher_icon);
					// load the icon in the background
					CoroutineScope scope = CoroutineLauncher.getLifecycleScope(activity);
					CoroutineLauncher.launch(scope, Dispatchers.getIO(),
							new AppManagerCoroutine(activity, item, holder, null, (byte) 0), 2);
				}

				((LinearLayout) binding.root).setOnClickListener(new AppManagerMenuListener(activity, item, (byte) 0));
				((ImageButton) binding.menuButton).setOnClickListener(new AppManagerMenuListener(activity, item, (byte) 1));
				return;
			}
			case 1: {
				// The owning wrapper is recorded for the holder before binding, because
				// findRelativeAdapterPositionIn, onViewRecycled and onFailedToRecycleView look it
				// up later; the child then binds at its own local position.
				ConcatController controller = (ConcatController) this.source;
				Asn1Vector wrapperResult = controller.getWrapperPosition(localPosition);
				((IdentityHashMap) controller.viewHolderWrappers).put(viewHolder, (ChildAdapterWrapper) wrapperResult.wrapper);
				ChildAdapterWrapper wrapper = (ChildAdapterWrapper) wrapperResult.wrapper;
				localPosition = wrapperResult.localPosition;
				wrapper.adapter.bindViewHolder(viewHolder, localPosition);
				wrapperResult.inUse = false;
				wrapperResult.wrapper = null;
				wrapperResult.localPosition = -1;
				controller.recycledHolder = wrapperResult;
				return;
			}
			default: {
				// A row is checked only when its position equals checkedIndex, and multiLine lifts
				// the one-line limit.
				MenuViewHolder menu = (MenuViewHolder) viewHolder;
				menu.menu = (MenuAdapterData) source;
				menu.checkedText.setText(menu.menu.entries[localPosition]);
				menu.checkedText.setChecked(localPosition == menu.menu.checkedIndex);
				menu.checkedText.setMaxLines(menu.menu.multiLine ? Integer.MAX_VALUE : 1);
				// localPosition is reused to hold the side padding, taken from the first value of
				// row 1 of paddings for multi-line menus or row 0 otherwise; the top padding is
				// kept and also applied at the bottom.
				localPosition = menu.menu.paddings[menu.menu.multiLine ? 1 : 0][0];
				int paddingTop = menu.checkedText.getPaddingTop();
				menu.checkedText.setPadding(localPosition, paddingTop, localPosition, paddingTop);
				return;
			}
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (this.viewType) {
			// Join mode finds the wrapper that registered this global type in getItemViewType and
			// lets its child create the holder with the matching local type.
			case 1: {
				ChildAdapterWrapper wrapper = null;
				ChildAdapterWrapper found = (ChildAdapterWrapper) ((SparseArray) ((ViewTypeStorage) ((ConcatController) this.source).codecList).storage).get(viewType);
				if (found != null) {
					wrapper = found;
				} else {
					Failures.fail(StringFormat.format(viewType, "Cannot find the wrapper for global view type "));
				}

				IsolatedViewTypeMap typeMap = wrapper.typeMap;
				SparseIntArray viewTypeToId = (SparseIntArray) typeMap.viewTypeToId;
				int indexOfKey = viewTypeToId.indexOfKey(viewType);
				// A global type found in storage but missing from its owner's reverse map is
				// reported as not belonging to that adapter.
				if (indexOfKey < 0) {
					throw new IllegalStateException(TextJoin.builderWith(viewType, "requested global type ",
							" does not belong to the adapter:").append(((ChildAdapterWrapper) typeMap.owner).adapter).toString());
				}

				int localViewType = viewTypeToId.valueAt(indexOfKey);
				return wrapper.adapter.onCreateViewHolder(parent, localViewType);
			}
			case 0: {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_manager, parent, false);
				// missingId always names the view being looked up, so the error reports the first
				// missing ID. For example, a layout lacking appMetaText stops at the third check
				// with missingId set to appMetaText.
				int missingId = R.id.appIconImage;
				ImageView icon = (ImageView) ViewLookup.findChildViewById(view, R.id.appIconImage);
				if (icon != null) {
					missingId = R.id.appItemMenuButton;
					ImageButton menuButton = (ImageButton) ViewLookup.findChildViewById(view, R.id.appItemMenuButton);
					if (menuButton != null) {
						missingId = R.id.appMetaText;
						TextView metaText = (TextView) ViewLookup.findChildViewById(view, R.id.appMetaText);
						if (metaText != null) {
							missingId = R.id.appNameText;
							TextView nameText = (TextView) ViewLookup.findChildViewById(view, R.id.appNameText);
							if (nameText != null) {
								missingId = R.id.appPackageText;
								TextView packageText = (TextView) ViewLookup.findChildViewById(view, R.id.appPackageText);
								if (packageText != null) {
									AppItemBinding binding = new AppItemBinding((LinearLayout) view, icon, menuButton, metaText, nameText, packageText);
									return new AppViewHolder(this, binding);
								}
							}
						}
					}
				}

				Nulls.throwNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
				return null;
			}
			default: {
				// Menu rows use the simple_menu_item layout, whose text1 view is cast to
				// CheckedTextView, and the holder handles its own clicks.
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_menu_item, parent, false);
				MenuViewHolder holder = new MenuViewHolder(view);
				holder.checkedText = (CheckedTextView) view.findViewById(android.R.id.text1);
				view.setOnClickListener(holder);
				return holder;
			}
		}
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		switch (viewType) {
			case 1: {
				ConcatController controller = (ConcatController) this.source;
				// The loop walks from the end so that removals do not shift entries it has yet to
				// visit, and it stops after removing the matching view; children are told about
				// the detach whether or not a match was found.
				ArrayList recyclerViews = (ArrayList) controller.recyclerViews;

				// drop cleared references along the way
				for (int i = recyclerViews.size() - 1; i >= 0; --i) {
					Reference ref = (WeakReference) recyclerViews.get(i);
					if (ref.get() == null) {
						recyclerViews.remove(i);
					} else if (ref.get() == recyclerView) {
						recyclerViews.remove(i);
						break;
					}
				}

				ArrayList wrappers = (ArrayList) controller.wrappers;
				int size = wrappers.size();
				for (int i = 0; i < size; i++) {
					((ChildAdapterWrapper) wrappers.get(i)).adapter.onDetachedFromRecyclerView(recyclerView);
				}
				return;
			}
			default:
				return;
		}
	}

	@Override
	public boolean onFailedToRecycleView(RecyclerView.ViewHolder viewHolder) {
		switch (viewType) {
			case 1: {
				ConcatController controller = (ConcatController) this.source;
				IdentityHashMap viewHolderWrappers = (IdentityHashMap) controller.viewHolderWrappers;
				ChildAdapterWrapper wrapper = (ChildAdapterWrapper) viewHolderWrappers.get(viewHolder);
				boolean failed;
				if (wrapper != null) {
					failed = wrapper.adapter.onFailedToRecycleView(viewHolder);
					viewHolderWrappers.remove(viewHolder);
				} else {
					Failures.illegalState("Cannot find wrapper for ", viewHolder, ", seems like it is not bound by this adapter: ", controller);
					failed = false;
				}
				return failed;
			}
			default: return super.onFailedToRecycleView(viewHolder);
		}
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
		switch (viewType) {
			case 1:
				((ConcatController) this.source).findWrapper(viewHolder).adapter.onViewAttachedToWindow(viewHolder);
				return;
			default:
				return;
		}
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
		switch (viewType) {
			case 1:
				((ConcatController) this.source).findWrapper(viewHolder).adapter.onViewDetachedFromWindow(viewHolder);
				return;
			default:
				return;
		}
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
		switch (viewType) {
			case 1: {
				ConcatController controller = (ConcatController) this.source;
				IdentityHashMap viewHolderWrappers = (IdentityHashMap) controller.viewHolderWrappers;
				ChildAdapterWrapper wrapper = (ChildAdapterWrapper) viewHolderWrappers.get(viewHolder);
				if (wrapper != null) {
					wrapper.adapter.onViewRecycled(viewHolder);
					viewHolderWrappers.remove(viewHolder);
				} else {
					Failures.illegalState("Cannot find wrapper for ", viewHolder, ", seems like it is not bound by this adapter: ", controller);
				}
				return;
			}
			default:
				return;
		}
	}
}
