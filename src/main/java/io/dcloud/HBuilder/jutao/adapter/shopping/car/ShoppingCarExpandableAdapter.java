/*
 * Presents shopping-cart records grouped by shop in an ExpandableListView: each entry of the shop
 * list is a group, and its records, looked up in a map by shop id, are the children. Groups pick
 * one of three layouts by the last character of the shop id, and children pick one by the record's
 * car status. The type counts let the list recycle a row only into a row of the same layout. View
 * holders are stored as view tags when a row is inflated and read back when it is reused. The
 * group and child check boxes write their state into the data beans and then report it through
 * CheckInterface.
 */
package io.dcloud.HBuilder.jutao.adapter.shopping.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingCarRecordList;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingShopId;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;
import java.util.Map;

public class ShoppingCarExpandableAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<ShoppingShopId> shopIds;
    /**
     * Keyed by shop id. getChildrenCount, getChild and getChildType all fetch a group's children
     * with shopIds.get(groupPosition).getShopId(), so each shop id in the list needs a matching
     * entry here.
     */
    private Map<String,List<ShoppingCarRecordList>> children;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;

    /**
     * Group的Type(1表示正常的流程,2表示可能失效的商品)
     */
    private static final int GROUP_FEATURE_TYPE = 0;
    /**
     * These values are both the layout selector in getGroupView and the view type reported to the
     * list, so they must stay within 0 to getGroupTypeCount() - 1.
     */
    private static final int GROUP_NEW_TYPE = 1;
    private static final int GROUP_DOWN_TYPE = 2;
    /**
     * Child的Type(1表示正常的流程,2表示可能失效的商品)
     */
    private static final int CHILD_FEATURE_TYPE = 0;
    /**
     * The same rule holds for children: the values must fall within 0 to getChildTypeCount() - 1,
     * because the list uses them as recycler slots.
     */
    private static final int CHILD_NEW_TYPE = 1;
    private static final int CHILD_DOWN_TYPE = 2;

    /**
     * The list and the map are kept by reference, not copied, so changes the caller makes to them
     * show up once the adapter is told the data changed.
     */
    public ShoppingCarExpandableAdapter(Context mContext, List<ShoppingShopId> shopIds, Map<String,List<ShoppingCarRecordList>> datasMap) {
        this.mContext = mContext;
        this.shopIds = shopIds;
        this.children = datasMap;
    }

    @Override
    public int getGroupCount() {
        // There is one group per shop entry, so an empty shop list shows nothing.
        return shopIds.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String shopId = shopIds.get(groupPosition).getShopId();
        BaseUtils.logInfo("shopId", shopId);
        return children.get(shopId).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return shopIds.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<ShoppingCarRecordList> list = children.get(shopIds.get(groupPosition).getShopId());
        return list.get(childPosition);
    }

    /**
     * Every group and child reports id 0 and hasStableIds is false, so the list cannot follow rows
     * by id across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getChildTypeCount() {
        // Three child layouts exist, matching the three CHILD_* values returned by getChildType.
        return 3;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        String shopId = shopIds.get(groupPosition).getShopId();
        List<ShoppingCarRecordList> list = children.get(shopId);
        ShoppingCarRecordList shoppingCarRecordList = list.get(childPosition);
        String carStatus = shoppingCarRecordList.getCarStatus();
        // Maps the car status to a child layout. For example, a record with status "1" gets
        // CHILD_NEW_TYPE and so the layout with check box, price and count controls, while "0" and
        // "2" get the feature and failure layouts.
        return carStatus.equals("0") ? CHILD_FEATURE_TYPE : carStatus.equals("1") ? CHILD_NEW_TYPE : carStatus.equals("2") ? CHILD_DOWN_TYPE : -11;
    }

    @Override
    public int getGroupTypeCount() {
        return 3;
    }

    @Override
    public int getGroupType(int groupPosition) {
        String shopId = shopIds.get(groupPosition).getShopId();
        // Only the last character of the shop id decides the group layout. An id ending in "2",
        // such as "1052", gives GROUP_DOWN_TYPE and the failure header; one ending in "1" gives
        // the normal header with a check box.
        return shopId.endsWith("0") ? GROUP_FEATURE_TYPE : shopId.endsWith("1") ? GROUP_NEW_TYPE : shopId.endsWith("2") ? GROUP_DOWN_TYPE : -1;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        int groupType = getGroupType(groupPosition);
        final GroupViewHolder groupViewHolder;

        // A new row is inflated only when the list has no recycled view. Because the type comes
        // from getGroupType, a recycled convertView always has the same layout, so its tag holds a
        // GroupViewHolder built for that type.
        if (convertView == null) {
            switch (groupType) {
                case GROUP_FEATURE_TYPE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_car_list_item_feature, parent, false);
                    break;
                case GROUP_NEW_TYPE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_car_list_item, parent, false);
                    break;
                case GROUP_DOWN_TYPE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_car_list_item_failure, parent, false);
                    break;
            }
            // The holder tags the view in its constructor, which is what lets the else branch find
            // it with getTag.
            groupViewHolder = new GroupViewHolder(convertView);
            // Only the new-type header has a store check box. For the other types groupCb stays
            // null, which is why every later use of it sits behind the same type check.
            if (groupType == GROUP_NEW_TYPE){
                groupViewHolder.groupCb = (CheckBox) convertView.findViewById(R.id.shopping_car_store_cb);
            }
            groupViewHolder.shopImg = (RoundImageView) convertView.findViewById(R.id.shopping_car_store_pic);
            groupViewHolder.shopName = (TextView) convertView.findViewById(R.id.shopping_car_store_name);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        final ShoppingShopId group = (ShoppingShopId) getGroup(groupPosition);
        if (group != null) {
            groupViewHolder.shopName.setText(group.getShopName());
            String imageAllUrl = group.getImageAllUrl();
            // The first piece from splitUrl is the one shown. Picasso shows the moren drawable
            // while loading and if loading fails, and resizes the image to the shop image
            // dimension.
            List<String> splitUrl = BaseUtils.splitUrl(imageAllUrl);
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(splitUrl.get(0)))
                    .placeholder(R.drawable.moren)
                    .error(R.drawable.moren)
                    .resizeDimen(R.dimen.shopping_car_shop_img,R.dimen.shopping_car_shop_img)
                    .into(groupViewHolder.shopImg);
            // The listener is set again on every bind, so a recycled header reports clicks for its
            // current group position and bean.
            if (groupType == GROUP_NEW_TYPE){
                groupViewHolder.groupCb.setChecked(group.isChoose());
                groupViewHolder.groupCb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click first stores the new state in the bean, then tells the
                        // CheckInterface, then sets the box from the bean again, so whatever the
                        // callback leaves in group.isChoose() is what the box finally shows.
                        group.setChoose(((CheckBox) v).isChecked());
                        BaseUtils.testToast(mContext,group.isChoose() + "");
                        checkInterface.checkGroup(groupPosition,((CheckBox) v).isChecked());
                        groupViewHolder.groupCb.setChecked(group.isChoose());
                    }
                });
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows follow the same recycling rule as groups: the type from carStatus picks the
        // layout, and a recycled view already holds a ChildViewHolder for that type.
        int childType = getChildType(groupPosition, childPosition);
        ChildViewHolder childViewHolder ;

        if (convertView == null) {
            switch (childType) {
                case CHILD_FEATURE_TYPE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_car_list_item_child_feature, parent, false);
                    break;
                case CHILD_NEW_TYPE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_car_list_item_child, parent, false);
                    break;
                case CHILD_DOWN_TYPE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_car_list_item_child_failure, parent, false);
                    break;
            }
            childViewHolder = new ChildViewHolder(convertView);
            // The price, count, plus and minus views and the check box exist only in the new-type
            // child layout; the other two layouts fill only image, name and property.
            if (childType == CHILD_NEW_TYPE){
                childViewHolder.childCb = (CheckBox) convertView.findViewById(R.id.shopping_car_item_child_cb);
                childViewHolder.price = (TextView) convertView.findViewById(R.id.shopping_car_item_child_price);
                childViewHolder.ivSubtract = (ImageView) convertView.findViewById(R.id.shopping_car_item_child_subtract);
                childViewHolder.count = (TextView) convertView.findViewById(R.id.shopping_car_item_child_amount);
                childViewHolder.ivAdd = (ImageView) convertView.findViewById(R.id.shopping_car_item_child_add);
            }
            childViewHolder.img = (RoundImageView) convertView.findViewById(R.id.shopping_car_item_child_img);
            childViewHolder.name = (TextView) convertView.findViewById(R.id.shopping_car_item_child_name);
            childViewHolder.property = (TextView) convertView.findViewById(R.id.shopping_car_item_child_property_container);
        } else{
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final ShoppingCarRecordList shoppingCarRecordList = (ShoppingCarRecordList) getChild(groupPosition, childPosition);
        if (shoppingCarRecordList != null){
            childViewHolder.name.setText(shoppingCarRecordList.getGood().getGoodsName());
            String imageAllUrl = shoppingCarRecordList.getGood().getImageAllUrl();
            // As for groups, only the first URL from splitUrl is loaded, with moren as the
            // placeholder and error image.
            List<String> list = BaseUtils.splitUrl(imageAllUrl);
            Picasso.with(mContext)
                    .load(BaseUtils.judgeImgUrl(list.get(0)))
                    .placeholder(R.drawable.moren)
                    .error(R.drawable.moren)
                    .resizeDimen(R.dimen.super_star_width,R.dimen.super_star_width)
                    .into(childViewHolder.img);
            childViewHolder.img.setType(1);
            // A missing description is written as an empty string, so a recycled row does not keep
            // the previous record's text.
            childViewHolder.property.setText(shoppingCarRecordList.getGoodsDesc() == null ? "" : shoppingCarRecordList.getGoodsDesc());

            // Price and quantity come from the record itself and are turned into text by string
            // concatenation; the check box shows the record's checked flag.
            if (childType == CHILD_NEW_TYPE){
                childViewHolder.price.setText(shoppingCarRecordList.getSalePrice() + "");
                childViewHolder.count.setText(shoppingCarRecordList.getQuantity() + "");
                childViewHolder.childCb.setChecked(shoppingCarRecordList.isChecked());
                childViewHolder.childCb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The record's flag is updated before checkChild is called, so the
                        // callback already sees the new state in the data.
                        shoppingCarRecordList.setChecked(((CheckBox)v).isChecked());
                        childViewHolder.childCb.setChecked(((CheckBox)v).isChecked());
                        checkInterface.checkChild(groupPosition,childPosition,((CheckBox) v).isChecked());

                    }
                });
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable; in this class the only reaction to touches on a child
        // row is the check box listener.
        return false;
    }

    /**
     * Holds a group row's views. The constructor sets itself as the row's tag so getGroupView can
     * reuse it.
     */
    private class GroupViewHolder{
        public CheckBox groupCb;
        public RoundImageView shopImg;
        public TextView shopName;
        public GroupViewHolder(View convertView){
            convertView.setTag(this);
        }
    }

    /**
     * Holds a child row's views. The check box, count, price and button fields are filled only for
     * the new child type.
     */
    private class ChildViewHolder{
        public CheckBox childCb;
        public TextView count; //商品数量
        public TextView price; //商品价格

        public RoundImageView img;
        public ImageView ivSubtract,ivAdd;//加减
        public TextView name,property;

        public ChildViewHolder(View convertView){
            convertView.setTag(this);
        }
    }

    /*复选框接口*/
    public interface CheckInterface{

        /**
         * 组选框状态改变触发的事件
         * @param groupPosition 组元素
         * @param isChecked 组选框是否被选中
         */
        void checkGroup(int groupPosition,boolean isChecked);

        /**
         * 子选框状态改变时触发事件
         * @param groupPosition 组元素
         * @param childPosition 子元素
         * @param isChecked 子选框以是否选中
         */
        void checkChild(int groupPosition,int childPosition,boolean isChecked);
    }


    /**
     * The stored listener is called directly from the group and child check box handlers, so it
     * must be set before the user can tap a box.
     */
    public void setCheckInterface(CheckInterface checkInterface){
        this.checkInterface = checkInterface;
    }

    /**
     * 改变数量的借口
     */
    public interface ModifyCountInterface{
        /**
         * 增加操作
         * @param groupPosition 组元素
         * @param childPosition 子元素
         * @param showCountView  用于展示变化后的数量的view
         * @param isChecked 子元素选中与否
         */
        void doIncrease(int groupPosition,int childPosition,View showCountView,boolean isChecked);
        /**
         * 删减操作
         * @param groupPosition 组元素
         * @param childPosition 子元素
         * @param showCountView 用于展示变化后的数量的view
         * @param isChecked  子元素是否被选中
         */
        void doDecrease(int groupPosition,int childPosition,View showCountView,boolean isChecked);

    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface){
        this.modifyCountInterface = modifyCountInterface;
    }
}
