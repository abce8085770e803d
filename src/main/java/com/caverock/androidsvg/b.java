package com.caverock.androidsvg;

import unnamed.Selector;
import unnamed.SvgElement;

/**
 * The style rule match that the app's copies of AndroidSVG's selector conditions call.
 */
public final class b {
    private b() {
    }

    public static boolean g(Selector selector, SvgElement element) {
        return selector.matches(element);
    }
}
