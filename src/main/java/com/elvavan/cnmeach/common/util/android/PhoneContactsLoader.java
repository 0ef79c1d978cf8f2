/*
 * Collects phone contacts into User objects in a background task and hands them to a listener.
 * loadContacts starts a ContactsLoadTask, which reads several SIM and legacy phone URIs first and
 * then the contacts provider, adding everything to one shared list. An entry is skipped when the
 * list already contains an equal User. Any exception discards the whole list, and the listener
 * then gets onError instead of onLoadFinish.
 */
package com.elvavan.cnmeach.common.util.android;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

public class PhoneContactsLoader {
    /**
     * Both callbacks come from the task's onPostExecute, and for each load exactly one of them
     * fires, provided a listener was given.
     */
    public static interface ContactsLoadListener {
        public void onLoadFinish(ArrayList<User> users);
        
        public void onError();
    }
    
    private static PhoneContactsLoader instance;
    
    /**
     * Created lazily on the first call, with no locking, and shared by every later caller.
     */
    public static PhoneContactsLoader getInstance() {
        if(null == instance) {
            instance = new PhoneContactsLoader();
        }
        return instance;
    }
    
    /**
     * Each call starts a new task, which keeps the activity until it finishes.
     */
    public void loadContacts(Activity activity, ContactsLoadListener listener) {
        new ContactsLoadTask(activity, listener).execute();
    }
    
    /**
     * Walks every contact row, and for each contact with a phone number runs a second query for
     * its phone rows, filtered by contact_id. Each number becomes a User whose phone and jid are
     * the number and whose nick is the display name.
     */
    private void loadContactsFromProvider(Activity activity, ArrayList<User> result) {
        Uri uri = Uri.parse("content://com.android.contacts/contacts");
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        // When the contacts cursor is empty the loop is skipped, and the cursor is still closed
        // afterwards.
        if(cursor.moveToFirst()) {
            int idIdx = cursor.getColumnIndex("_id");
            int namIdx = cursor.getColumnIndex("display_name");
            do {
                String contactId = cursor.getString(idIdx);
                String displayName = cursor.getString(namIdx);
                
                //查看这个用户是否有电话号码

                int hasPhone = cursor.getInt(cursor.getColumnIndex("has_phone_number"));  
                // A has_phone_number value above zero marks a contact with at least one number.
                if(hasPhone > 0) {
                     //根据CONTACT_ID找到他所有的电话号码

                     Uri PhoneURI = Uri.parse("content://com.android.contacts/data/phones");
                     Cursor phoneCursor =activity.getContentResolver().query(PhoneURI, null, "contact_id = " + contactId, null, null);  
                     phoneCursor.moveToFirst();  
                     do {
                         String phone = phoneCursor.getString(phoneCursor.getColumnIndex("data1")); 
                      
                           User user = new User();
                           user.setPhone(phone);
                           // displayName is reused across this contact's numbers, so an unnamed
                           // contact with numbers A and B gets nick A for both Users.
                           if (TextUtils.isEmpty(displayName))
                               displayName = phone;
                           user.setNick(displayName);
                           user.setJid(phone);
                       // contains compares with User.equals and scans the whole list each time, so
                       // this check costs more as the list grows.
                       if(!result.contains(user)) {
                           result.add(user);
                       }
                     }while(phoneCursor.moveToNext());  
                     phoneCursor.close();  
                  }  
                
            } while(cursor.moveToNext());
        }
        cursor.close();
    }
    
    /**
     * Queries five URIs in turn into the same list; because existing entries are skipped, a number
     * found in an earlier source keeps that source's name.
     */
    private void loadSimContacts(Activity activity, ArrayList<User> all) {
        loadContactsFromUri(activity,
                "content://icc/adn", all);
        loadContactsFromUri(activity,
                "content://sim/adn", all);
         
        loadContactsFromUri(activity,
                "content://icc/fdn", all);
        loadContactsFromUri(activity,
                "content://sim/fdn", all);
        loadContactsFromUri(activity,
                "content://contacts/phones", all);
    }
    
    /**
     * Reads the name and number columns from every row of the given URI; a null cursor leaves the
     * list unchanged.
     */
    private void loadContactsFromUri(Activity activity, String uriStr, ArrayList<User> result) {
        User user = null;

        // The Intent only turns the string into a Uri; nothing is started with it.
        final Intent intent = new Intent();
        intent.setData(Uri.parse(uriStr));
        final Uri intentUri = intent.getData();
        Cursor cursor = activity
                .getContentResolver()
                .query(intentUri,
                        null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // 取得联系人名字
                int nameFieldColumnIndex = cursor
                        .getColumnIndex("name");
                String name = cursor.getString(nameFieldColumnIndex);
                // 取得电话号码
                int numberFieldColumnIndex = cursor
                        .getColumnIndex("number");
                String number = cursor.getString(numberFieldColumnIndex);

                user = new User();
                user.setPhone(number);
                // An empty name falls back to the number, as in the provider loader.
                if (TextUtils.isEmpty(name))
                    name = number;
                
                user.setNick(name);
                user.setJid(number);
                
                if(!result.contains(user)) {
                    result.add(user);
                }
            }
            cursor.close();
        }
    
        
    }

    /**
     * Holds the activity only for its content resolver, and hands the background result to the
     * listener once loading ends.
     */
    private class ContactsLoadTask extends AsyncTask<Void, Void, ArrayList<User>> {
        private Activity activity;
        private ContactsLoadListener listener;
        
        public ContactsLoadTask(Activity activity, ContactsLoadListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        protected ArrayList<User> doInBackground(Void... params) {
            ArrayList<User> result = new ArrayList<User>();
            // SIM and legacy sources are read first, so their entries win over matching entries
            // from the contacts provider.
            try {
                loadSimContacts(activity, result);
                loadContactsFromProvider(activity, result);
            } catch (Exception e) {
                e.printStackTrace();
                // null is the failure signal that onPostExecute checks; any results gathered
                // before the exception are dropped.
                result = null;
            }
            return result;
        }
        
        @Override
        protected void onPostExecute(ArrayList<User> result) {
            super.onPostExecute(result);
            // With no listener the result is simply dropped.
            if(null != listener) {
                if(null != result) {
                    listener.onLoadFinish(result);
                } else {
                    listener.onError();
                }
            }
        }
        
    }
}
