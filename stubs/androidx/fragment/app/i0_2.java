// Stand-in for AndroidX's FragmentPagerAdapter (R8 name i0_2): hands each page's fragment to
// the ViewPager stand-in, which adds it through the framework FragmentManager.
package androidx.fragment.app;

public abstract class i0_2 {
    public final FragmentManager fragmentManager;

    public i0_2(FragmentManager fragmentManager, int behavior) {
        this.fragmentManager = fragmentManager;
    }

    /** Page count (getCount). */
    public abstract int c();

    /** The fragment of a page (getItem). */
    public abstract Fragment m(int position);
}
