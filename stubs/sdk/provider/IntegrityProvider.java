package sdk.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the integrity provider that the SDK inside a tested app serves as
 * <package>.integrityprovider. It keeps the rows inserted into it and answers a query on INTEGRITY
 * with them, oldest first.
 */
public final class IntegrityProvider extends ContentProvider {
   private static final String[] COLUMNS = {"user_created", "config_downloaded", "enabled_collectors", "data_sent", "realtime_data_sent"};
   private final List<Object[]> rows = new ArrayList<>();

   @Override
   public boolean onCreate() {
      return true;
   }

   @Override
   public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      if (!"INTEGRITY".equals(uri.getLastPathSegment())) {
         return null;
      }
      MatrixCursor cursor = new MatrixCursor(COLUMNS);
      for (Object[] row : rows) {
         cursor.addRow(row);
      }
      return cursor;
   }

   @Override
   public synchronized Uri insert(Uri uri, ContentValues values) {
      Object[] row = new Object[COLUMNS.length];
      for (int i = 0; i < COLUMNS.length; i++) {
         row[i] = values.get(COLUMNS[i]);
      }
      rows.add(row);
      return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
   }

   @Override
   public String getType(Uri uri) {
      return null;
   }

   @Override
   public int delete(Uri uri, String selection, String[] selectionArgs) {
      return 0;
   }

   @Override
   public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      return 0;
   }
}
