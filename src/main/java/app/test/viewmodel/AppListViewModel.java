package app.test.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import app.test.model.AppListItem;

import b.a.b1;
import b.a.b_2;
import b.a.k0;
import b.a.l;
import b.a.s;
import b.a.x0;

import d.n.p;

import f.j.e_2;
import f.j.g_2;
import f.l.b.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app list and the selected app as observable values; loading starts in the constructor.
 */
public final class AppListViewModel extends d.n.a {
   public final Context context;
   public final p<List<AppListItem>> appList;
   public final p<AppListItem> selectedItem;

   public AppListViewModel(Application application) {
      super(application);
      // This check runs after super(application), so the superclass has already received the
      // value.
      if (application == null) {
         f_2.a("application");
         throw null;
      }
      Application app = this.c();
      f_2.a(app, "getApplication<Application>()");
      // The application context outlives activities, so keeping it here ties this view model to no
      // single screen.
      this.context = app.getApplicationContext();
      this.selectedItem = new p<>();
      this.appList = new p<>();
      // Launch the app list loading coroutine.
      k0 scope = k0.e;
      LoadAppsListCoroutine block = new LoadAppsListCoroutine(this, null);
      g_2 emptyContext = g_2.e;
      s start = s.DEFAULT;
      if (emptyContext == null) {
         f_2.a("context");
         throw null;
      }
      if (start == null) {
         f_2.a("start");
         throw null;
      }
      e_2 coroutineContext = l.a(scope, emptyContext);
      b_2 coroutine;
      if (start.a()) {
         coroutine = new x0(coroutineContext, block);
      } else {
         coroutine = new b1(coroutineContext, true);
      }
      coroutine.a(start, coroutine, block);
   }

   public final p<AppListItem> getSelectedItem() {
      return this.selectedItem;
   }

   public final void selectItem(AppListItem appListItem) {
      if (appListItem == null) {
         f_2.a("appListItem");
         throw null;
      }
      // Null is rejected before it can become the selected item.
      this.selectedItem.a(appListItem);
   }

   /**
    * Returns a new list in getInstalledPackages order; it is empty when there is no context or
    * package manager. Label and icon are loaded per package, so the cost grows with the number of
    * installed packages.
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
         // Flags 0 asks only for basic PackageInfo; applicationInfo is all that is read.
         List<PackageInfo> packs = packageManager.getInstalledPackages(0);
         f_2.a(packs, "packs");
         int size = packs.size();

         for(int index = 0; index < size; ++index) {
            PackageInfo info = packs.get(index);
            f_2.a(info, "p");
            // Flag 1 marks system apps, which are left out.
            boolean isSystemApp;
            if ((info.applicationInfo.flags & 1) != 0) {
               isSystemApp = true;
            } else {
               isSystemApp = false;
            }

            if (!isSystemApp) {
               String label = info.applicationInfo.loadLabel(packageManager).toString();
               Drawable icon = info.applicationInfo.loadIcon(packageManager);
               f_2.a(icon, "icon");
               String packageName = info.applicationInfo.packageName;
               f_2.a(packageName, "p.applicationInfo.packageName");
               list.add(new AppListItem(icon, label, packageName));
            }
         }
      }

      return list;
   }

   public final p<List<AppListItem>> getAppList() {
      return this.appList;
   }
}
