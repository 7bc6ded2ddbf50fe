/*
 * Shared base for the app's fragments. It caches the device id on attach, releases ButterKnife
 * bindings on detach, and forwards action bar, loading and toast requests to the hosting
 * BaseActivity. Nested navigation adds or replaces child fragments on a parent's child back stack.
 * returnBackStackImmediate walks the visible fragments depth-first to pop the innermost stack that
 * has entries, then asks the deepest visible fragment of the activity to redo its action bar.
 * Subclasses set unbinder in onCreateView and override updateActionBarStatus.
 */
package com.renvitec.dubaiprint.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Unbinder;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.util.GeneralUtils;

import java.util.List;

public class BaseFragment extends Fragment {
    /**
     * Subclasses set this when they bind views. onDetach unbinds it once and nulls it, so a later
     * detach does nothing.
     */
    protected Unbinder unbinder;
    protected String deviceId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Read once per attach and kept for subclasses, for example to send with requests.
        deviceId = GeneralUtils.getDeviceId(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Set the title and the buttons of the action bar for this screen
     */
    public void updateActionBarStatus() {
    }

    public void setTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    public void showAppBarIcon(boolean show) {
        // Each forwarder below does nothing when the fragment is detached or hosted by another
        // kind of activity, since instanceof is false for null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showAppBarIcon(show);
        }
    }

    public void showBackButton(boolean show) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showBackButton(show);
        }
    }

    public void showLoading(boolean show) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(show);
        }
    }

    public void showToast(String message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showToast(message);
        }
    }

    public void hideSoftKeyboard() {
        View view = getView();
        // Without a view there is no window token to hide the keyboard from.
        if (view != null && getContext() != null) {
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void openEditTextKeyBoard(View view) {
        // Focus comes first, because showSoftInput works on the focused view.
        view.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void showExplanationAlertDialog(String message, DialogInterface.OnClickListener listener) {
        // requireContext throws when the fragment is not attached, so this must be called only
        // while the fragment is attached.
        new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.ok, listener)
                .create()
                .show();
    }

    /**
     * Open a screen in the parent's container, on the parent's back stack
     */
    public void addNestedFragment(Fragment parent, Fragment child, @IdRes int container) {
        // The commit runs asynchronously. addToBackStack(null) puts an unnamed entry on the
        // parent's child stack, which popDeepest can later pop.
        parent.getChildFragmentManager().beginTransaction()
                .add(container, child)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Open a screen in place of the one in the parent's container, on the parent's back stack
     */
    public void replaceNestedFragmentWithBackStack(Fragment parent, Fragment child, @IdRes int container) {
        parent.getChildFragmentManager().beginTransaction()
                .replace(container, child)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Close the deepest screen open under the given fragment manager
     *
     * @return true when a screen was closed
     */
    public boolean returnBackStackImmediate(FragmentManager fragmentManager) {
        // When no stack anywhere has an entry, false is returned and nothing else changes, so the
        // caller can handle back itself.
        if (!popDeepest(fragmentManager)) {
            return false;
        }
        if (getActivity() != null) {
            // The action bar is recomputed from the activity's own manager downward, so the screen
            // now on top restores its own title and buttons.
            Fragment last = lastVisible(getActivity().getSupportFragmentManager());
            if (last instanceof BaseFragment) {
                ((BaseFragment) last).updateActionBarStatus();
            }
        }
        return true;
    }

    /**
     * @return the deepest visible screen opened under this one, or this one
     */
    Fragment getLastItem() {
        // Example: with no visible child, the fragment itself is returned.
        Fragment child = lastVisible(getChildFragmentManager());
        return child == null ? this : child;
    }

    /**
     * Works depth-first from the last-added fragment, so a visible child's own stack is popped
     * before this manager's. Example: if a visible tab fragment holds one entry on its child
     * stack, that entry is popped and the activity's stack is left untouched.
     */
    private static boolean popDeepest(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.isVisible() && popDeepest(fragment.getChildFragmentManager())) {
                return true;
            }
        }
        // The short-circuit means popBackStackImmediate runs only when an entry exists; an empty
        // stack returns false.
        return fragmentManager.getBackStackEntryCount() > 0 && fragmentManager.popBackStackImmediate();
    }

    /**
     * Follows the last-added visible fragment at each level and returns the deepest one reached,
     * or null when nothing in this manager is visible.
     */
    private static Fragment lastVisible(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.isVisible()) {
                Fragment child = lastVisible(fragment.getChildFragmentManager());
                return child == null ? fragment : child;
            }
        }
        return null;
    }
}
