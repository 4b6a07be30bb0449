/*
 * Tests Home's members-near-you list against the backend. Members are placed by calling
 * getNearByMembers with their coordinates. The signed-in member's position comes from a shadowed
 * GPS fix or from the saved Current Latitude and Longitude preferences, and the list is compared
 * with what the same API call returns. Further cases leave Home for Settings while the backend's
 * lock is held, and deny location permission to check that no list appears.
 */
package com.veltavex.hp.kingle.main.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veltavex.hp.kingle.KingleTest;
import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Activities.HomeActivity;
import com.veltavex.hp.kingle.main.Activities.OtherUserProfileActivity;
import com.veltavex.hp.kingle.main.Activities.ViewPicsActivity;
import com.veltavex.hp.kingle.main.Activities.ViewVideosActivity;
import com.veltavex.hp.kingle.main.Models.GetNearByMembersModels.UserDatum;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J6: Home shows the members near the device's location, featured and listed; a tap opens that profile (J7). */
public class HomeFragmentTest extends KingleTest {

    @Test
    public void membersNearYouAreShownAndATapOpensTheProfile() throws Exception {
        UserData me = register("Nora Near");
        UserData ann = register("Ann Near");
        UserData bob = register("Bob Near");
        ApiInterface api = ApiClient.getApiClient(app).create(ApiInterface.class);
        // The profile shows "3" kids from the two counts "1" and "2", and "Chess Football Tennis "
        // from the two favourites fields, with "select" not shown.
        api.createMyProfile(ann.getUserId(), "Ann Smith", "34", "Leeds", "", "Irish", "Married", "1", "2",
                "Football,select,Tennis", "Chess", "Likes walks").execute();
        // Calling getNearByMembers as each member records their position: the first is about
        // 0.0001 degrees from the searcher in each axis, the second about 0.1 away.
        api.getNearByMembers(ann.getUserId(), "-41.2001", "174.7001").execute();
        api.getNearByMembers(bob.getUserId(), "-41.3000", "174.8000").execute();
        List<UserDatum> near = api.getNearByMembers(me.getUserId(), "-41.2", "174.7").execute().body().getUserData();
        // The closer member is expected first in the server's answer.
        assertEquals(ann.getUserId(), near.get(0).getUserId());

        signIn(me);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-41.2);
        fix.setLongitude(174.7);
        // The shadowed LocationManager reports this fix as the last known GPS location, matching
        // the coordinates just queried.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        HomeActivity home = start(HomeActivity.class, null);

        RecyclerView list = home.findViewById(R.id.home_recyclerview);
        waitUntil(() -> list.getAdapter() != null);
        // every member is in the list, the farthest (the server's last) is featured
        assertEquals(near.size(), list.getAdapter().getItemCount());
        // The featured name is the last member in the server's list, while the list itself holds
        // every member.
        assertEquals(near.get(near.size() - 1).getUserName(), text(home, R.id.home_userName));
        assertEquals(app.getString(R.string.member_near_you), text(home, R.id.member_near_Text));
        // Measuring and laying out the list by hand creates its rows, so position 0 has a view
        // holder to read and click.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 400);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Ann Near", ((TextView) row.itemView.findViewById(R.id.home_row_userName)).getText().toString());

        click(row.itemView);
        Activity profile = follow(home);
        assertEquals(OtherUserProfileActivity.class, profile.getClass());
        assertEquals("Ann Near", text(profile, R.id.toolbar_tv));
        assertEquals("Ann Smith", text(profile, R.id.profile_name));
        assertEquals("Leeds", text(profile, R.id.profile_location));
        assertEquals("Married", text(profile, R.id.profile_maritual_status));
        assertEquals("3", text(profile, R.id.profile_kids));
        assertEquals("Chess Football Tennis ", text(profile, R.id.profile_kids_favorites));

        click(profile.findViewById(R.id.profile_viewPics));
        // nextStarted reads the intent the profile started without following it, so both buttons
        // can be checked from the same profile.
        Intent pics = nextStarted(profile);
        assertEquals(ViewPicsActivity.class.getName(), pics.getComponent().getClassName());
        assertEquals(ann.getUserId(), pics.getStringExtra("UserId_for_image"));
        click(profile.findViewById(R.id.profile_viewVideo));
        Intent videos = nextStarted(profile);
        assertEquals(ViewVideosActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals(ann.getUserId(), videos.getStringExtra("UserId_for_Video"));
    }

    /** The drawer's profile opened before the members near you arrive: their answer finds the list gone. */
    @Test
    public void leavingBeforeTheMembersArriveIsSafe() throws Exception {
        signIn(register("Lea Leaving"));
        // Coordinates saved in preferences give Home a position to send.
        new MySharedPreference().putStringSharedPref(app, "Current Latitude", "10.1");
        new MySharedPreference().putStringSharedPref(app, "Current Longitude", "10.1");
        HomeActivity home;
        // While this thread holds the backend's monitor the answer cannot be sent, so Home is left
        // for Settings before the member list arrives.
        synchronized (backend()) { // the backend answers under its lock: the answer waits until Home is left
            home = start(HomeActivity.class, null);
            ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.settings, 0);
            idle();
        }
        // Once the lock is released the answer reaches a screen whose list is gone; the test
        // passes if nothing throws and the settings view stays shown.
        Thread.sleep(500); // the answer arrives
        idle();
        assertTrue(home.findViewById(R.id.myVideos_Linear).isShown());
    }

    /** Without location permission no location is sent and Home asks for the permissions. */
    @Test
    public void withoutLocationPermissionHomeAsksForIt() throws Exception {
        signIn(register("Pia Private"));
        new MySharedPreference().putStringSharedPref(app, "Current Latitude", "10.2");
        new MySharedPreference().putStringSharedPref(app, "Current Longitude", "10.2");
        // Both location permissions are denied, so Home is expected to send no position.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = start(HomeActivity.class, null);
        assertEquals("Permission not allowed", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500); // an answer would arrive
        idle();
        // After giving any answer time to arrive, the list still has no adapter.
        assertNull(((RecyclerView) home.findViewById(R.id.home_recyclerview)).getAdapter());
    }

    @Test
    public void withoutADeviceFixTheLastSavedLocationIsSent() throws Exception {
        UserData me = register("Sam Saved");
        UserData cat = register("Cat Saved");
        ApiInterface api = ApiClient.getApiClient(app).create(ApiInterface.class);
        // The other member is placed about 0.0001 degrees from the saved coordinates in each axis.
        api.getNearByMembers(cat.getUserId(), "64.1001", "-21.9001").execute();
        signIn(me);
        // No GPS fix is shadowed in this test, so the saved coordinates are the only position
        // available to Home.
        new MySharedPreference().putStringSharedPref(app, "Current Latitude", "64.1");
        new MySharedPreference().putStringSharedPref(app, "Current Longitude", "-21.9");

        HomeActivity home = start(HomeActivity.class, null);
        RecyclerView list = home.findViewById(R.id.home_recyclerview);
        waitUntil(() -> list.getAdapter() != null);
        // The same query run directly gives the reference list: the other member should be
        // nearest, and the sizes should match.
        List<UserDatum> near = api.getNearByMembers(me.getUserId(), "64.1", "-21.9").execute().body().getUserData();
        assertEquals(cat.getUserId(), near.get(0).getUserId());
        assertEquals(near.size(), list.getAdapter().getItemCount());
        // With members found, the featured member's view-profile control is shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_viewProfile).getVisibility());
    }
}
