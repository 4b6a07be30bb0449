/*
 * Wraps a list of invite-friend rows in one Serializable object; the constructor keeps the
 * caller's list itself, not a copy, so later changes to that list show here.
 */
package com.veltavex.hp.kingle.main.Models.InviteFriendsModels;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchContactBundleModel implements Serializable {
    private ArrayList<InviteFriendsRowModel> al;

    public SearchContactBundleModel(ArrayList<InviteFriendsRowModel>al) {

        this.al = al;

    }

    public ArrayList<InviteFriendsRowModel> getAl() {
        return al;
    }

    public void setAl(ArrayList<InviteFriendsRowModel> al) {
        this.al = al;
    }
}
