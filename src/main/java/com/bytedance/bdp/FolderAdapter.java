/*
 * List adapter for a media folder picker. Each row shows the folder's first media item as its
 * cover, or a default image when the folder is empty, plus its name, its item count followed by a
 * localized count suffix, and an indicator visible only on the selected row. selectedPosition is
 * shared between getView and getSelectedMediaList, so selecting a folder both redraws the list and
 * changes which folder's media callers get.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tt.miniapp.R;
import com.tt.miniapp.entity.Folder;
import com.tt.miniapphost.entity.MediaEntity;
import com.tt.miniapphost.host.HostBridge;
import com.tt.miniapphost.util.DisplayUtil;

import java.text.MessageFormat;
import java.util.ArrayList;

public class FolderAdapter extends BaseAdapter {
    public Context context;

    public LayoutInflater inflater;

    public ArrayList<Folder> folders;

    /**
     * Starts at 0, so the first folder is selected; getSelectedMediaList indexes the list directly
     * and throws if folders is empty.
     */
    public int selectedPosition = 0;

    public FolderAdapter(ArrayList<Folder> folders, Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.folders = folders;
        this.context = context;
    }

    public ArrayList<MediaEntity> getSelectedMediaList() {
        return this.folders.get(this.selectedPosition).getMediaList();
    }

    /**
     * Returns early when the position is unchanged, avoiding a redundant redraw.
     */
    public void setSelectedPosition(int position) {
        if (this.selectedPosition == position) {
            return;
        }
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * selectedPosition is kept as is, so it must still be a valid index in the new list.
     */
    public void setFolders(ArrayList<Folder> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    public Folder getFolder(int position) {
        return folders.get(position);
    }

    @Override
    public int getCount() {
        return this.folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; recycled rows already hold their
        // ViewHolder in the view tag, set by the ViewHolder constructor.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.microapp_m_folders_view_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Folder folder = folders.get(position);

        // 显示第一张图片作为封面.
        if (folder.getMediaList().size() > 0) {
            MediaEntity media = folder.getMediaList().get(0);
            HostBridge.getInstance().loadImage(context, holder.cover, Uri.parse("file://" + media.path));
        } else {
            holder.cover.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.microapp_m_default_image));
        }

        holder.name.setText(folder.name);
        // For example, a folder with 12 items shows 12 immediately followed by the count string.
        holder.size.setText(MessageFormat.format("{0}{1}", folder.getMediaList().size(), DisplayUtil.getString(R.string.microapp_m_count_string)));
        holder.indicator.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    public class ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView size;
        public ImageView indicator;

        public ViewHolder(View convertView) {
            cover = convertView.findViewById(R.id.microapp_m_cover);
            name = convertView.findViewById(R.id.microapp_m_name);
            TextView path = convertView.findViewById(R.id.microapp_m_path);
            size = convertView.findViewById(R.id.microapp_m_size);
            indicator = convertView.findViewById(R.id.microapp_m_indicator);
            convertView.setTag(this);
        }
    }
}
