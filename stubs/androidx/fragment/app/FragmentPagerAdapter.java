// Stand-in for AndroidX's FragmentPagerAdapter: hands each page's fragment to the ViewPager
// stand-in, which adds it through the framework FragmentManager.
package androidx.fragment.app;

public abstract class FragmentPagerAdapter {
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

    public final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager, int behavior) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);
}
