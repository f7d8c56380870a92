/*
 * Base for album-list fragments; each subclass supplies a title string.
 */
package com.torletro.you.pages.photoimport;

import androidx.fragment.app.Fragment;

public abstract class AlbumListBaseFragment extends Fragment {

    public abstract String getTitle();
}
