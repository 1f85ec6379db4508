/*
 * The center's signed-in user, as the sign-in reply gives it.
 */
package com.valvobex.center.bean;

import org.json.JSONObject;

public class User {
    private final String uid;
    private final String name;
    private int age;

    public User(JSONObject data) {
        uid = data.optString("uid");
        name = data.optString("name");
        age = data.optInt("age");
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
