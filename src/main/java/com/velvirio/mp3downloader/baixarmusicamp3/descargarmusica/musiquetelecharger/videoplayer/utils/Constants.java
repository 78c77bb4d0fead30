/*
 * Shared values: the API base URL, the client and ad identifiers sent to the search and the ad
 * SDK, key names for user fields, and the result list.
 */
package com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.utils;

import com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.pojo.Song;

import java.util.ArrayList;

public class Constants {
    public static final String URL = "https://api.soundcloud.com/";
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";

    public static final String USER_ID = "USER_ID";
    public static final String USER_FIRST_NAME = "USER_FIRST_NAME";
    public static final String USER_LAST_NAME = "USER_LAST_NAME";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_MOBILE = "USER_MOBILE";
    public static final String USER_EMAIL = "USER_EMAIL";
    public static final String USER_FCM = "USER_FCM";
    public static final String USER_IMEI = "USER_IMEI";

    public static final String S_ACCOUNT_ID = "YOUR_ACCOUNT_ID";
    public static final String S_APP_ID = "YOUR_APP_ID";

    /**
     * The only mutable member. MainActivity clears and refills it and passes this same list to
     * each adapter, so its contents last as long as the process.
     */
    public static ArrayList<Song> songs = new ArrayList<>();
}
