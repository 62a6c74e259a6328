// Stand-in for AndroidX's FragmentManager, handing on to the framework FragmentManager.
package androidx.fragment.app;

public class FragmentManager {
    public static final int POP_BACK_STACK_INCLUSIVE = android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE;

    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public void popBackStack(String name, int flags) {
        manager.popBackStack(name, flags);
    }
}
