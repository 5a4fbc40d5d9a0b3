/*
 * Encodes text for API requests: UTF-8 bytes first, then Base64.
 */
package com.belsano.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The object whose fields start every API request (Methods.getAPIRequest turns a new one into JSON).
 */
public class API {

    // THIS METHOD USE FOR ENCODE THE REQUEST JSON, SENT AS THE FORM FIELD "data"
    public static String toBase64(String text) {
        // NO_WRAP adds no line breaks, so the value stays on one line.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
