/*
 * Lists photo folders. Each row shows the first photo's thumbnail, the folder name, its photo
 * count and a mark when the folder is selected. Rows reuse recycled views through a holder stored
 * in the view's tag, so every bind resets the fields a previous folder may have set.
 */
package com.torletro.beautycircle.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.controller.beans.Photo;
import com.torletro.beautycircle.controller.beans.PhotoFolder;
import com.torletro.beautycircle.controller.imageloader.LocalImageLoader;
import com.pf.common.utility.DrawableUtils;

import java.util.List;

public class PhotoFolderAdapter extends BaseAdapter {

	private List<PhotoFolder> folders;
	Context context;
	/**
	 * The square size at which thumbnails are loaded, read once from the t90dp dimension.
	 */
	private int thumbnailSize;

	public PhotoFolderAdapter(Context context, List<PhotoFolder> folders) {
		this.folders = folders;
		this.context = context;
		thumbnailSize = DrawableUtils.getDimensionPixelSize(AppResources.DimenRes.t90dp);
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is just the position, so ids do not follow a folder when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoFolderViewHolder vh;

		// Only a newly inflated row looks up its child views. Recycled rows read them back from
		// the tag.
		if(convertView == null) { 
			vh = new PhotoFolderViewHolder();
			convertView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_folder_layout, null);
			vh.thumbnail = (ImageView) convertView.findViewById(AppResources.IdRes.imageview_folder_img);
			vh.nameText = (TextView) convertView.findViewById(AppResources.IdRes.textview_folder_name);
			vh.countText = (TextView) convertView.findViewById(AppResources.IdRes.textview_photo_num);
			vh.selectedIcon = (ImageView) convertView.findViewById(AppResources.IdRes.imageview_folder_select);
			convertView.setTag(vh);
		} else {
			vh = (PhotoFolderViewHolder) convertView.getTag();
		}
		
		//Per item assign data
		vh.selectedIcon.setVisibility(View.GONE);
		// The selected mark, hidden just above, and this placeholder are reset on every bind
		// because a recycled row keeps the previous folder's state. The loader later replaces the
		// placeholder.
		vh.thumbnail.setImageResource(AppResources.DrawableRes.ic_photo_loading);

		PhotoFolder folder = folders.get(position);
		if (folder.isSelected()) {
			vh.selectedIcon.setVisibility(View.VISIBLE);
		}
		vh.nameText.setText(folder.getName());
		// The photo count is followed by a fixed unit suffix.
		vh.countText.setText(folder.getPhotos().size() + "张");
		// The folder's first photo serves as its cover, loaded at thumbnailSize on each side.
		LocalImageLoader.getInstance(context).displayImage(((Photo) folder.getPhotos().get(0)).getPath(), vh.thumbnail, thumbnailSize, thumbnailSize);
		return convertView;
	}

	/**
	 * Caches the row's four child views, so findViewById runs once per inflated row.
	 */
	private class PhotoFolderViewHolder {
		private ImageView thumbnail;
		private TextView nameText;
		private TextView countText;
		private ImageView selectedIcon;
	}
}
