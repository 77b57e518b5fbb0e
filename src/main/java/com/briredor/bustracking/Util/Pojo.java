/*
 * Value holder used in two shapes. The two-string constructor fills the bus fields that
 * SpinnerAdapter reads, and the four-argument one fills the message fields. The string getters of
 * the shape that was not filled return null.
 */
package com.briredor.bustracking.Util;

// One bus of the school, or one message row..
public class Pojo {

    String busid, routename;
    int id;
    String message, date, time;

    public Pojo(String busid, String routename) {
        this.busid = busid;
        this.routename = routename;
    }

    public Pojo(int id, String message, String date, String time) {
        this.id = id;
        this.message = message;
        this.date = date;
        this.time = time;
    }

    public String getBusid() {
        return busid;
    }

    public String getRoutename() {
        return routename;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
