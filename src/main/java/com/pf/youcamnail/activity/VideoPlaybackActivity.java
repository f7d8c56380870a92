package com.pf.youcamnail.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.networkmanager.database.BeautyFilmMetadata;

import java.util.ArrayList;

/**
 * The beauty tip film player, opened by BeautyFilmAdapter for a YouTube film with the film
 * ("INTENT_KEY_FILM_METADATA") and its category's films ("INTENT_KEY_FILM_METADATA_LIST"). It
 * shows the film's title, plays it, and lists the category's other films; a tap plays that one.
 * YouTube's player SDK can't be had: a plain VideoView on the film's link stands in for it.
 */
public class VideoPlaybackActivity extends BaseActivity {
    private ArrayList<BeautyFilmMetadata> films;
    private final ArrayList<BeautyFilmMetadata> otherFilms = new ArrayList<>();
    private ArrayAdapter<String> otherTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_playback);

        films = getIntent().getParcelableArrayListExtra("INTENT_KEY_FILM_METADATA_LIST");
        otherTitles = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.videoPlaybackFilmList);
        list.setAdapter(otherTitles);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                play(otherFilms.get(position));
            }
        });

        play((BeautyFilmMetadata) getIntent().getParcelableExtra("INTENT_KEY_FILM_METADATA"));
    }

    private void play(BeautyFilmMetadata film) {
        ((TextView) findViewById(R.id.videoPlaybackTitle)).setText(film.getTitle());
        VideoView player = (VideoView) findViewById(R.id.videoPlaybackPlayer);
        player.setVideoURI(Uri.parse(film.getLink().toString()));
        player.start();

        otherFilms.clear();
        otherTitles.clear();
        for (BeautyFilmMetadata other : films) {
            if (!other.equals(film)) {
                otherFilms.add(other);
                otherTitles.add(other.getTitle());
            }
        }
    }
}
