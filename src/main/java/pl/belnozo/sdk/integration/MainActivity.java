/*
 * Main screen where the user picks an installed app and starts a test on it. onCreate fetches
 * AppListViewModel, wires the run button and the package-name field to onClick, and observes the
 * selected item through PackageInfoObserver. Tapping the field opens AddPackageDialog. Tapping
 * run, once an app is picked and the field has text, packs the app's name, package name and icon
 * bitmap into an Intent for ResultActivity; otherwise a snackbar offers to open the dialog. Views
 * are looked up through findCachedView, which keeps each found view in viewCache.
 */
package pl.belnozo.sdk.integration;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import f.l.b.f_2;

import app.addpackage.AddPackageDialog;
import app.addpackage.Ids;
import app.addpackage.OpenDialogClickListener;
import app.addpackage.PackageInfoObserver;
import app.test.model.AppListItem;
import app.test.viewmodel.AppListViewModel;

import java.util.HashMap;

public final class MainActivity extends AppCompatActivity implements View.OnClickListener {
   /**
    * Assigned in onCreate; the observers and handlers that use the activity run after that.
    */
   public AppListViewModel viewModel;
   /**
    * Read by onClick; nothing in this class assigns it, so it stays null until other code holding
    * the activity sets it.
    */
   public AppListItem lastAppListItem;
   /**
    * Maps a boxed view id to its View; it is created lazily on the first findCachedView call.
    */
   public HashMap viewCache;

   public final void showAddPackageDialog() {
      DialogFragment dialog = AddPackageDialog.Companion.newInstance();
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      dialog.show(fragmentManager, "AddPackageDialogFragment");
   }

   // Lets code holding only the activity open the dialog.
   public static final void showPackageDialog(MainActivity activity) {
      activity.showAddPackageDialog();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_main);
      // ViewModelProviders returns the same AppListViewModel across configuration changes, so the
      // list load started in its constructor is not repeated on each rotation.
      ViewModel model = ViewModelProviders.of(this).get(AppListViewModel.class);
      f_2.a(model, "ViewModelProviders.of(th…ityViewModel::class.java)");
      this.viewModel = (AppListViewModel)model;
      ((FloatingActionButton)this.findCachedView(Ids.runTestButton)).setOnClickListener(this);
      ((TextInputEditText)this.findCachedView(Ids.packageNameEdittext)).setOnClickListener(this);
      // From API 21 the soft keyboard is not shown on focus, since a tap on the field opens the
      // dialog instead; older versions only make the text selectable.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         TextInputEditText packageNameEdittext = (TextInputEditText)this.findCachedView(Ids.packageNameEdittext);
         f_2.a(packageNameEdittext, "packageNameEdittext");
         packageNameEdittext.setShowSoftInputOnFocus(false);
      } else {
         ((TextInputEditText)this.findCachedView(Ids.packageNameEdittext)).setTextIsSelectable(true);
      }

      AppListViewModel currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         f_2.b("viewModel");
      }

      // With this activity as owner, selections are delivered only while it is at least started,
      // and the observer is removed on destroy.
      currentViewModel.getSelectedItem().observe(this, new PackageInfoObserver(this));
   }

   @Override
   public void onClick(View v) {
      // The id is boxed so that a null view yields a null id, which matches neither branch.
      Integer viewId;
      if (v != null) {
         viewId = v.getId();
      } else {
         viewId = null;
      }

      if (viewId != null && viewId == R.id.runTestButton) {
         TextInputEditText packageNameEdittext = (TextInputEditText)this.findCachedView(Ids.packageNameEdittext);
         f_2.a(packageNameEdittext, "packageNameEdittext");
         // A picked item and non-empty text are both needed; the name, package name and icon all
         // come from lastAppListItem, and otherwise the snackbar asks for a pick.
         if (this.lastAppListItem != null && String.valueOf(packageNameEdittext.getText()).length() != 0) {
            Intent intent = new Intent(this, ResultActivity.class);
            AppListItem item = this.lastAppListItem;
            if (item == null) {
               f_2.b("lastAppListItem");
            }

            intent.putExtra("name", item.name);
            item = this.lastAppListItem;
            if (item == null) {
               f_2.b("lastAppListItem");
            }

            intent.putExtra("packageName", item.packageName);
            item = this.lastAppListItem;
            if (item == null) {
               f_2.b("lastAppListItem");
            }

            // The icon is converted to a Bitmap because Intent extras need a Parcelable, which
            // Bitmap is and Drawable is not.
            Drawable icon = item.icon;
            // The target size is the drawable's intrinsic size; for example, a 96x96 icon gives a
            // 96x96 bitmap.
            int width = icon.getIntrinsicWidth();
            int height = icon.getIntrinsicHeight();
            Bitmap bitmap;
            if (icon instanceof BitmapDrawable) {
               BitmapDrawable bitmapDrawable = (BitmapDrawable)icon;
               // For a BitmapDrawable, the existing bitmap is handed on when the sizes match;
               // otherwise a filtered, scaled copy is made.
               if (width == bitmapDrawable.getIntrinsicWidth() && height == bitmapDrawable.getIntrinsicHeight()) {
                  bitmap = bitmapDrawable.getBitmap();
                  f_2.a(bitmap, "bitmap");
               } else {
                  bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
                  f_2.a(bitmap, "Bitmap.createScaledBitma…map, width, height, true)");
               }
            } else {
               // Other drawables are drawn into a new ARGB_8888 bitmap. Their bounds are saved
               // first and restored after drawing, so the drawable keeps the bounds that any other
               // view set on it.
               Rect bounds = icon.getBounds();
               int left = bounds.left;
               int top = bounds.top;
               int right = bounds.right;
               int bottom = bounds.bottom;
               bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
               icon.setBounds(0, 0, width, height);
               icon.draw(new Canvas(bitmap));
               icon.setBounds(left, top, right, bottom);
               f_2.a(bitmap, "bitmap");
            }

            // ResultActivity reads these extras under the same three keys: name, packageName and
            // bitmap.
            intent.putExtra("bitmap", bitmap);
            this.startActivity(intent);
         } else {
            String message = this.getString(R.string.empty_package_name);
            f_2.a(message, "getString(R.string.empty_package_name)");
            // The snackbar is anchored to the main ConstraintLayout and stays up for LENGTH_LONG.
            Snackbar snackbar = Snackbar.make((ConstraintLayout)this.findCachedView(Ids.mainLayout), message, Snackbar.LENGTH_LONG);
            OpenDialogClickListener actionListener = new OpenDialogClickListener(this);
            // The action button shows the text and runs OpenDialogClickListener.
            snackbar.setAction(R.string.snackbar_action, actionListener);
            snackbar.show();
         }
      } else {
         if (viewId != null && viewId == R.id.packageNameEdittext) {
            this.showAddPackageDialog();
         }
      }

   }

   /**
    * A null from findViewById is stored too, but because get then returns null, the lookup is
    * simply retried on the next call.
    */
   public View findCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }
}
