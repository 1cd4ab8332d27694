/*
 * Holds a horoscope reply as strings: the reading at the top level and a nested Meta. There are no
 * setters or constructors, so the values arrive only through deserialization and are read by
 * getters.
 */
package com.seltatix.zodiacsign.Models;

/**
 * Reply of GET horoscope/&lt;sign&gt;/&lt;day&gt;: the reading and its meta, filled by Gson.
 */
public class HoroscopeResponse {
    private String horoscope;
    private Meta meta;

    public String getHoroscope() {
        return horoscope;
    }

    public Meta getMeta() {
        return meta;
    }

    /**
     * Static, so Gson can build it without an outer instance. Intensity is kept as text, such as
     * "37%", not as a number.
     */
    public static class Meta {
        private String intensity;
        private String keywords;
        private String mood;

        public String getIntensity() {
            return intensity;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getMood() {
            return mood;
        }
    }
}
