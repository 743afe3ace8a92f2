package com.PublicLibs.Realview;

import java.io.Serializable;

/**
 * A camera that registered with the cloud under a Wi-Fi setup token: its UMID and its key.
 */
public class QueryToken implements Serializable {
    public String uid;
    public String pk;

    @Override
    public String toString() {
        // pk is left out, so printing a token doesn't show the key.
        return "QueryToken{uid=" + uid + "}";
    }
}
