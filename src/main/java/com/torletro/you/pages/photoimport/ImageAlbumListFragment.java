/*
 * Shows a list of image albums passed in the fragment arguments under "AlbumListFragment.albums"
 * and reports a tapped album to a listener created by the host PhotoImportActivity. onAttach runs
 * before onCreateView in the fragment lifecycle, so it reads the list and builds the adapter
 * first. onCreateView then installs that adapter on the inflated ListView.
 */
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

public class ImageAlbumListFragment extends AlbumListBaseFragment {

    private static final String logTag = ImageAlbumListFragment.class.getSimpleName();
    private ListView listView;
    private ArrayList<ImageItem> images;
    private ImageAlbumAdapter adapter;
    private ImageSelectListener listener;

    public interface ImageSelectListener {
        void onImageSelected(ImageItem image);
    }

    @Override
    public String getTitle() {
        return logTag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(AppResources.layout.u_fragment_album_list, container, false);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes the same list the adapter was built from.
                listener.onImageSelected(images.get(position));
            }
        });

        return listView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must be a PhotoImportActivity, or this cast throws.
        listener = ((PhotoImportActivity)activity).createAlbumListener();

        Bundle args = getArguments();
        // Without arguments no adapter is built and images stays null, so the ListView gets a null
        // adapter.
        if(args != null) {
            images = (ArrayList<ImageItem>) args.getSerializable("AlbumListFragment.albums");
            adapter = new ImageAlbumAdapter(activity, AppResources.layout.u_album_list, images, listView);
        }
    }
}
