/*
 * Lists a user's small accounts, showing each nickname and showing a second view only for entries
 * whose is_last value is non-zero. No holder is kept, so every getView call looks both TextViews
 * up by name again, whether the row is new or recycled.
 */
package cn.gallalia.sdk_core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gallalia.sdk_core.entity.UserSmallAccount;
import cn.gallalia.sdk_core.utils.InflaterUtil;

import java.util.ArrayList;
import java.util.List;

public class SmallAccountAdapter extends BaseAdapter {
    private static final String TAG = "SmallAccountAdapter";
    private final Context context;
    /**
     * Starts empty so getCount returns 0 before setListData runs; setListData swaps in the
     * caller's list reference.
     */
    private List<UserSmallAccount> listData = new ArrayList<>();

    public SmallAccountAdapter(Context context) {
        this.context = context;
    }

    /**
     * 更新数据源
     */
    public void setListData(List<UserSmallAccount> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public UserSmallAccount getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, InflaterUtil.getLayout(context, "yxy_item_small_account"), null);
        }
        UserSmallAccount item = listData.get(position);
        TextView smallAccount = convertView.findViewById(InflaterUtil.getIdByName(context, "id", "small_account"));
        TextView smallAccountIcon = convertView.findViewById(InflaterUtil.getIdByName(context, "id", "icon"));

        smallAccount.setText(item.getNickname());
        // Visibility is set in both branches because a recycled row may still carry its previous
        // item's state; is_last 0 hides the view, and any other value shows it.
        if (item.getIs_last() == 0) {
            smallAccountIcon.setVisibility(View.GONE);
        } else {
            smallAccountIcon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
