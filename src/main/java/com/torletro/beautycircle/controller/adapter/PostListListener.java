package com.torletro.beautycircle.controller.adapter;

import android.widget.ArrayAdapter;

import com.torletro.beautycircle.model.Post;

/**
 * What a page hears from its post list: loads, whether it has data, header and scroll changes,
 * and taps on posts.
 */
public interface PostListListener {
    void onLoadStart();

    void onLoadFinish();

    /**
     * noData: the list shows no post; emptyData: it loaded and the server has none.
     */
    void onDataStateChanged(boolean noData, boolean emptyData);

    void onHeaderVisibilityChanged(boolean isShowHeaderView);

    void onScrollToRow(int rowPosition);

    void onPostClicked(Post post);

    int getHeaderCount(ArrayAdapter arrayAdapter);

    /**
     * A listener that hears nothing; pages extend what they need.
     */
    abstract class PostListListenerAdapter implements PostListListener {
        @Override
        public void onLoadStart() {
        }

        @Override
        public void onLoadFinish() {
        }

        @Override
        public void onDataStateChanged(boolean noData, boolean emptyData) {
        }

        @Override
        public void onHeaderVisibilityChanged(boolean isShowHeaderView) {
        }

        @Override
        public void onScrollToRow(int rowPosition) {
        }

        @Override
        public void onPostClicked(Post post) {
        }

        @Override
        public int getHeaderCount(ArrayAdapter arrayAdapter) {
            return 0;
        }
    }
}
