/*
 * A RecyclerView adapter over a list of Song values. onCreateViewHolder inflates row_song and
 * caches its two text views in a ViewHolder. onBindViewHolder fills those views from the Song at
 * that position, turning a duration in thousandths of a second and a size in bytes into readable
 * text.
 */
package com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.R;
import com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.controls.CTextView;
import com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.pojo.Song;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the songs it is given: the title, then the duration as m:ss and the size in MB.
 */
public class SongsAdapter extends RecyclerView.Adapter<SongsAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<Song> songs;

    public SongsAdapter(Activity activity, ArrayList<Song> songs) {
        this.activity = activity;
        // Stores the given list itself, not a copy, so later changes to it show up once the
        // adapter is notified.
        this.songs = songs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_song, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Song song = songs.get(position);
        // Gives whole seconds, because integer division drops the leftover thousandths, so 215999
        // becomes 215.
        long seconds = song.duration / 1000;
        holder.title.setText(song.title);
        // Locale.US keeps a point as the decimal mark. For example, 215 seconds prints as 3:35 and
        // 5242880 bytes as 5.00 MB.
        holder.details.setText(String.format(Locale.US, "%d:%02d  %.2f MB", seconds / 60, seconds % 60,
                song.original_content_size / (1024f * 1024f)));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CTextView title;
        final CTextView details;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            details = itemView.findViewById(R.id.tv_details);
        }
    }
}
