/*
 * The center's signed-in user, as the sign-in reply gives it.
 */
package com.valvobex.center.bean;

import org.json.JSONObject;

public class User {
    private final String uid;
    private int age;

    public User(JSONObject data) {
        uid = data.optString("uid");
        age = data.optInt("age");
    }

    public String getUid() {
        return uid;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
