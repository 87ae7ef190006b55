/*
 * Robolectric tests of the main screen. Before each test, startApp installs two user apps with
 * different kinds of icon and one system app, then starts MainActivity through its full lifecycle.
 * The tests read the app list from the view model, open the pick dialog from the package field,
 * tap rows and filter them. They also press the run button with an empty or a chosen package and
 * check the intent sent to ResultActivity. Background results are awaited with Host.waitFor, and
 * UI work is run with Host.idle.
 */
package pl.belnozo.sdk.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.addpackage.AddPackageDialog;
import app.addpackage.Ids;
import app.test.model.AppListItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
   /**
    * A BitmapDrawable, so the run test can check that its very bitmap object reaches the result
    * intent.
    */
   private final BitmapDrawable alphaIcon = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
   /**
    * Not a bitmap drawable; its only size is the 12 by 8 set in startApp, which the run test
    * expects as the size of the bitmap sent on.
    */
   private final GradientDrawable betaIcon = new GradientDrawable();
   private MainActivity activity;

   @Before
   public void startApp() {
      betaIcon.setSize(12, 8);
      Host.installApp("Alpha", "com.example.alpha", 0, alphaIcon);
      Host.installApp("Beta", "com.example.beta", 0, betaIcon);
      // FLAG_SYSTEM makes this the app that both the loaded list and the dialog must leave out.
      Host.installApp("System", "com.example.system", ApplicationInfo.FLAG_SYSTEM, null);
      activity = Robolectric.buildActivity(MainActivity.class).setup().get();
   }

   private List<String> packages(List<AppListItem> items) {
      List<String> names = new ArrayList<>();
      for (AppListItem item : items) {
         names.add(item.packageName);
      }
      return names;
   }

   private void tapRow(AddPackageDialog dialog, String packageName) {
      // The position is looked up in the adapter's current items, so after filtering it is the
      // row's place in the filtered list, not the full one.
      int position = packages(dialog.adapter.items).indexOf(packageName);
      ListView list = (ListView) dialog.findCachedView(Ids.applicationList);
      // The row view is built fresh from the adapter, and the position is passed as both position
      // and id, matching getItemId. The following idle lets the click's work, such as closing the
      // dialog, run.
      list.performItemClick(dialog.adapter.getView(position, null, list), position, position);
      Host.idle();
   }

   private String fieldText() {
      return String.valueOf(((TextView) activity.findViewById(R.id.packageNameEdittext)).getText());
   }

   @Test
   public void startShowsFieldAndButtonAndLoadsNonSystemApps() throws InterruptedException {
      assertEquals(View.VISIBLE, activity.findViewById(R.id.packageNameEdittext).getVisibility());
      assertEquals(View.VISIBLE, activity.findViewById(R.id.runTestButton).getVisibility());
      // The list comes from a background load, so it is polled until getValue is not null.
      List<String> loaded = packages(Host.waitFor(() -> activity.viewModel.getAppList().getValue()));
      assertTrue(loaded.contains("com.example.alpha") && loaded.contains("com.example.beta"));
      assertFalse(loaded.contains("com.example.system"));
   }

   @Test
   public void pickingARowFillsTheFieldAndClosesTheDialog() throws InterruptedException {
      AddPackageDialog dialog = Host.openDialog(activity, activity.findViewById(R.id.packageNameEdittext));
      assertFalse(packages(dialog.adapter.items).contains("com.example.system"));
      tapRow(dialog, "com.example.alpha");
      assertEquals("com.example.alpha", fieldText());
      assertEquals("Alpha", activity.lastAppListItem.name);
      assertNull(activity.getSupportFragmentManager().findFragmentByTag("AddPackageDialogFragment"));
   }

   @Test
   public void filteredListPicksTheRowShown() throws InterruptedException {
      AddPackageDialog dialog = Host.openDialog(activity, activity.findViewById(R.id.packageNameEdittext));
      // Beta must not be first in the full list; otherwise a click that wrongly used the
      // unfiltered position would still pass.
      assertFalse(packages(dialog.adapter.items).indexOf("com.example.beta") == 0);
      ((TextView) dialog.findCachedView(Ids.editText)).setText("beta");
      // Filtering runs off the main thread, so the test waits until one row is left; "beta"
      // matches only com.example.beta, by its package name.
      Host.waitFor(() -> dialog.adapter.items.size() == 1);
      tapRow(dialog, "com.example.beta");
      assertEquals("com.example.beta", fieldText());
   }

   @Test
   public void emptyFieldShowsSnackbarWhoseActionOpensTheDialog() throws InterruptedException {
      activity.findViewById(R.id.runTestButton).performClick();
      Host.idle();
      assertEquals(activity.getString(R.string.empty_package_name), Host.snackbarText(activity));
      TextView action = Host.snackbar(activity).findViewById(R.id.snackbar_action);
      assertEquals(activity.getString(R.string.snackbar_action), action.getText().toString());
      assertNotNull(Host.openDialog(activity, action));
      // With an empty field the run button only shows the snackbar, so no activity may have been
      // started.
      assertNull(shadowOf(activity).getNextStartedActivity());
   }

   @Test
   public void runStartsResultWithNameAndPackageAndIconBitmap() throws InterruptedException {
      List<AppListItem> apps = Host.waitFor(() -> activity.viewModel.getAppList().getValue());
      for (AppListItem app : apps) {
         // Only the apps installed in startApp are checked; any other package in the list is
         // skipped.
         if (!app.packageName.startsWith("com.example.")) {
            continue;
         }
         // The pick goes through the view model instead of the dialog, and idle lets the posted
         // updates reach the screen before the button is pressed.
         activity.viewModel.selectItem(app);
         Host.idle();
         activity.findViewById(R.id.runTestButton).performClick();
         Intent intent = shadowOf(activity).getNextStartedActivity();
         assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
         assertEquals(app.name, intent.getStringExtra("name"));
         assertEquals(app.packageName, intent.getStringExtra("packageName"));
         Bitmap bitmap = intent.getParcelableExtra("bitmap");
         // Alpha's BitmapDrawable must hand on its own bitmap by identity; beta's GradientDrawable
         // must arrive as a bitmap of its 12 by 8 size.
         if (app.icon instanceof BitmapDrawable) {
            assertSame(alphaIcon.getBitmap(), bitmap);
         } else {
            assertEquals(12, bitmap.getWidth());
            assertEquals(8, bitmap.getHeight());
         }
      }
   }
}
