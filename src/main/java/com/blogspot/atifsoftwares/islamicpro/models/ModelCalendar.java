/*
 * Holds four string values for one calendar entry, filled by the four-argument constructor or the
 * setters and returned unchanged by the matching getters; no value is checked or converted.
 */
package com.blogspot.atifsoftwares.islamicpro.models;

public class ModelCalendar {

    /**
     * These fields are package-private, so classes in the same package can read or change them
     * directly, bypassing the setters.
     */
    String gDate, hDate, gWeekDayName,hMonthNameEn;

    /**
     * Leaves all four fields null until a setter assigns them.
     */
    public ModelCalendar() {
    }

    public ModelCalendar(String gDate, String hDate, String gWeekDayName, String hMonthNameEn) {
        this.gDate = gDate;
        this.hDate = hDate;
        this.gWeekDayName = gWeekDayName;
        this.hMonthNameEn = hMonthNameEn;
    }

    public String getgDate() {
        return gDate;
    }

    public void setgDate(String gDate) {
        this.gDate = gDate;
    }

    public String gethDate() {
        return hDate;
    }

    public void sethDate(String hDate) {
        this.hDate = hDate;
    }

    public String getgWeekDayName() {
        return gWeekDayName;
    }

    public void setgWeekDayName(String gWeekDayName) {
        this.gWeekDayName = gWeekDayName;
    }

    public String gethMonthNameEn() {
        return hMonthNameEn;
    }

    public void sethMonthNameEn(String hMonthNameEn) {
        this.hMonthNameEn = hMonthNameEn;
    }
}
