package com.veltavex.hp.kingle.main.Models.InviteFriendsModels;

import java.io.Serializable;

/**
 * One phone contact. It travels in a Bundle inside SearchContactBundleModel, so it is
 * Serializable. The phone comes first in the constructor.
 */
public class InviteFriendsRowModel implements Serializable {

    /**
     * Every field must stay Serializable, or writing this row into the Bundle fails at runtime.
     */
    private String phone;

    private String name;

    /**
     * Both parameters are Strings, so swapped arguments still compile and show the number as the
     * name.
     */
    public InviteFriendsRowModel(String phone, String name) {
        this.phone = phone;
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
