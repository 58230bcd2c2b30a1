// Stand-in for the Banner library view (com.ms.banner.Banner): only placed in a layout, never
// driven, so it is a plain container.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Plain layout container standing in for the banner carousel. */
public class Banner extends FrameLayout {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
