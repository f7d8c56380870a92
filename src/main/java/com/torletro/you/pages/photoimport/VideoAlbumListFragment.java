package com.torletro.you.pages.photoimport;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torletro.you.AppResources;

import java.util.ArrayList;

/**
 * Lists the video albums passed in its arguments and forwards taps to the host's listener.
 */
public class VideoAlbumListFragment extends AlbumListBaseFragment {

    private static final String logTag = VideoAlbumListFragment.class.getSimpleName();
    private ListView listView;
    private ArrayList<VideoItem> albums;
    private VideoAlbumAdapter adapter;
    private VideoSelectListener listener;

    public interface VideoSelectListener {
        void onAlbumSelected(VideoItem album);
    }

    @Override
    public String getTitle() {
        // The class name serves as the title, which the host uses as the fragment tag.
        return logTag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(AppResources.layout.u_fragment_album_list, container, false);
        // onAttach runs before this and builds the adapter. It is null when the fragment got no
        // arguments.
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter displays.
                listener.onAlbumSelected(albums.get(position));
            }
        });

        return listView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must be a VideoImportActivity, or this cast throws.
        listener = ((VideoImportActivity)activity).createAlbumListener();

        Bundle args = getArguments();
        if(args != null) {
            // The key matches the one VideoImportActivity.showAlbumList puts. The list is null
            // there until loading has finished.
            albums = (ArrayList<VideoItem>) args.getSerializable("AlbumListFragment.albums");
            adapter = new VideoAlbumAdapter(activity, AppResources.layout.u_album_list, albums);
        }
    }
}
