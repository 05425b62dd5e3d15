/*
 * Callback that receives the MImage that was selected.
 */
package vn.zensara.exo_wallpaper.others.listeners;

import vn.zensara.exo_wallpaper.models.MImage;

public interface OnImageSelectionListener {
    void onImageSelected(MImage mImage);
}
