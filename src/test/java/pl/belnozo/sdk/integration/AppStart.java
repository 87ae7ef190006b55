/*
 * A runnable start of the app that asserts nothing and only prints. It installs two apps through
 * Host and starts MainActivity from the package manager's launch intent, as a launcher tap would.
 * It prints the title, the package field's text and hint, and whether the run button is shown.
 * Then it opens the pick dialog from the field and prints the rows listed.
 */
package pl.belnozo.sdk.integration;

import android.content.Intent;
import android.widget.TextView;

import app.test.model.AppListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher would, with two installed apps, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
   @Test
   public void start() throws InterruptedException {
      Host.installApp("Weather", "com.example.weather", 0, null);
      Host.installApp("Notes", "com.example.notes", 0, null);
      Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("pl.belnozo.sdk.integration");
      MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
      TextView field = activity.findViewById(R.id.packageNameEdittext);
      System.out.println("Screen: " + activity.getTitle() + "; field \"" + field.getText() + "\" (" + field.getHint()
            + "); run button " + (activity.findViewById(R.id.runTestButton).isShown() ? "shown" : "hidden"));
      // openDialog returns only once the dialog has an adapter, so items already holds the loaded
      // apps here.
      for (AppListItem item : Host.openDialog(activity, field).adapter.items) {
         System.out.println("Listed: " + item.name + " (" + item.packageName + ")");
      }
   }
}
