/*
 * Holds one search result's title, artwork, stream address, duration and size, which MainActivity
 * fills field by field; the @SerializedName keys match the JSON keys it reads. songList, SongsPOJO
 * and SongDeserializer form a Gson path that turns a collection array into a list.
 */
package com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.pojo;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Song {
    @SerializedName("collection")
    public ArrayList<SongsPOJO> songList = new ArrayList<>();
    @SerializedName("title")
    public String title;
    @SerializedName("artwork_url")
    public String artwork_url;
    @SerializedName("duration")
    public long duration;

    @SerializedName("stream_url")
    public String stream_url;
    @SerializedName("original_content_size")
    public long original_content_size;

    public static class SongsPOJO {
    }

    /**
     * Returns null for a null element; a non-array input, or a non-object entry inside the loop,
     * makes Gson's getAsJsonArray or getAsJsonObject throw IllegalStateException.
     */
    public static class SongDeserializer implements JsonDeserializer<List<SongsPOJO>> {

        @Override
        public List<SongsPOJO> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            if (json == null)
                return null;
            ArrayList<SongsPOJO> al = new ArrayList<>();
            // Keep only entries that carry a title
            for (JsonElement e : json.getAsJsonArray()) {
                if (e.getAsJsonObject().has("title"))
                    al.add(context.deserialize(e, SongsPOJO.class));
                else
                    Log.i("TAG", "deserialize: skipped");
            }
            // Logs the input count against the kept count: 5 entries with 2 lacking a title log 5
            // - 3.
            Log.i("TAG", "deserialize: " + json.getAsJsonArray().size() + " - " + al.size());
            return al;
        }
    }
}
