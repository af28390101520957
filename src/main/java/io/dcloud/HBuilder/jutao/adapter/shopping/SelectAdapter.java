/*
 * Builds the rows of a product-options list, one row per goods id key in the attribute map. Each
 * row shows the product's image, name, code, price and stock. It also offers a tick box, minus and
 * plus buttons and, when the id has attributes, one block of clickable values per attribute. Value
 * clicks record the choice per attribute in a map local to that bind. Once every attribute has a
 * value, getChosenItem and getSelectInfo narrow detail's goods items to the one matching item,
 * which then drives the shown price, code and stock. Selection and quantity changes are reported
 * through three optional listener interfaces, each checked for null before every call.
 */
package io.dcloud.HBuilder.jutao.adapter.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.product.goods.ProductDetailData;
import io.dcloud.HBuilder.jutao.bean.product.goods.ProductDetailGoodsItems;
import io.dcloud.HBuilder.jutao.bean.product.goods.ProductDetailGoodsItemsAttrs;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectAdapter extends BaseAdapter {
    private Context mContext;
    private GoodsPropertyListener listener;
    private GoodsCountSubListener countSubListener;
    private GoodsCountAddListener countAddListener;
    /**
     * Maps a goods id to attribute name and then to that attribute's values; an empty inner map
     * marks a row with no attribute choices.
     */
    private Map<Integer,Map<String,List<String>>> goodsAttrMap;
    /**
     * Source of the product-level image, name, code, price and stock, and of every goods item that
     * the rows search.
     */
    private ProductDetailData detail;
    /**
     * Positional copy of goodsAttrMap's keys, so row i shows goodsIdList.get(i).
     */
    private List<Integer> goodsIdList = new ArrayList<>();

    public SelectAdapter(Context mContext, Map<Integer, Map<String, List<String>>> goodsAttrMap, ProductDetailData detail) {
        this.mContext = mContext;
        this.goodsAttrMap = goodsAttrMap;
        this.detail = detail;
        Set<Integer> goodsIdSet = goodsAttrMap.keySet();

        // A Set cannot be indexed, so its keys are copied once here in the map's iteration order,
        // which fixes the row order.
        for (Integer goodsId : goodsIdSet) {
            goodsIdList.add(goodsId);
        }
    }


    @Override
    public int getCount() {
        // The row count is the number of goods ids in the map, matching the length of goodsIdList
        // built from the same keys.
        return goodsAttrMap.keySet()==null?0:goodsAttrMap.keySet().size();
    }

    /**
     * Any of the three listeners may stay unset; every call site skips a null listener.
     */
    public void setGoodsPropertyListener(GoodsPropertyListener listener){
        this.listener =listener;
    }

    public void setGoodsCountSubListener(GoodsCountSubListener goodsCountSubListener){
        this.countSubListener = goodsCountSubListener;
    }

    public void setGoodsCountAddListener(GoodsCountAddListener goodsCountAddListener){
        this.countAddListener = goodsCountAddListener;
    }
    @Override
    public Object getItem(int position) {
        // Rows are looked up through goodsIdList inside getView, so every position returns null
        // here and id 0 below.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The viewMap declared next is created anew on each bind and captured by this row's
        // listeners, so a rebound or recycled row starts with no attribute chosen.
        final ViewHolder holder;
        //存放选择视图的map
        final Map<String,View> viewMap = new HashMap<>();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.size_params_layout_list_item, parent, false);
            // The constructor stores the holder as the view's tag, which the else branch reads
            // back when a view is reused.
            holder = new ViewHolder(convertView);

            holder.cb = (CheckBox) convertView.findViewById(R.id.size_params_item_cb);
            holder.goodsImg = (ImageView) convertView.findViewById(R.id.size_params_item_iv);
            holder.goodsName = (TextView) convertView.findViewById(R.id.size_params_item_name);
            holder.goodsCode = (TextView) convertView.findViewById(R.id.size_params_item_num);
            holder.goodsPrice = (TextView) convertView.findViewById(R.id.size_params_item_pice);
            holder.goodsRemain = (TextView) convertView.findViewById(R.id.size_params_item_count_remain);
            holder.goodsSub = (ImageView) convertView.findViewById(R.id.size_params_item_subtract);
            holder.goodsCount = (TextView) convertView.findViewById(R.id.size_params_item_amount);
            holder.goodsAdd = (ImageView) convertView.findViewById(R.id.size_params_item_add);
            holder.goodsProperty = (LinearLayout) convertView.findViewById(R.id.size_params_item_container);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //获取商品id
        final int goodsId = goodsIdList.get(position);
        //该行商品的第一个商品项
        ProductDetailGoodsItems rowItem = null;
        // Keeps the first item whose goods id matches; later matches are ignored. If none matches,
        // firstItem stays null.
        for (ProductDetailGoodsItems goodsItem : detail.getGoodsItems()) {
            if (rowItem == null && goodsItem.getGoodsId() == goodsId) {
                rowItem = goodsItem;
            }
        }
        final ProductDetailGoodsItems firstItem = rowItem;
        //设置图片内容
        List<String> imageUrls = BaseUtils.splitUrl(detail.getImageAllUrl());
        // Only the first URL of the split list is shown, with the default drawable used while
        // loading and on failure.
        Picasso.with(mContext).load(BaseUtils.judgeImgUrl(imageUrls.get(0))).placeholder(R.drawable.moren)
                .error(R.drawable.moren).resizeDimen(R.dimen.super_star_width,R.dimen.super_star_height)
                .centerInside().into(holder.goodsImg);
        holder.goodsName.setText(detail.getGoodsName());
        holder.goodsCode.setText(detail.getProductCode());
        holder.goodsPrice.setText(BaseUtils.getSalePrice(detail.getSalePrice() + ""));
        // Negative stock is shown as 0, e.g. a store of -3 displays "0".
        holder.goodsRemain.setText((detail.getStore() > 0 ? detail.getStore() : 0) + "");
        // A recycled view still holds the previous row's attribute blocks, so they are cleared
        // before this row's blocks are added.
        holder.goodsProperty.removeAllViews();
        //尺码颜色 类型样式
        final Map<String, List<String>> attrsMap = goodsAttrMap.get(goodsId);
        Set<String> attrNamesSet = attrsMap.keySet();
        for (final String attrName : attrNamesSet) {
            // One inflated block per attribute name, with the name as a label and a grid of its
            // values.
            View attrView = LayoutInflater.from(mContext).inflate(R.layout.size_params_item_color,null);
            TextView propertyName = (TextView) attrView.findViewById(R.id.size_params_item_property_name);
            propertyName.setText(attrName);
            GridLayout propertyGl = (GridLayout) attrView.findViewById(R.id.size_params_item_color_gl);
            final List<String> attrValues = attrsMap.get(attrName);
            for (String attrValue : attrValues) {
                View valueView = LayoutInflater.from(mContext).inflate(R.layout.size_params_item_color_child,null);
                final TextView propertyValue = (TextView)valueView.findViewById(R.id.color_tv);
                propertyValue.setText(attrValue);
                // Toggles this value as the attribute's single choice, then tries to resolve the
                // full selection to one goods item.
                propertyValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the attribute already has a choice, a different value replaces it and
                        // its highlight, while clicking the same value clears it. If not, this
                        // value becomes the choice.
                        if (viewMap.containsKey(attrName)){
                            View preView = viewMap.get(attrName);
                            if (preView !=v){
                                preView.setBackground(mContext.getResources().getDrawable(R.drawable.colour_normal));
                                v.setBackground(mContext.getResources().getDrawable(R.drawable.colour_click));
                                if (viewMap.containsKey(attrName)){
                                    viewMap.remove(attrName);
                                }
                                viewMap.put(attrName,v);
                            }else {
                                v.setBackground(mContext.getResources().getDrawable(R.drawable.colour_normal));
                                viewMap.remove(attrName);
                            }
                        }else {
                            v.setBackground(mContext.getResources().getDrawable(R.drawable.colour_click));
                            viewMap.put(attrName,v);
                        }

                        // Null until every attribute has a value, and also null when the chosen
                        // values match no goods item.
                        final ProductDetailGoodsItems info = getChosenItem(viewMap, attrsMap, goodsId);
                        if (info != null){
                            //所有属性都选中了
                            //设置价格信息
                            holder.goodsPrice.setText(BaseUtils.getSalePrice(info.getSalePrice()+""));
                            holder.goodsCode.setText(info.getProductCode());
                            holder.goodsRemain.setText((info.getStore()>0?info.getStore():0)+"");
                            //数量是加减按钮得到的数量
                            info.setChoosed(holder.cb.isChecked());
                            info.setQuantity(Integer.parseInt(holder.goodsCount.getText().toString().trim()));

                            // The full selection is reported only while the row is ticked; an
                            // unticked row just updates the item.
                            if (holder.cb.isChecked() && listener != null){
                                listener.getGoodsPropertyInfo(info);
                            }

                        }else {
                            //三种情况
                            //1.只有部分属性被选中了
                            //2.点掉当前选中的某个值
                            //3.所选属性组合没有对应的商品
                            //情况1,2,3 显示商品本身的编号,价格和库存
                            holder.goodsCode.setText(detail.getProductCode());
                            holder.goodsPrice.setText(BaseUtils.getSalePrice(detail.getSalePrice()+""));
                            holder.goodsRemain.setText((detail.getStore()>0?detail.getStore():0)+"");
                            if (listener != null){
                                // Sent regardless of the tick box, so the listener receives an
                                // item holding only goodsId, with the other arguments 0 or null,
                                // whenever no valid combination is chosen.
                                listener.getGoodsPropertyInfo(new ProductDetailGoodsItems(0, goodsId, null, 0, 0, 0, 0, null));
                            }
                        }
                    }
                });
                // The value view goes into this attribute's grid, and the attribute block goes
                // into the row's container below.
                propertyGl.addView(valueView);
            }
            holder.goodsProperty.addView(attrView);
        }
        //有属性时显示属性选择区域
        if (attrsMap.size()!=0){
            // The tick box and both buttons test this visibility later to tell attribute rows
            // (VISIBLE) from plain rows (GONE).
            holder.goodsProperty.setVisibility(View.VISIBLE);
        }else {
            holder.goodsProperty.setVisibility(View.GONE);
        }

        // The tick state always comes from the row's first goods item, even for rows with
        // attributes. A ticked row without visible attributes is reported to the listener again on
        // every bind.
        holder.cb.setChecked(firstItem.isChoosed());
        if (firstItem.isChoosed()){
            if (holder.goodsProperty.getVisibility() == View.GONE){
                ProductDetailGoodsItems productDetailGoodsItems = firstItem;
                if (listener != null){
                    listener.getGoodsPropertyInfo(productDetailGoodsItems);
                }
            }
        }

        // Unticking reports the goodsId-only item in both modes. Ticking reports firstItem for a
        // plain row, or the resolved item for an attribute row.
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written to the row's first goods item in both modes.
                firstItem.setChoosed(((CheckBox)v).isChecked());
                if (firstItem.isChoosed()){
                    if (holder.goodsProperty.getVisibility() == View.GONE){
                        ProductDetailGoodsItems productDetailGoodsItems = firstItem;
                        productDetailGoodsItems.setChoosed(((CheckBox) v).isChecked());
                        if (listener != null){
                            listener.getGoodsPropertyInfo(productDetailGoodsItems);
                        }
                    }else if (holder.goodsProperty.getVisibility() == View.VISIBLE){
                        // With attributes, ticking reports nothing until getChosenItem resolves a
                        // full selection.
                        ProductDetailGoodsItems info = getChosenItem(viewMap, attrsMap, goodsId);
                        if (info != null){
                            //所有属性都选中了
                            info.setChoosed(((CheckBox)v).isChecked());
                            if (listener != null){
                                listener.getGoodsPropertyInfo(info);
                            }
                        }
                    }
                }else {
                    //代表当前之前是选中的 现在未选中
                    if (listener != null){
                        listener.getGoodsPropertyInfo(new ProductDetailGoodsItems(0,goodsId,null,0,0,0,0,null));
                    }
                }
            }
        });

        // The adapter never changes quantities itself; it checks the lower bound and hands the
        // count view and item to countSubListener. E.g. quantity 1 shows the toast, while quantity
        // 2 calls the listener.
        holder.goodsSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.goodsProperty.getVisibility() == View.GONE){
                    ProductDetailGoodsItems goodsItem = firstItem;
                    //此时点击是减少数量
                    int quantity = goodsItem.getQuantity();
                    if (quantity<=1){
                        BaseUtils.showToast(mContext,"亲,商品不能再减少了!");
                    }else {
                        if (countSubListener !=null){
                            countSubListener.setGoodsCountSub(holder.goodsCount,goodsItem);
                        }
                    }
                }else if(holder.goodsProperty.getVisibility() == View.VISIBLE){
                        // Attribute rows need a complete selection that matches an item; otherwise
                        // a toast asks the user to choose.
                        ProductDetailGoodsItems chosenItem = getChosenItem(viewMap, attrsMap, goodsId);
                        if (chosenItem != null){
                            int quantity = chosenItem.getQuantity();

                            if (quantity <=1){
                                BaseUtils.showToast(mContext,"亲,商品不能再减少了!");
                            }else {
                                if (countSubListener !=null){
                                    countSubListener.setGoodsCountSub(holder.goodsCount,chosenItem);
                                }
                            }
                        }else {
                            BaseUtils.showToast(mContext,"请选择您满意的商品信息!");
                        }
                }
            }
        });

        // Mirrors the minus button, but the upper bound is the item's own store and the change
        // goes through countAddListener.
        holder.goodsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.goodsProperty.getVisibility() == View.GONE){
                    ProductDetailGoodsItems goodsItem = firstItem;
                    //此时点击是增加数量
                    int quantity = goodsItem.getQuantity();
                    int store = goodsItem.getStore();
                    // Reaching or passing store blocks the increase. E.g. quantity 3 and store 3
                    // shows the toast, while quantity 2 calls the listener.
                    if (quantity >= store){
                        BaseUtils.showToast(mContext,"亲,商品不能再增加了,已经达到库存数量!");
                    }else {
                        if (countAddListener !=null){
                            countAddListener.setGoodsCountAdd(holder.goodsCount,goodsItem);
                        }
                    }
                }else if(holder.goodsProperty.getVisibility() == View.VISIBLE){
                        // For attribute rows the bound is the resolved item's store, not the
                        // product-level stock shown before a selection.
                        ProductDetailGoodsItems chosenItem = getChosenItem(viewMap, attrsMap, goodsId);
                        if (chosenItem != null){
                            int quantity = chosenItem.getQuantity();
                            int store = chosenItem.getStore();
                            if (quantity >= store){
                                BaseUtils.showToast(mContext,"亲,商品不能再增加了,已经达到库存数量!");
                            }else {
                                if (countAddListener !=null){
                                    countAddListener.setGoodsCountAdd(holder.goodsCount,chosenItem);
                                }
                            }
                        }else {
                            BaseUtils.showToast(mContext,"请选择您满意的商品信息!");
                        }
                }
            }
        });
        return convertView;
    }

    /**
     * Receives the item to record for a row: a real goods item, or the goodsId-only item when the
     * selection is cleared or invalid.
     */
    public interface GoodsPropertyListener{
        void getGoodsPropertyInfo(ProductDetailGoodsItems goodsItems);
    }

    /**
     * Handed the row's count view and the item so the implementer can raise the quantity and
     * refresh the text.
     */
    public interface GoodsCountAddListener{
        void setGoodsCountAdd(TextView countText, ProductDetailGoodsItems goodsItem);
    }

    /**
     * Handed the row's count view and the item so the implementer can lower the quantity and
     * refresh the text.
     */
    public interface GoodsCountSubListener{
        void setGoodsCountSub(TextView countText, ProductDetailGoodsItems goodsItem);
    }

    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        public CheckBox cb;
        public ImageView goodsImg;
        public TextView goodsName;
        public TextView goodsCode;
        public TextView goodsPrice;
        public TextView goodsRemain;
        public ImageView goodsSub;
        public TextView goodsCount;
        public ImageView goodsAdd;
        public LinearLayout goodsProperty;

        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }

    /**
     * The goods item that the row's chosen values name, or null while a value is missing or the
     * chosen values match no goods item. Keys in viewsMap are attribute names taken from attrsMap,
     * so equal sizes means every attribute has a value.
     */
    private ProductDetailGoodsItems getChosenItem(Map<String,View> viewsMap, Map<String, List<String>> attrsMap, int goodsId){
        // An empty map means nothing is chosen, and a smaller map means at least one attribute
        // still lacks a value.
        if (viewsMap.size() == 0 || viewsMap.size() != attrsMap.size()){
            return null;
        }
        // The list is never empty here because viewsMap is not. With a single attribute it may
        // hold several matches, and the first in goodsItems order is returned.
        return getSelectInfo(viewsMap, goodsId).get(0);
    }

    /**
     * 获取被选中的商品的信息
     */

    private List<ProductDetailGoodsItems> getSelectInfo(Map<String,View> viewsMap, int goodsId){
        // Narrows the row's goods items attribute by attribute. The first selected attribute
        // collects every item of goodsId that has that value. Each later attribute keeps only the
        // last item in the current list that matches, so from then on the list holds exactly one
        // element, which is null when no goods item matches the selection. E.g. with
        // Color=Red and Size=M, Red keeps the two red items, then M keeps the red M item.
        // Attributes are visited in the HashMap's key order, not the display order.
        List<ProductDetailGoodsItems> items = new ArrayList<>();
        // Holds the last match of the attribute being checked, and is reset before each later
        // attribute.
        ProductDetailGoodsItems selectGoods = null;

        List<ProductDetailGoodsItems> goodsItems = detail.getGoodsItems();

        Set<String> attrNames = viewsMap.keySet();

        for (String selectName : attrNames) {
            View view = viewsMap.get(selectName);
            // The chosen value is read back from the clicked TextView's text, trimmed, and
            // compared as a string.
            String selectValue = ((TextView)view).getText().toString().trim();

            // An empty list means no attribute has been visited yet.
            if (items.size() == 0){
                for (ProductDetailGoodsItems productDetailGoodsItems : goodsItems) {
                    List<ProductDetailGoodsItemsAttrs> goodsItemAttrs = productDetailGoodsItems.getGoodsItemAttrs();
                    for (ProductDetailGoodsItemsAttrs productDetailGoodsItemsAttrs : goodsItemAttrs) {
                        String attrName = productDetailGoodsItemsAttrs.getAttrName();

                        // The goods id filter runs only in this first pass, because later passes
                        // only narrow items already limited to goodsId.
                        if (attrName.equals(selectName) && productDetailGoodsItems.getGoodsId() == goodsId){
                            String attrValue = productDetailGoodsItemsAttrs.getAttrValue();
                            if (attrValue.equals(selectValue)){
                                items.add(productDetailGoodsItems);
                            }
                        }
                    }
                }
                // No item has the first value, so the result is a single null and the remaining
                // attributes are skipped.
                if (items.size() == 0){
                    items.add(null);
                    return items;
                }
            }else {
                // Cleared so that a match from an earlier attribute is not carried into this one.
                selectGoods = null;
                for (ProductDetailGoodsItems goodsItem : items) {
                    List<ProductDetailGoodsItemsAttrs> goodsItemAttrs = goodsItem.getGoodsItemAttrs();
                    for (ProductDetailGoodsItemsAttrs productDetailGoodsItemsAttrs : goodsItemAttrs) {
                        String attrName = productDetailGoodsItemsAttrs.getAttrName();
                        if (attrName.equals(selectName)){
                            String attrValue = productDetailGoodsItemsAttrs.getAttrValue();
                            if (attrValue.equals(selectValue)){
                                selectGoods = goodsItem;
                            }
                        }
                    }
                }
                // Replaces the list with the single survivor, or with null, which ends the search
                // early.
                items.clear();
                items.add(selectGoods);
                if (selectGoods == null){
                    return items;
                }
            }
        }
        return items;
    }
}
