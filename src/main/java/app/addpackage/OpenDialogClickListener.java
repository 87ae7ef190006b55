/*
 * Holds a MainActivity. Each click, from whatever view, calls MainActivity.showPackageDialog with
 * that activity.
 */
package app.addpackage;

import android.view.View;

import pl.belnozo.sdk.integration.MainActivity;

public final class OpenDialogClickListener implements View.OnClickListener {
   public final MainActivity activity;

   public OpenDialogClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View it) {
      MainActivity.showPackageDialog(activity);
   }
}
