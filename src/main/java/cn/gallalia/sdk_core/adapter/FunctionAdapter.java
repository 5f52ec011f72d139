/*
 * Supplies menu rows to an Android list: setListData stores the MenuConfigData list and triggers a
 * redraw, and getView inflates a row and reuses recycled rows through a ViewHolder kept in the
 * view's tag. Each row shows the item's title and an icon. The icon is either an image bound by
 * xUtils from the icon string, or a fixed drawable when that string is empty. The layout, view ids
 * and drawable are looked up by name at runtime through InflaterUtil.
 */
package cn.gallalia.sdk_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gallalia.sdk_core.entity.MenuConfigData;
import cn.gallalia.sdk_core.utils.InflaterUtil;
import cn.gallalia.sdk_core.utils.LogUtil;

import java.util.List;

import org.xutils.x;

public class FunctionAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Null until setListData is called, and getCount, getItem and getView read it with no check,
     * so data must be set before the adapter is shown.
     */
    private List<MenuConfigData> listData;


    public FunctionAdapter(Context context) {
        this.context = context;
    }

    /**
     * 更新数据源
     */
    public void setListData(List<MenuConfigData> listData) {
        this.listData = listData;
        LogUtil.e("FunCationAdapter", listData.size() + "");
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtil.e("FunCationAdapter", listData.get(position).getTitle());
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so only new rows pay for inflation
        // and id lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(InflaterUtil.getLayout(context, "yxy_item_function_list"), null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MenuConfigData item = listData.get(position);
        LogUtil.e("FunCationAdapter", item.getIcon());
        // An empty icon string selects the bundled drawable; any other value is passed to xUtils
        // to bind into the ImageView.
        if (item.getIcon().isEmpty()) {
            holder.icon.setImageResource(InflaterUtil.getDrawable(context, "yxy_change_user"));
        } else {
            x.image().bind(holder.icon, item.getIcon());
        }
        holder.tvName.setText(item.getTitle());
        return holder.getView();
    }


    public class ViewHolder {
        public View layoutFun;
        public ImageView icon;
        public TextView tvName;

        private final View view;

        public ViewHolder(View view) {
            this.view = view;//绑定要绑定的view
            this.layoutFun = view.findViewById(InflaterUtil.getIdByName(context, "id", "layout_fun"));
            this.icon = view.findViewById(InflaterUtil.getIdByName(context, "id", "img_icon"));
            this.tvName = view.findViewById(InflaterUtil.getIdByName(context, "id", "tv_name"));
            // Storing the holder as the tag is what lets getView's else branch recover it from
            // convertView.
            view.setTag(this);
        }

        public View getView() {
            return view;
        }
    }
}
