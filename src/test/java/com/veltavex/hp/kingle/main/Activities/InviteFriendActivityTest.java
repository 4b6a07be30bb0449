/*
 * Tests the invite-friends screens against a fake contacts provider registered under the
 * com.android.contacts authority. Contacts are inserted as a raw contact plus a name row and a
 * phone row, and are read back by the screens as a contacts list and as per-contact phone queries.
 * The main test checks that a row's invite button opens an sms: URI for that row's number, then
 * drives the search screen's autocomplete and checks the invite intent for the picked contact.
 * Other tests cover an empty contacts list and an error answer on the search screen. The search
 * screen is built by hand so its window can be marked visible and focused, and it is torn down
 * after each test.
 */
package com.veltavex.hp.kingle.main.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.InviteFriendsModels.InviteFriendsRowModel;
import com.veltavex.hp.kingle.main.Models.InviteFriendsModels.SearchContactBundleModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J23: the phone's contacts listed, one found by name and invited by SMS at that contact's number. */
public class InviteFriendActivityTest extends KingleTest {

    /**
     * Kept across the test so closeSearch can pause, stop and destroy the hand-built search
     * screen; null in tests that never build it.
     */
    private ActivityController<SearchByNameActivity> searchScreen;

    @After
    public void closeSearch() {
        // Cleared on every test, even when no screen was built, so the visibility switch set for
        // the drop-down does not carry into later tests.
        System.clearProperty("robolectric.areWindowsMarkedVisible");
        if (searchScreen != null) searchScreen.pause().stop().destroy();
    }

    @Test
    public void contactsListedAndOneFoundByNameIsInvitedBySmsAtItsNumber() throws Exception {
        // Must run before any contact is added, because addContact goes through the content
        // resolver to this provider.
        Robolectric.setupContentProvider(DeviceContacts.class, "com.android.contacts");
        addContact("Anna Bell", "5551234");
        addContact("Carl Dunn", "5559876");
        signIn(register("Inviter"));

        InviteFriendActivity invite = start(InviteFriendActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the screen reads contacts after 1 s
        RecyclerView rows = invite.findViewById(R.id.recyclerview_invitefriends);
        // Both contacts have a number, so both are listed; their order is not assumed, which is
        // why the expected SMS number is chosen from the name shown in row 0.
        waitUntil(() -> rows.getChildCount() == 2);
        View row = rows.getChildAt(0);
        String name = ((android.widget.TextView) row.findViewById(R.id.invitefrd_profileName)).getText().toString();
        click(row.findViewById(R.id.invitefrd_status));
        assertEquals(name.equals("Anna Bell") ? "sms:5551234" : "sms:5559876", nextStarted(invite).getDataString());

        click(invite.findViewById(R.id.invitefrnd_search));
        // The host shows the screen's window and gives it focus, which the suggestion drop-down needs.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        // setup runs the lifecycle through to resumed, and windowFocusChanged(true) gives the
        // focus the popup needs; the screen is built from the intent the invite screen just
        // started.
        searchScreen = Robolectric.buildActivity(SearchByNameActivity.class, nextStarted(invite)).setup().windowFocusChanged(true);
        SearchByNameActivity search = searchScreen.get();
        AutoCompleteTextView field = search.findViewById(R.id.search_autoCompleteTextView);
        // Pressing invite with no contact picked gives a toast, not an intent.
        click(search.findViewById(R.id.search_contact_btn));
        assertEquals(app.getString(R.string.no_friend_selected), ShadowToast.getTextOfLatestToast());

        field.requestFocus();
        // Among "Anna Bell" and "Carl Dunn", only the first contains "an", so exactly one
        // suggestion is expected.
        field.setText("an");
        waitUntil(field::isPopupShowing);
        assertEquals(1, field.getAdapter().getCount());
        field.setListSelection(0);
        field.performCompletion();   // the suggestion picked
        // The picked suggestion fills the field as the name, two spaces, a colon, two spaces and
        // the number.
        assertEquals("Anna Bell  :  5551234", field.getText().toString());

        click(search.findViewById(R.id.search_contact_btn));
        Intent sms = nextStarted(search);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:5551234", sms.getDataString());
        // Only the start of the body is checked, so any text after the invite message may vary.
        assertTrue(sms.getStringExtra("sms_body").startsWith(app.getString(R.string.message_to_invite_friend)));
    }

    @Test
    public void noContactsShowsTheNotice() throws Exception {
        Robolectric.setupContentProvider(DeviceContacts.class, "com.android.contacts");
        signIn(register("Lonely Inviter"));
        start(InviteFriendActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no contacts inserted, the screen reports the no_data message in a dialog.
        assertEquals(app.getString(R.string.no_data), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void anErrorAnswerToTheUnreadCountIsShown() throws Exception {
        signIn(register("Badge Error"));
        serverAnswersErrors();
        // An empty SearchContactBundleModel under the extra key the screen reads lets it start
        // without any contacts.
        start(SearchByNameActivity.class, new Intent().putExtra("Search_Contact_bundle",
                new SearchContactBundleModel(new ArrayList<InviteFriendsRowModel>())));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.request_not_found), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** A contact saved as the phone's contacts app saves one: a raw contact, its name row, its phone row. */
    private void addContact(String name, String number) {
        ContentResolver resolver = app.getContentResolver();
        // The provider answers a raw-contact insert with a URI ending in the new 1-based id, which
        // parseId reads back; the first contact gets id 1.
        long id = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, new ContentValues()));
        ContentValues values = new ContentValues();
        values.put(Data.RAW_CONTACT_ID, id);
        values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        values.put(StructuredName.DISPLAY_NAME, name);
        resolver.insert(Data.CONTENT_URI, values);
        // StructuredName.DISPLAY_NAME and Phone.NUMBER are both the DATA1 column, so reusing the
        // values replaces the name with the number while RAW_CONTACT_ID carries over.
        values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        values.put(Phone.NUMBER, number);
        resolver.insert(Data.CONTENT_URI, values);
    }

    /** The device's contacts provider, as far as the app reads it: contacts and their phone rows. */
    public static class DeviceContacts extends ContentProvider {
        /**
         * A contact's position in the list is its id minus one, which insert relies on to find it;
         * name and number stay null until their data rows arrive.
         */
        private final List<String[]> contacts = new ArrayList<>();   // id, display name, number

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (uri.equals(RawContacts.CONTENT_URI)) {
                // Ids are sequential and 1-based: the second insert adds {"2", null, null} and
                // returns a URI ending in 2.
                contacts.add(new String[] {String.valueOf(contacts.size() + 1), null, null});
                return ContentUris.withAppendedId(uri, contacts.size());
            }
            // Any other URI is taken as a data row: RAW_CONTACT_ID picks the contact, and the MIME
            // type decides whether DATA1 fills the name slot or the number slot.
            String[] contact = contacts.get(values.getAsInteger(Data.RAW_CONTACT_ID) - 1);
            boolean isName = StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(Data.MIMETYPE));
            contact[isName ? 1 : 2] = values.getAsString(Data.DATA1);
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Phone.CONTENT_URI is answered as a phone lookup; any other URI is answered as the
            // contacts list.
            boolean phones = uri.equals(Phone.CONTENT_URI);
            MatrixCursor cursor = new MatrixCursor(phones ? new String[] {Phone.NUMBER}
                    : new String[] {Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
            for (String[] contact : contacts) {
                // HAS_PHONE_NUMBER is 1 when a number was stored and 0 otherwise; a phone query
                // returns the number only for the contact whose id equals args[0], so phone
                // queries need a non-null selection argument.
                if (!phones) cursor.addRow(new Object[] {contact[0], contact[1], contact[2] == null ? 0 : 1});
                else if (contact[0].equals(args[0]) && contact[2] != null) cursor.addRow(new Object[] {contact[2]});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Nothing to set up; true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing and report zero rows affected.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
