/*
 * Value holding one installed app's icon, label and package name, as listed for the user to pick.
 * The constructor rejects null for any field, and equals and hashCode both cover all three fields.
 */
package app.test.model;

import android.graphics.drawable.Drawable;

import f.l.b.f_2;

public final class AppListItem {
   public final Drawable icon;
   public final String name;
   public final String packageName;

   /**
    * Each argument must be non-null; a null one is passed to f_2.a with its parameter name, and
    * the following throw null raises a NullPointerException.
    */
   public AppListItem(Drawable icon, String name, String packageName) {
      if (icon == null) {
         f_2.a("icon");
         throw null;
      }
      if (name == null) {
         f_2.a("name");
         throw null;
      }
      if (packageName == null) {
         f_2.a("packageName");
         throw null;
      }
      this.icon = icon;
      this.name = name;
      this.packageName = packageName;
   }

   @Override
   public String toString() {
      return "AppListItem(icon=" + this.icon + ", name=" + this.name + ", packageName=" + this.packageName + ")";
   }

   @Override
   public int hashCode() {
      Drawable icon = this.icon;
      // Uses the 31-multiplier chain: for field hashes h1, h2, h3 the result is (h1*31 + h2)*31 +
      // h3, with a null field counting as 0.
      int result = (icon != null ? icon.hashCode() : 0) * 31;
      String name = this.name;
      result = (result + (name != null ? name.hashCode() : 0)) * 31;
      String packageName = this.packageName;
      return result + (packageName != null ? packageName.hashCode() : 0);
   }

   @Override
   public boolean equals(Object other) {
      // Identical references return true at once; otherwise a non-AppListItem is unequal, and an
      // AppListItem must match on icon, name and package name, each compared through f_2.a.
      if (this != other) {
         if (other instanceof AppListItem) {
            AppListItem item = (AppListItem)other;
            if (!f_2.a(this.icon, item.icon) || !f_2.a((Object)this.name, (Object)item.name) || !f_2.a((Object)this.packageName, (Object)item.packageName)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }
}
