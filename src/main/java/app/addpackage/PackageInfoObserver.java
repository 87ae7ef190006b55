/*
 * Observes a single AppListItem for MainActivity. A null item is ignored. Any other item is stored
 * as lastAppListItem, and when its packageName is non-empty, that name is written into the
 * packageNameEdittext field.
 */
package app.addpackage;

import com.google.android.material.textfield.TextInputEditText;

import app.test.model.AppListItem;

import androidx.lifecycle.Observer;

import pl.belnozo.sdk.integration.MainActivity;

public final class PackageInfoObserver implements Observer<AppListItem> {
   public final MainActivity activity;

   @Override
   public void onChanged(AppListItem item) {
      if (item != null) {
         activity.lastAppListItem = item;
         if (item.packageName.length() > 0) {
            ((TextInputEditText) activity.findCachedView(Ids.packageNameEdittext)).setText(item.packageName);
         }
      }

   }

   public PackageInfoObserver(MainActivity activity) {
      this.activity = activity;
   }
}
