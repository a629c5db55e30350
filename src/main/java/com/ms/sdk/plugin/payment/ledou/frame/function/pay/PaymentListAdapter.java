/*
 * Backs a list view of payment methods, one row each with icon, name, description and a check icon
 * whose selected state shows the current choice. The constructor decides which entries are marked
 * selected: the stored last-used identifier if the list holds it, otherwise a configured default
 * identifier or two fixed identifiers. It then sorts the list by getOrders. getView binds rows,
 * reusing inflated views through a PaymentItem holder stored as the view tag, and
 * getSelectidentifier reads back the first marked entry. The adapter keeps the caller's list
 * object, so the marking and sorting change that list too.
 */
package com.ms.sdk.plugin.payment.ledou.frame.function.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.payment.ledou.frame.bean.ChargeMethod;
import com.ms.sdk.plugin.payment.ledou.utilities.utils.BasicConfig;
import com.ms.sdk.plugin.payment.ledou.utilities.utils.ResourseId;
import com.ms.sdk.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class PaymentListAdapter extends BaseAdapter {
    private final static String TAG = "PaymentListAdapter";

    /**
     * The very list passed to the constructor, not a copy; its selection flags and order are
     * changed in place.
     */
    private List<ChargeMethod> adapterPayList = null;
    private final Context context;
    /**
     * Maps a payIdentify to a mipmap resource name, looked up when each row's icon is bound.
     */
    private final HashMap<String, String> payMethodAndImageMap;

    public PaymentListAdapter(
            final Context context, final ArrayList<ChargeMethod> payList,
            HashMap<String, String> payMethodAndImageMap) {
        this.adapterPayList = payList;
        this.context = context;
        this.payMethodAndImageMap = payMethodAndImageMap;
        // A null or empty list is logged and left as is, with no selection and no sorting.
        if (payList == null || payList.isEmpty()) {
            MSLog.d(TAG, "支付列表为空");
            return;
        }

        final ChargeMethod lastPayItem;
        // Marks the first entry in the caller's order, before sorting. This mark stays when there
        // is no stored identifier and only one entry, or when the stored identifier is not in the
        // list.
        adapterPayList.get(0).isSelcet = true;
        final String lastPayIdentify = BasicConfig.getString("last_method_id");
        MSLog.d(TAG, "lastPayIdentify : " + lastPayIdentify);

        if (lastPayIdentify == null || lastPayIdentify.equals("")) {
            if (adapterPayList.size() > 1) {
                // Each entry is marked only if its identifier equals the default; if none matches,
                // nothing is selected and getSelectidentifier returns an empty string.
                if (!TextUtils.isEmpty(ChargeMethod.defaultIdentify)) {
                    // 指定了默认选中项
                    for (ChargeMethod payItem : adapterPayList) {
                        payItem.isSelcet = ChargeMethod.defaultIdentify.equals(payItem.payIdentify);
                    }
                } else {
                    // Without a default, every entry whose identifier is "aliPay_H5" or
                    // "un_wxPay_applet" is marked, so two rows can be selected at once;
                    // getSelectidentifier then returns whichever comes first after sorting.
                    for (ChargeMethod payItem : adapterPayList) {
                        if ("aliPay_H5".equals(payItem.payIdentify) ||
                                "un_wxPay_applet".equals(payItem.payIdentify)) {
                            payItem.isSelcet = true;
                        } else {
                            payItem.isSelcet = false;
                        }
                    }
                }
            }
        } else {
            // A probe object that carries only the stored identifier is tested with contains,
            // which matches through ChargeMethod.equals.
            lastPayItem = new ChargeMethod();
            lastPayItem.payIdentify = lastPayIdentify;
            if (adapterPayList.contains(lastPayItem)) {
                for (ChargeMethod payItem : adapterPayList) {
                    if (payItem.payIdentify.equals(lastPayIdentify)) {
                        payItem.isSelcet = true;
                    } else {
                        payItem.isSelcet = false;
                    }
                }
            }
        }
        // Sorting runs after marking, so the flags move with their items. Example: entries with
        // orders 2 and 1 end up with the order-1 entry at position 0.
        Collections.sort(adapterPayList, new ComparatorValues());
    }

    @Override
    public int getCount() {
        return adapterPayList.size();
    }

    @Override
    public Object getItem(int position) {
        return adapterPayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row: it is inflated at 60dp tall, its four child views
        // are cached in a holder, and the holder is set as the tag so later reuse can skip
        // findViewById.
        if (convertView == null) {
            item = new PaymentItem();
            convertView = View.inflate(context, ResourseId
                            .getLayoutId(context.getPackageName(),
                                    "ms_sdk_payment_ledou_item_listview"),
                    null);
            convertView
                    .setLayoutParams(new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils
                            .dp2px(60)));
            item.payItem_icon =
                    (ImageView) convertView.findViewById(ResourseId.getId(context
                            .getPackageName(), "ms_pay_iv_icon"));
            item.payItem_name =
                    (TextView) convertView.findViewById(ResourseId.getId(context
                            .getPackageName(), "ms_pay_tv_name"));
            item.payItem_check_icon =
                    (ImageView) convertView.findViewById(ResourseId.getId(context
                            .getPackageName(), "ms_pay_iv_check"));
            item.getPayItem_desc =
                    (TextView) convertView.findViewById(ResourseId.getId(context
                            .getPackageName(), "ms_pay_tv_desc"));
            convertView.setTag(item);
        } else {
            item = (PaymentItem) convertView.getTag();
        }

        // The check state is set on every bind, because a reused row still shows the state of the
        // item it last displayed.
        if (this.adapterPayList.get(position).isSelcet) {
            item.payItem_check_icon.setSelected(true);
        } else {
            item.payItem_check_icon.setSelected(false);
        }

        if (this.adapterPayList != null && this.adapterPayList.size() > 0) {
            try {
                ChargeMethod payMethod = this.adapterPayList.get(position);
                if (payMethod != null) {
                    // The icon's resource name comes from the map by identifier. Any exception in
                    // this block is printed and the view is still returned, so a reused row keeps
                    // whatever it showed before.
                    item.payItem_icon.setImageResource(ResourseId.getMipmapId(this.context
                                    .getPackageName(),
                            payMethodAndImageMap.get(payMethod.payIdentify)));
                    item.payItem_name.setText(payMethod.name);

                    // An empty description clears the text, so a reused row does not keep an
                    // earlier item's description.
                    if (!TextUtils.isEmpty(payMethod.getDescribe())) {
                        item.getPayItem_desc.setText(payMethod.getDescribe());
                    } else {
                        item.getPayItem_desc.setText("");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MSLog.d(TAG, "payment list view payList is null");
        }
        return convertView;
    }

    /**
     * One holder field shared by every getView call; it only refers to the row currently being
     * bound.
     */
    private PaymentItem item;

    public final class PaymentItem {
        public ImageView payItem_icon;
        public TextView payItem_name;
        public ImageView payItem_check_icon;
        public TextView getPayItem_desc;
    }

    /**
     * Scans in sorted order and returns the identifier of the first marked entry, or an empty
     * string if none is marked.
     */
    public String getSelectidentifier() {
        String selectidentifier = "";
        for (int i = 0; i < this.adapterPayList.size(); i++) {
            if (this.adapterPayList.get(i).isSelcet) {
                selectidentifier = adapterPayList.get(i).payIdentify;
                break;
            }

        }
        return selectidentifier;
    }

    /**
     * Sorts in ascending order of getOrders, using that value's own compareTo.
     */
    public class ComparatorValues implements Comparator<ChargeMethod> {

        @Override
        public int compare(ChargeMethod payMethod, ChargeMethod t1) {
            return payMethod.getOrders().compareTo(t1.getOrders());
        }
    }

}
