/*
 * Feeds a list widget with coupon records and picks one of three row layouts from each record's
 * status string: INIT gets the usable layout, USED the used layout, and any other status the
 * expired layout. getViewTypeCount and getItemViewType make the list recycle a row only into a row
 * of the same layout, so getView can trust the holder it finds on a recycled view. Only usable
 * rows react to taps: tapping one expands its button panel and collapses the panel opened before.
 * preIndex and preView track the open row, and each record's open flag keeps that state so a
 * rebound row shows it again.
 */
package io.dcloud.HBuilder.jutao.adapter.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.coupon.person.MyCouponDataRecord;
import io.dcloud.HBuilder.jutao.bean.coupon.person.MyCouponDataVo;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

public class MyCouponAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyCouponDataRecord> recordList;
    /**
     * Position of the row whose button panel is expanded, or -1 when none is; only the click
     * listener in getView changes it.
     */
    private int preIndex=-1;
    /**
     * Row type codes returned by getItemViewType; they must stay between 0 and
     * getViewTypeCount()-1 for the list's recycler.
     */
    private static final int TYPE_USE=0;
    private static final int TYPE_USEED=1;
    private static final int TYPE_FAILURE=2;
    /**
     * Button panel paired with preIndex, hidden when another row is opened; the listener sets it
     * to null whenever it resets preIndex to -1.
     */
    private View preView;

    public MyCouponAdapter(Context context, List<MyCouponDataRecord> datas){
        this.mContext=context;
        this.recordList=datas;
    }

    @Override
    public int getCount() {
        return recordList==null?0:recordList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Three layouts, one for each TYPE_ constant 0, 1 and 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Status is compared with equals, so a null status throws here; any string other than INIT
        // or USED falls to TYPE_FAILURE.
        final String status = recordList.get(position).getStatus();
        return status.equals("INIT")?TYPE_USE: (status.equals("USED")?TYPE_USEED:TYPE_FAILURE);
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The type decides both which layout is inflated and whether the click views are looked
        // up.
        int type=getItemViewType(i);
        final ViewHolder holder;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (view==null){
            switch (type){
                case TYPE_USE:
                    view=inflater.inflate(R.layout.my_coupon_listview_item_useful,viewGroup,false);
                    break;
                case TYPE_USEED:
                    view=inflater.inflate(R.layout.my_coupon_listview_item_used,viewGroup,false);
                    break;
                case TYPE_FAILURE:
                    view=inflater.inflate(R.layout.my_coupon_listview_item_failure,viewGroup,false);

                    break;
            }
            // Creating the holder tags the view with it, which is what the else branch reads back
            // when a row is reused.
            holder=new ViewHolder(view);
            // llClick and llButton stay null for the other two types, so the code below touches
            // them only when type is TYPE_USE.
            if (type==TYPE_USE){
                //可用状态才有的点击事件的视图
                holder.llClick= (LinearLayout) view.findViewById(R.id.my_coupon_click);
                holder.llButton= (LinearLayout) view.findViewById(R.id.my_coupon_button);
            }
            holder.shopImg= (ImageView) view.findViewById(R.id.my_coupon_shop_logo);
            holder.shopName= (TextView) view.findViewById(R.id.my_coupon_shop_name);
            holder.useStartTime= (TextView) view.findViewById(R.id.my_coupon_use_start_time);
            holder.useEndTime= (TextView) view.findViewById(R.id.my_coupon_use_end_time);
            holder.amount= (TextView) view.findViewById(R.id.my_coupon_amount);
            holder.useCondition= (TextView) view.findViewById(R.id.my_mycoupon_condition);
        }else{
            holder= (ViewHolder) view.getTag();
        }

        MyCouponDataRecord myCouponDataRecord = recordList.get(i);
        // Every record needs a coupon vo and that vo a coupon detail; a null at either level
        // throws during binding.
        final MyCouponDataVo data = myCouponDataRecord.getCouponVo();
        //优惠卷的名称
        holder.shopName.setText(data.getCouponName());
        //设置生效时间
        holder.useStartTime.setText("生效时间:"+data.getStartTime());
        //设置结束时间
        holder.useEndTime.setText("到期时间:"+data.getEndTime());
        //优惠卷使用条件
        holder.useCondition.setText(""+data.getUseConditionSum());
        //优惠卷金额
        holder.amount.setText(""+data.getCouponDetail().getDenomination());

            if (type==TYPE_USE){
                // Restores the panel state from the record's open flag, because a recycled row may
                // still show the state of a different record.
                holder.llButton.setVisibility(recordList.get(i).isOpen()?View.VISIBLE:View.GONE);
                holder.llClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //处理使用按钮
                        if (preIndex!= i){
                            // Collapses the previously opened row and clears its record's flag
                            // before opening this one, so at most one panel is open; e.g. tapping
                            // row 2 while row 0 is open hides row 0's panel and sets preIndex to
                            // 2.
                            if (preView!=null){
                                preView.setVisibility(View.GONE);
                                recordList.get(preIndex).setOpen(false);
                            }
                            holder.llButton.setVisibility(View.VISIBLE);
                            recordList.get(i).setOpen(true);
                            preView=holder.llButton;
                            preIndex=i;
                        }else{
                            // Tapping the row that is already open collapses it and resets the
                            // tracking to the none-open state.
                            holder.llButton.setVisibility(View.GONE);
                            recordList.get(i).setOpen(false);
                            preIndex=-1;
                            preView=null;
                        }
                    }
                });

                // The use button is looked up again on every bind of a usable row, and its
                // listener calls BaseUtils.testToast with a fixed message.
                holder.useButton= (TextView) view.findViewById(R.id.my_coupon_use);
                holder.useButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseUtils.testToast(mContext,"使用优惠券");
                    }
                });
            }
        return view;
    }

    /**
     * Holds one row's child views; the constructor stores the holder as the row's tag so getView
     * can get it back for recycled rows.
     */
    private class ViewHolder{
        public ImageView shopImg;
        public TextView shopName;
        public TextView useStartTime;
        public TextView useEndTime;
        public TextView amount;
        public TextView useCondition;
        public TextView useButton;
        public LinearLayout llButton,llClick;
        public ViewHolder(View view){
            view.setTag(this);
        }
    }
}
