/*
 * Lets the user build a list of at most MAXSIZE short labels, either typed into an EditText or
 * tapped from a paged list of common labels fetched from the server, and returns them joined by 、
 * to the caller. Labels passed in through the "label" extra are split and shown as chips first.
 * labelList and the children of selectedContainer are kept in step: every add or remove touches
 * both, in the same order. The handler receives each page of common labels, appends it to datas,
 * redraws the common container and reinstalls the pull-to-refresh listener for the next page. The
 * confirm button sends the joined string back with result code 12.
 */
package io.dcloud.HBuilder.jutao.activity.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.label.CommonLabel;
import io.dcloud.HBuilder.jutao.bean.label.CommonLabelData;
import io.dcloud.HBuilder.jutao.bean.label.CommonLabelList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpecialLabelActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Scroll view that drives both the page-1 reload (pull down) and loading the next page (pull
     * up).
     */
    private PullToRefreshScrollView psv;
    private LayoutInflater layoutInflater;
    private FlowLayout selectedContainer;
    private FlowLayout commonContainer;
    private PopupWindow popupWindow;
    private EditText etLabel;
    /**
     * Set by the pull-down listener so the next response replaces datas instead of appending to
     * it.
     */
    private boolean isRefresh = false;
    /**
     * All common-label pages loaded so far, in arrival order; initCommonFlowView redraws from the
     * whole list each time.
     */
    private List<CommonLabelList> datas = new ArrayList<>();
    /**
     * Handles only what == 0, which is the parsed common-label list response; any other message is
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0:// 获取常用标签数据
                    CommonLabel commonLabel = gson.fromJson(result, CommonLabel.class);
                    String code = commonLabel.getReturnCode();
                    // Called before the return code is checked, so the refresh indicator stops on
                    // a failed response too.
                    psv.onRefreshComplete();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        CommonLabelData commonLabelData = commonLabel.getData();
                        if (commonLabelData != null) {
                            List<CommonLabelList> recordList = commonLabelData.getRecordList();
                            int currentPage = commonLabelData.getCurrentPage();
                            int totalPage = commonLabelData.getPageCount();
                            // A pull-down reload starts again from page 1, so the pages gathered
                            // so far are dropped first.
                            if (isRefresh) {
                                datas.clear();
                            }
                            datas.addAll(recordList);
                            psv.onRefreshComplete();
                            // The container is rebuilt from the full accumulated list, not just
                            // the new page.
                            initCommonFlowView(datas);

                            // A new listener is installed after each successful response, so
                            // current and the last-page check always start from the page that
                            // response reported.
                            psv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                                int current = currentPage;

                                @Override
                                public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                                    isRefresh = true;
                                    // Pull-down always asks for page 1 with 45 labels per page,
                                    // the same request onCreate makes.
                                    HttpUtil.getDataFromNetwork(mContext, "http://api.labels.example/tv-web-mobile/label/labelList.do",
                                            new String[]{"pageNum", "numPerPage"}, new String[]{1+"", 45+""}, 0,
                                            handler, 10);
                                }

                                @Override
                                public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                                    // No request is sent at or past the last page; the delayed
                                    // onRefreshComplete lets the pull indicator finish its
                                    // animation before being closed, and a toast reports the end.
                                    if (currentPage >= totalPage) {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                psv.onRefreshComplete();
                                            }
                                        }, 1000);
                                        BaseUtils.showToast(SpecialLabelActivity.this, "已到达最后一页~");
                                    } else {
                                        // For example, after a response for page 2 of 3, current
                                        // becomes 3 and page 3 is requested and appended.
                                        current++;
                                        isRefresh = false;
                                        HttpUtil.getDataFromNetwork(mContext, "http://api.labels.example/tv-web-mobile/label/labelList.do",
                                                new String[]{"pageNum", "numPerPage"}, new String[]{current+"", 45+""}, 0,
                                                handler, 10);
                                    }
                                }
                            });
                        }
                    } else {
                        // On a non-success code the server's message is shown and datas is left
                        // unchanged.
                        BaseUtils.showToast(mContext, commonLabel.getReturnMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_label);
        layoutInflater = LayoutInflater.from(mContext);

        // The "label" extra holds previously chosen labels in the same 、-joined form that
        // getSelectLabelStr produces.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectedStr = extras.getString("label");
        }

        // Views are bound before the request is started, because the response handler uses psv and
        // commonContainer.
        initView();
        HttpUtil.getDataFromNetwork(mContext, "http://api.labels.example/tv-web-mobile/label/labelList.do",
                new String[]{"pageNum", "numPerPage"}, new String[]{1+"", 45+""}, 0,
                handler, 10);
    }

    private void initView() {
        initTopView();
        initScrollView();
        initSelectedLabelView();
    }

    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.special_label_iv_back);
        TextView tvConfirm = (TextView) findViewById(R.id.special_label_confirm);
        ivBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    private void initScrollView() {
        psv = (PullToRefreshScrollView) findViewById(R.id.special_label_sv);
        // BOTH turns on pull-down and pull-up, which map to the two callbacks of
        // OnRefreshListener2.
        psv.setMode(PullToRefreshBase.Mode.BOTH);
        psv.setFocusable(false);
    }

    private void initSelectedLabelView() {
        selectedContainer = (FlowLayout) findViewById(R.id.special_label_select);
        commonContainer = (FlowLayout) findViewById(R.id.special_label_selected_container);
        etLabel = (EditText) findViewById(R.id.special_label_et);

        // Each piece of the incoming string becomes a selected chip and a labelList entry, as
        // given, without the length, character or duplicate checks that typed input goes through.
        if (selectedStr != null && !TextUtils.isEmpty(selectedStr)) {
            String[] split = selectedStr.split("、");
            for (int i = 0; i < split.length; i++) {
                String labelStr = split[i];
                TextView selectLabel = (TextView) layoutInflater.inflate(R.layout.special_label_select_item, selectedContainer, false);
                selectLabel.setOnClickListener(textViewClickListener);
                selectLabel.setText(labelStr);
                selectedContainer.addView(selectLabel);
                labelList.add(labelStr);
                // At the limit the cursor is hidden; otherwise the placeholder hint is cleared
                // because chips now fill the row.
                if (labelList.size() >= MAXSIZE) {
                    etLabel.setCursorVisible(false);
                } else if (labelList.size() != 0) {
                    etLabel.setHint("");
                }
            }
        }

        // Tapping the field with text in it tries to commit that text as a label.
        etLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String labelStr = etLabel.getText().toString().trim();
                if (!TextUtils.isEmpty(labelStr)) {
                    compareEditText(labelStr);
                }
            }
        });
        etLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String str = s.toString();
                // Typing a space after at least one character commits the trimmed text, so a space
                // works as a separator; for "abc " the label "abc" is tried.
                if (str.length() > 1 && str.substring(str.length() - 1).equals(" ")) {
                    String labelStr = etLabel.getText().toString().trim();
                    if (TextUtils.isEmpty(labelStr)) {
                        BaseUtils.showToast(mContext, "请输入您的标签内容!");
                    } else {
                        compareEditText(labelStr);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etLabel.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_ENTER) {//监听回车键
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Unlike the space path, Enter takes the text untrimmed, so text with a
                        // trailing space ends in the no-spaces toast in compareEditText.
                        String labelStr = etLabel.getText().toString();
                        if (TextUtils.isEmpty(labelStr)) {
                            BaseUtils.showToast(mContext, "请输入您的标签内容!");
                        } else {
                            compareEditText(labelStr);
                        }
                        handled = true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {//监听退格键
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        String labelStr = etLabel.getText().toString();
                        if (TextUtils.isEmpty(labelStr)) {
                            if (isConfirmDel) {
                                if (labelList.size() != 0) {
                                    etLabel.setCursorVisible(true);
                                    // The view index equals labelList.size() - 1 only because
                                    // chips and list entries are always added and removed together
                                    // in the same order.
                                    selectedContainer.removeViewAt(labelList.size() - 1);
                                    labelList.remove(labelList.size() - 1);
                                    isConfirmDel = false;
                                    if (labelList.size() == 0) {
                                        etLabel.setHint("标签最多不超过" + MAXSIZE + "个");
                                    }
                                }
                            } else {
                                if (labelList.size() != 0) {
                                    TextView selectView = (TextView) selectedContainer.getChildAt(labelList.size() - 1);
                                    selectView.setBackgroundResource(R.drawable.shape_normal_search_bg_black);
                                    selectView.setTextColor(getResources().getColor(R.color.white));
                                    isConfirmDel = true;
                                }
                            }
                            // handled is true only when the field was empty, so backspace inside
                            // typed text still deletes characters normally.
                            handled = true;
                        }
                    }
                }
                return handled;
            }
        });
    }

    /**
     * True after the last chip has been marked by a first backspace press and is waiting for the
     * second.
     */
    private boolean isConfirmDel = false;
    private String selectedStr;
    /**
     * Upper limit on selected labels, used in the checks, the toasts and the empty-field hint.
     */
    private static final int MAXSIZE = 5;

    /**
     * Validates typed text and, if it passes, adds it as a selected chip: first length, then
     * spaces, then allowed characters, then duplicates, then the MAXSIZE limit.
     */
    private void compareEditText(String labelStr) {
        // For example, "abcde" (5 characters) stops here and the field keeps its text so it can be
        // edited.
        if (labelStr.length() > 4) {
            BaseUtils.showToast(mContext, "请将标签的内容字数控制在4个字以内~");
        } else if (labelStr.contains(" ")) {
            BaseUtils.showToast(mContext, "请勿输入空格！");
        } else {
            boolean isFilter = labelFilter(labelStr);
            if (!isFilter) {
                boolean isSame = false;
                for (String storeLabel : labelList) {
                    if (storeLabel.equals(labelStr)) {
                        isSame = true;
                        break;
                    }
                }
                if (isSame) {
                    BaseUtils.showToast(mContext, "您已经选择了此标签,请勿重复选择!");
                } else {
                    if (labelList.size() >= MAXSIZE) {
                        BaseUtils.showToast(SpecialLabelActivity.this, "您选择的标签已经达到最大值" + MAXSIZE + "个,请删除部分标签后再进行选择!");
                    } else {
                        TextView selectLabel = (TextView) layoutInflater.inflate(R.layout.special_label_select_item, selectedContainer, false);
                        selectLabel.setOnClickListener(textViewClickListener);
                        selectLabel.setText(labelStr);
                        selectedContainer.addView(selectLabel);
                        labelList.add(labelStr);
                        if (labelList.size() >= MAXSIZE) {
                            etLabel.setCursorVisible(false);
                        }
                    }
                }
                // The field is cleared whenever the character check passes, even when the label
                // was a duplicate or the list was full.
                etLabel.setText("");
                etLabel.setHint("");
            } else {
                BaseUtils.showToast(mContext, "请输入中文,字母或者数字,勿输入其他符号!");
            }
        }
    }

    /**
     * Selected label texts, in the same order as the chips in selectedContainer.
     */
    private List<String> labelList = new ArrayList<String>();
    private View clickedChip;

    View.OnClickListener textViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One popup is shared by all chips. The clicked chip is kept in clickedChip so the popup's
            // delete acts on the chip clicked last.
            clickedChip = v;
            // The popup and its view are created on first use and reused for every later chip
            // click.
            if (popupWindow == null) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.pop_label_del, null);
                // The popup is 47 by 38 dp and not focusable, so the EditText keeps input focus
                // while it shows.
                popupWindow = new PopupWindow(view, BaseUtils.dip2px(mContext, 47), BaseUtils.dip2px(mContext, 38), false);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteEditText(clickedChip);
                    }
                });
            }
            // The popup is positioned relative to the clicked chip, with a vertical offset of -50
            // dp.
            popupWindow.showAsDropDown(clickedChip, 0, BaseUtils.dip2px(mContext, -50));
        }
    };

    /**
     * Removes one chip and its label, closes the popup, and resets the field so typing is possible
     * again.
     */
    private void deleteEditText(View v) {
        selectedContainer.removeView(v);
        // Removed by text rather than by position; since duplicates are rejected when labels are
        // added, this matches the one entry for the chip.
        labelList.remove(((TextView) v).getText().toString().trim());
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        etLabel.setText("");
        if (labelList.size() != 0) {
            etLabel.setHint("");
        } else {
            etLabel.setHint("标签最多不超过" + MAXSIZE + "个");
        }
        // Always below MAXSIZE after a removal, so the cursor hidden at the limit is shown again.
        etLabel.setCursorVisible(true);
    }

    /**
     * 初始化常用标签的容器
     *
     * @param datas 数据
     */
    private void initCommonFlowView(List<CommonLabelList> datas) {
        // Existing views are removed first because datas already holds every page, so nothing is
        // shown twice.
        commonContainer.removeAllViews();
        for (final CommonLabelList commonLabelList : datas) {
            final TextView tvLabel = (TextView) layoutInflater.inflate(R.layout.special_label_item, commonContainer, false);
            tvLabel.setText(commonLabelList.getLabelName());
            // The label id is kept as the tag; the click handler below uses only the text.
            tvLabel.setTag(commonLabelList.getId());
            commonContainer.addView(tvLabel);

            tvLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tapped common label passes the same duplicate and MAXSIZE checks as typed
                    // text, but skips the length and character checks.
                    boolean isSame = false;
                    for (String labelStr : labelList) {
                        if (((TextView) v).getText().toString().equals(labelStr)) {
                            isSame = true;
                            break;
                        }
                    }
                    if (isSame) {
                        BaseUtils.showToast(SpecialLabelActivity.this, "您已经选择了此标签,请勿重复选择!");
                    } else {
                        if (labelList.size() >= MAXSIZE) {
                            BaseUtils.showToast(SpecialLabelActivity.this, "您选择的标签已经达到最大值" + MAXSIZE + "个,请删除部分标签后再进行选择!");
                        } else {
                            TextView childView = (TextView) layoutInflater.inflate(R.layout.special_label_select_item, selectedContainer, false);
                            childView.setText(((TextView) v).getText().toString());
                            childView.setOnClickListener(textViewClickListener);
                            selectedContainer.addView(childView);
                            labelList.add(((TextView) v).getText().toString());
                            // When this addition reaches the limit the cursor is hidden and the
                            // field is left as it was.
                            if (labelList.size() >= MAXSIZE) {
                                etLabel.setCursorVisible(false);
                            } else {
                                etLabel.setText("");
                                etLabel.setHint("");
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Joins labelList with 、 between items, for example ["a","b","c"] gives "a、b、c", one label
     * gives it alone, and an empty list gives "".
     */
    private String getSelectLabelStr() {
        String labels = "";
        for (int i = 0; i < labelList.size(); i++) {
            String label = labelList.get(i);
            labels += label;
            if (i != labelList.size() - 1) {
                labels += "、";
            }
        }
        return labels;
    }

    /**
     * 过滤特殊字符
     *
     *
     * @param myLabel
     *            输入的标签
     */
    private boolean labelFilter(String myLabel) {
        // Allows one to four characters, each a CJK ideograph in the U+4E00 to U+9FA5 range, an
        // ASCII letter or a digit; "ab12" matches, while "a-b" and "" do not.
        String regEx = "^[\u4E00-\u9FA5a-zA-Z0-9]{1,4}";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(myLabel);
        // Inverted, so true means the label must be rejected.
        return !matcher.matches();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.special_label_iv_back:
                finish();
                break;
            // Confirm returns the current labels even when none are selected, in which case the
            // extra is "".
            case R.id.special_label_confirm:
                Intent data = new Intent();
                data.putExtra("label", getSelectLabelStr());
                setResult(12, data);
                finish();
                break;
            default:
                break;
        }
    }
}
