/*
 * Keeps a separate stack of fragments for each menu type and shows them in one container chosen by
 * the subclass; only the current menu's stack is used at a time. Pushing hides the visible
 * fragment and adds the new one, and popping removes the visible fragment and shows the one below.
 * Back presses pop until one fragment remains and then fall through to the default behaviour.
 * Switching menus empties the old menu's stack and removes its fragments from the fragment
 * manager, and activity results are forwarded to the top fragment of the current stack.
 */
package vn.zensara.exo_wallpaper.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import vn.zensara.exo_wallpaper.fragments.base.BaseBindingFragment;

public abstract class BaseStackViewActivity extends BaseActivity {
    /**
     * Holds one Stack per MenuType, created in onCreate; every lookup by currentMenu assumes this
     * has already run.
     */
    private Map<MenuType, Stack<Fragment>> stackMap = new HashMap<>();
    private MenuType currentMenu = MenuType.HOME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStackFragments();
    }

    // always override this to return your fragment container layout id
    protected abstract int getFragmentContainerResId();

    public void dismissDialog(String tag) {
        // The tag must belong to a DialogFragment or the cast fails; a tag that is not found is
        // ignored.
        DialogFragment fragmentByTag = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (fragmentByTag != null) {
            fragmentByTag.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes every stacked fragment from the fragment manager before the activity is torn
        // down.
        clearAll();
        super.onDestroy();
    }

    public enum MenuType {
        HOME,
        CATEGORIES,
        FAVORITES,
        DOWNLOAD,
        ABOUT

    }

    private void initStackFragments() {
        for (MenuType menuType : MenuType.values()) {
            stackMap.put(menuType, new Stack<Fragment>());
        }
    }

    /**
     * When addToStack is false the fragment is shown but not tracked, so back presses and
     * popFragment do not see it. The tag is the class's simple name, for example FrgHome.
     */
    public void pushFragment(Fragment newFrag, boolean addToStack) {
        if (addToStack) {
            stackMap.get(currentMenu).push(newFrag);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment currentFrag = getCurrentFragment();
        if (currentFrag != null) {
            ft.hide(currentFrag);
        }
        ft.add(getFragmentContainerResId(), newFrag, newFrag.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

    /**
     * Push fragment to stack and not hiding current fragment
     *
     * @param newFrag    Fragment
     * @param addToStack Add to stack
     */
    public void pushFragmentWithoutHidingCurrent(Fragment newFrag, boolean addToStack) {
        // The fragment below stays visible, so two fragments can show in the container at once.
        if (addToStack) {
            stackMap.get(currentMenu).push(newFrag);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(getFragmentContainerResId(), newFrag, newFrag.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

    /**
     * Push into the fragment stack but not actually display it yet
     *
     * @param newFrag New fragment
     */
    public void pushFragmentNonReplace(Fragment newFrag) {
        // Only the stack changes; the caller still has to add or show the fragment.
        stackMap.get(currentMenu).push(newFrag);
    }

    /**
     * Pop the last fragment
     */
    public void popFragment() {
        // Needs at least two entries, so a menu's root fragment is never popped. Example: stack
        // [A, B] with B visible pops B, removes the visible fragment and shows A;
        // executePendingTransactions applies this at once.
        Stack<Fragment> fragmentStack = stackMap.get(currentMenu);
        if (fragmentStack.size() > 1) {
            Fragment nextFragmentToShow = fragmentStack.elementAt(fragmentStack.size() - 2);
            fragmentStack.pop();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment currentFrag = getCurrentFragment();
            if (currentFrag != null) {
                ft.remove(currentFrag);
            }
            if (!nextFragmentToShow.isVisible()) {
                ft.show(nextFragmentToShow);
            }
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    public void clearFragmentsInStack(MenuType menuType) {
        Stack<Fragment> menuStack = stackMap.get(menuType);
        if (menuStack != null) {
            // Each fragment is popped and removed right away through executePendingTransactions,
            // so the manager matches the emptied stack. A menu type with no stack is skipped.
            while (!menuStack.isEmpty()) {
                Fragment top = menuStack.pop();
                if (top != null) {
                    getSupportFragmentManager().beginTransaction().remove(top).commitAllowingStateLoss();
                    getSupportFragmentManager().executePendingTransactions();
                }
            }
            menuStack.clear();
        }
    }

    public void clearFragmentsInCurrentStack() {
        clearFragmentsInStack(currentMenu);
    }

    public void clearAll() {
        for (MenuType menuType : stackMap.keySet()) {
            clearFragmentsInStack(menuType);
        }
    }

    public void switchToOtherMenu(MenuType menu, Fragment fragment) {
        clearFragmentsInCurrentStack();
        // The current stack is cleared even when menu equals the current one, so fragment becomes
        // its only entry.
        setCurrentMenu(menu);
        pushFragment(fragment, true);
    }

    public void setCurrentMenu(MenuType currentMenu) {
        // Switching to a different menu discards the old menu's fragments, while setting the same
        // menu leaves its stack untouched.
        if (this.currentMenu != currentMenu) {
            clearFragmentsInCurrentStack();
            this.currentMenu = currentMenu;
        }
    }

    public MenuType getCurrentMenuType() {
        return currentMenu;
    }

    public Fragment getLastFragmentInStack() {
        if (stackMap.get(currentMenu).size() == 0) return null;
        return stackMap.get(currentMenu).lastElement();
    }

    public Stack<Fragment> getFragmentsInCurrentMenu() {
        // Returns the live stack rather than a copy, so changes made through it alter this
        // activity's state.
        return stackMap.get(currentMenu);
    }

    @Override
    public void onBackPressed() {
        // With zero or one entries the default back handling runs; otherwise a BaseBindingFragment
        // is asked to dismiss itself and any other fragment is popped.
        if (stackMap.get(currentMenu).size() <= 1) {
            super.onBackPressed();
        } else {
            Fragment frag = getCurrentFragment();
            if (frag instanceof BaseBindingFragment) {
                ((BaseBindingFragment) frag).dismiss();
            } else {
                popFragment();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (stackMap.get(currentMenu)
                .size() == 0) return;
        // The result goes to the top stack entry, which may not be the visible fragment if
        // pushFragment ran without addToStack.
        stackMap.get(currentMenu).lastElement().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Answer which fragment is currently visible in the container
     */
    public Fragment getCurrentFragment() {
        // Returns null when the container holds no fragment or the one found is hidden.
        Fragment fragment = getSupportFragmentManager().findFragmentById(getFragmentContainerResId());
        if (fragment != null && fragment.isVisible()) {
            return fragment;
        }

        return null;
    }

    public Fragment getBeforeCurrentFragment() {
        Stack<Fragment> fragmentStack = stackMap.get(currentMenu);
        // Requires at least two entries; with fewer the index is out of range and Vector.get
        // throws.
        return fragmentStack.get(fragmentStack.size() - 2);
    }

    public boolean isScreenShown(Class<?> clazz) {
        List<Fragment> fragmentList = getFragmentsInCurrentMenu();
        if (null != fragmentList && fragmentList.size() > 0) {
            for (Fragment f : fragmentList) {
                if (f != null) {
                    // Matches on the exact class name, so a subclass of clazz does not count.
                    if (f.getClass()
                            .getName()
                            .equals(clazz.getName())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public Fragment getFragmentInCurrentMenu(Class<?> clazz) {
        List<Fragment> fragmentList = getFragmentsInCurrentMenu();
        if (null != fragmentList && fragmentList.size() > 0) {
            for (Fragment f : fragmentList) {
                if (f != null) {
                    if (f.getClass()
                            .getName()
                            .equals(clazz.getName())) {
                        return f;
                    }
                }
            }
        }

        return null;
    }

    public boolean isFragmentShowing(Class<?> clazz) {
        Fragment currentFragment = getCurrentFragment();
        // Compares simple names only, so classes with the same simple name in different packages
        // match.
        return currentFragment != null && currentFragment.getClass()
                .getSimpleName()
                .equals(clazz.getSimpleName());
    }

    public Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public void removeFragmentOutOfStack(Class clazz) {
        Stack<Fragment> screens = getFragmentsInCurrentMenu();
        if (null == screens || screens.isEmpty()) {
            return;
        }

        int size = screens.size();
        // Scans from the top and removes only the topmost match, from both the manager and the
        // stack, without showing any other fragment in its place.
        for (int i = size - 1; i >= 0; i--) {
            Fragment frag = screens.elementAt(i);
            if (null != frag) {
                String className = frag.getClass()
                        .getName();
                if (className.equals(clazz.getName())) {
                    getSupportFragmentManager().beginTransaction().remove(frag).commitAllowingStateLoss();
                    screens.removeElementAt(i);
                    return;
                }
            }
        }
    }

}
