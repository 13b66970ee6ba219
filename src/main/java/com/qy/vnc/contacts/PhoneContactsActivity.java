/*
 * Shows the phone's contacts as name and number. One query to the contacts provider, sorted by the
 * primary sort key, is copied into maps for a two-line SimpleAdapter; when nothing comes back, the
 * no-data error page is shown.
 */
package com.qy.vnc.contacts;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机通讯录: the phone's own contacts (name and number), read from the contacts provider.
 */
public class PhoneContactsActivity extends NewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_common_list);
        setTitleText("手机通讯录");
        List<Map<String, String>> list = new ArrayList<>();
        // Phone.CONTENT_URI returns one row per number, so a contact with two numbers appears
        // twice. Reading needs the contacts permission.
        Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.SORT_KEY_PRIMARY);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<>();
                // Indexes 0 and 1 follow the projection order: name, then number.
                map.put("name", cursor.getString(0));
                map.put("phone", cursor.getString(1));
                list.add(map);
            }
            // Closed once every row has been copied, since the maps keep the values.
            cursor.close();
        }
        // A null cursor also ends here, so a failed query shows the same no-data page.
        if (list.size() == 0) {
            showNoDataError();
            return;
        }
        ((ListView) findViewById(R.id.listview)).setAdapter(new SimpleAdapter(this, list, android.R.layout.simple_list_item_2,
                new String[]{"name", "phone"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
