/*
 * Holds a ViewPager2, a RecyclerView and a callback object of type c from the viewpager2 widget
 * package; isPageScrolling returns whatever calling i on that callback returns.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeState {

    public final androidx.viewpager2.widget.c callback;
    public final RecyclerView recyclerView;
    public final ViewPager2 viewPager;

    public PageChangeState(ViewPager2 viewPager, androidx.viewpager2.widget.c callback, RecyclerView recyclerView) {
        this.viewPager = viewPager;
        this.callback = callback;
        this.recyclerView = recyclerView;
    }

    public boolean isPageScrolling() {
        return this.callback.i();
    }
}
