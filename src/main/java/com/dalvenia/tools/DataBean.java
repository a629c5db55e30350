/*
 * Plain holder for three numeric fields, filled from JSON by objectFromData.
 */
package com.dalvenia.tools;

import com.google.gson.Gson;

public class DataBean {

    private long player_id;
    private int last_login_time;
    private int is_bind_phone;

    public long getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(long player_id) {
        this.player_id = player_id;
    }

    public int getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(int last_login_time) {
        this.last_login_time = last_login_time;
    }

    public int getIs_bind_phone() {
        return is_bind_phone;
    }

    public void setIs_bind_phone(int is_bind_phone) {
        this.is_bind_phone = is_bind_phone;
    }

    /**
     * Makes a new Gson on each call and matches JSON keys to the field names exactly, so
     * {"player_id":5,"is_bind_phone":1} sets those two fields; keys absent from the text leave
     * their fields at zero.
     */
    public static DataBean objectFromData(String str) {
        Gson gson = new Gson();

        return gson.fromJson(str,DataBean.class);
    }
}
