/*
 * A popup list of saved accounts. The constructor inflates the layout, wires the item listener and
 * sets an adapter that reads the caller's list directly. Each row shows an account, and its clear
 * button reports the row position to the callback. Removing the entry and refreshing the list are
 * left to the callback's owner.
 */
package cn.gallalia.sdk_core.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.gallalia.open.PopWindowClearCallback;
import cn.gallalia.sdk_core.entity.UserInfoBean;
import cn.gallalia.sdk_core.utils.InflaterUtil;

import java.util.LinkedList;

/**
 * Drop-down of the saved accounts: a row tap goes to the item listener, a row's delete button to
 * the clear callback with the row's position.
 */
public class SpinerPopWindow extends PopupWindow {

    public SpinerPopWindow(final Context context, final LinkedList<UserInfoBean> list,
                           AdapterView.OnItemClickListener itemClickListener,
                           final PopWindowClearCallback clearCallback) {
        super(context);
        View view = View.inflate(context, InflaterUtil.getLayout(context, "yxy_spinner_layout"), null);
        setContentView(view);
        // Only the height is set here, to wrap the rows.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets the popup take focus, so its list gets input while it is shown.
        setFocusable(true);
        ListView listView = view.findViewById(InflaterUtil.getControl(context, "lv_mch_spiner_window"));
        listView.setOnItemClickListener(itemClickListener);
        // The adapter holds the caller's list itself, not a copy, so changes to that list appear
        // after the list view redraws.
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public UserInfoBean getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The row id is just its position.
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // A recycled row is reused, and only rows with no view to reuse are inflated.
                    convertView = View.inflate(context, InflaterUtil.getLayout(context, "yxy_item_spinner"), null);
                }
                TextView account = convertView.findViewById(InflaterUtil.getControl(context, "tv_mch_spiner_window"));
                account.setText(list.get(position).getAccount());
                // The listener is set again on each bind, so a recycled row reports its current
                // position, not the one it was first built for.
                convertView.findViewById(InflaterUtil.getControl(context, "rl_mch_spiner_window_clear"))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clearCallback.result(position);
                            }
                        });
                return convertView;
            }
        });
    }
}
