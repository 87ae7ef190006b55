/*
 * View model behind the app picker: it keeps the application context, a live list of installed
 * apps and the currently selected app. Construction launches LoadAppsListCoroutine with this model
 * in GlobalScope, which is not tied to this model's lifetime. getInstalledApps builds the list of
 * non-system apps from the package manager. selectItem posts a choice to selectedItem, which
 * MainActivity observes.
 */
package app.test.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import app.test.model.AppListItem;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import f.l.b.f_2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import java.util.ArrayList;
import java.util.List;

public final class AppListViewModel extends AndroidViewModel {
   public final Context context;
   public final MutableLiveData<List<AppListItem>> appList;
   public final MutableLiveData<AppListItem> selectedItem;

   public AppListViewModel(Application application) {
      super(application);
      if (application == null) {
         f_2.a("application");
         throw null;
      }
      // This is the application context, so holding it in the model does not keep an activity
      // alive.
      Application app = this.getApplication();
      f_2.a(app, "getApplication<Application>()");
      this.context = app.getApplicationContext();
      this.selectedItem = new MutableLiveData<>();
      this.appList = new MutableLiveData<>();
      // Launch the app list loading coroutine.
      GlobalScope scope = GlobalScope.INSTANCE;
      LoadAppsListCoroutine block = new LoadAppsListCoroutine(this, null);
      EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
      CoroutineStart start = CoroutineStart.DEFAULT;
      if (emptyContext == null) {
         f_2.a("context");
         throw null;
      }
      if (start == null) {
         f_2.a("start");
         throw null;
      }
      // With DEFAULT start the block is scheduled at once, and with no dispatcher in the empty
      // context launch uses the default background dispatcher; the constructor returns without
      // waiting.
      BuildersKt.launch(scope, emptyContext, start, block);
   }

   public final MutableLiveData<AppListItem> getSelectedItem() {
      return this.selectedItem;
   }

   /**
    * postValue may be called from any thread; observers receive the value later on the main
    * thread, and if several posts land before then only the last is delivered.
    */
   public final void selectItem(AppListItem appListItem) {
      if (appListItem == null) {
         f_2.a("appListItem");
         throw null;
      }
      this.selectedItem.postValue(appListItem);
   }

   /**
    * Returns a new list on every call, empty when the context or package manager is null. The
    * label and icon are loaded per package, so the cost grows with the number of installed apps.
    */
   public final List<AppListItem> getInstalledApps() {
      ArrayList<AppListItem> list = new ArrayList<>();
      PackageManager packageManager;
      Context context = this.context;
      if (context != null) {
         packageManager = context.getPackageManager();
      } else {
         packageManager = null;
      }

      if (packageManager != null) {
         // Flags 0 requests no extra package detail; only applicationInfo fields are read below.
         List<PackageInfo> packs = packageManager.getInstalledPackages(0);
         f_2.a(packs, "packs");
         int size = packs.size();

         for(int index = 0; index < size; ++index) {
            PackageInfo info = packs.get(index);
            f_2.a(info, "p");
            // Flag 1 marks system apps, which are left out.
            boolean isSystemApp = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (!isSystemApp) {
               String label = info.applicationInfo.loadLabel(packageManager).toString();
               Drawable icon = info.applicationInfo.loadIcon(packageManager);
               f_2.a(icon, "icon");
               String packageName = info.applicationInfo.packageName;
               f_2.a(packageName, "p.applicationInfo.packageName");
               // Items keep the package manager's order; no sorting or duplicate removal is done.
               list.add(new AppListItem(icon, label, packageName));
            }
         }
      }

      return list;
   }

   public final MutableLiveData<List<AppListItem>> getAppList() {
      return this.appList;
   }
}
