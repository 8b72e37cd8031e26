package thumbnail;

import android.database.Cursor;
import android.net.Uri;

interface MediaQuerier {
  Cursor query(Uri uri);
}
