/*
 * Creates views for layout tags. Overridable factory methods each construct one widget type, and
 * createViewFromTag loads any other class reflectively and caches its constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dravenex.hfiles.R;

import java.lang.reflect.Constructor;

public class ViewInflater
{
	/**
	 * A view must have a public (Context, AttributeSet) constructor to be created reflectively.
	 */
	public static final Class[] constructorSignature;
	public static final int[] onClickAttr;
	public static final int[] accessibilityHeadingAttr;
	public static final int[] accessibilityPaneTitleAttr;
	public static final int[] screenReaderFocusableAttr;
	public static final String[] widgetPackages;
	public static final ConstructorCache constructorCache;

	/**
	 * Passed unchanged to each reflective constructor; callers must store the Context and
	 * AttributeSet in its two slots first, because this constructor leaves them null.
	 */
	public final Object[] tempArgs;

	public ViewInflater()
	{
		this.tempArgs = new Object[2];
	}

	public EditTextView createEditText(Context context, AttributeSet attrs)
	{
		return new EditTextView(context, attrs);
	}

	public ButtonView createButton(Context context, AttributeSet attrs)
	{
		return new ButtonView(context, attrs, R.attr.buttonStyle);
	}

	public CheckBoxView createCheckBox(Context context, AttributeSet attrs)
	{
		return new CheckBoxView(context, attrs, R.attr.checkboxStyle);
	}

	public ImageButtonView createImageButton(Context context, AttributeSet attrs)
	{
		return new ImageButtonView(context, attrs);
	}

	public AppCompatTextView createTextView(Context context, AttributeSet attrs)
	{
		return new AppCompatTextView(context, attrs);
	}

	public final View createViewFromTag(Context context, String name, String prefix)
	{
		ConstructorCache cache = constructorCache;
		// A tag first resolved with one prefix is reused from the cache under any later prefix.
		Constructor constructor = (Constructor)cache.get(name);

		try
		{
			if (constructor == null)
			{
				ClassLoader loader = context.getClassLoader();

				// The cache is keyed by the tag name, not the prefixed class name.
				String className = prefix != null ? prefix.concat(name) : name;

				// Class initialisation is deferred here. A missing class, a class that is not a
				// View, or a class with no matching public constructor all throw and end in null.
				constructor = Class.forName(className, false, loader).asSubclass(View.class).getConstructor(ViewInflater.constructorSignature);

				cache.put(name, constructor);
			}

			constructor.setAccessible(true);
			// Any exception thrown by the view's own constructor also returns null.
			return (View)constructor.newInstance(this.tempArgs);
		}
		catch (Exception ignored)
		{
			return null;
		}
	}

	static
	{
		constructorSignature = new Class[]{ Context.class, AttributeSet.class };
		// Single-element arrays of framework attribute ids.
		onClickAttr = new int[]{ android.R.attr.onClick };
		accessibilityHeadingAttr = new int[]{ android.R.attr.accessibilityHeading };
		accessibilityPaneTitleAttr = new int[]{ android.R.attr.accessibilityPaneTitle };
		screenReaderFocusableAttr = new int[]{ android.R.attr.screenReaderFocusable };
		widgetPackages = new String[]{ "android.widget.", "android.view.", "android.webkit." };
		constructorCache = new ConstructorCache(0);
	}
}
