/*
 * Base observable view model. It logs each lifecycle callback under a tag built from the runtime
 * subclass name and holds the bindable empty-view visibility and mode that tab subclasses drive.
 */
package vn.zensara.exo_wallpaper.vm;

import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.util.Log;

import vn.zensara.exo_wallpaper.BR;
import vn.zensara.exo_wallpaper.views.EmptyView;

public abstract class BaseVM extends BaseObservable implements IViewModel {
    private boolean emptyVisible;
    /**
     * Defaults to EMPTY until a subclass picks another mode.
     */
    private @EmptyView.EmptyMode int emptyMode = EmptyView.EmptyMode.EMPTY;
    /**
     * Built with getClass(), so each subclass logs under its own simple name, for example
     * "Lifecycle: ImageDetailsItemVM".
     */
    private String TAG = "Lifecycle: " + this.getClass().getSimpleName();

    public BaseVM() {
        super();
    }

    public void onCreate() {
        Log.d(TAG, "onCreate() called");
    }

    public void onActivityCreated() {
        Log.d(TAG, "onActivityCreated() called");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy() called");
    }

    public void onResume() {
        Log.d(TAG, "onResume() called");
    }

    public void onPause() {
        Log.d(TAG, "onPause() called");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged() called with: newConfig = [" + newConfig + "]");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
    }

    @Bindable
    public boolean isEmptyVisible() {
        return emptyVisible;
    }

    public void setEmptyVisible(boolean emptyVisible) {
        this.emptyVisible = emptyVisible;
        // Each setter stores the value and then notifies data binding with that property's BR id
        // so bound views rebind.
        notifyPropertyChanged(BR.emptyVisible);
    }

    @Bindable
    public int getEmptyMode() {
        return emptyMode;
    }

    public void setEmptyMode(@EmptyView.EmptyMode int emptyMode) {
        this.emptyMode = emptyMode;
        notifyPropertyChanged(BR.emptyMode);
    }
}
