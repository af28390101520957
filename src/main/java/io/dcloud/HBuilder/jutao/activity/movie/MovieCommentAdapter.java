/*
 * Binds movie comment records to rows that show an avatar, user name, content and a time relative
 * to the server date. The owning screen creates the adapter with a list and later calls
 * updateListView after each fetch, which swaps in the list and the server date and redraws every
 * row. Tapping a row forwards its position to the ICoallBack set through setonClick. Tapping the
 * avatar opens the profile screen for that commenter.
 */
package io.dcloud.HBuilder.jutao.activity.movie;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.bean.movie.MovieCommentBean;
import io.dcloud.HBuilder.jutao.constant.ActionConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class MovieCommentAdapter extends RecyclerView.Adapter<MovieCommentAdapter.ViewHolder> {
	/**
	 * Rows are read from this list by position; updateListView can replace it.
	 */
	private List<MovieCommentBean.MovieComment> recordList;
	private Context mContext;
	/**
	 * Server date from the latest response; each row's time is shown relative to it. It stays null
	 * until updateListView is first called.
	 */
	private String systemDate;

	/**
	 * Receives row taps; the row click listener calls it without a null check, so setonClick must
	 * be called before rows can be tapped.
	 */
	ICoallBack icallBack = null;

	public MovieCommentAdapter(Context mContext, List<MovieCommentBean.MovieComment> datas) {
		this.recordList = datas;
		this.mContext = mContext;
	}

	// 定义暴露给外界的接口
	public void setonClick(ICoallBack iBack) {
		icallBack = iBack;
	}

	/**
	 * The fragment passes its own accumulating list, so this usually re-points to the same list
	 * and then redraws all rows.
	 */
	public void updateListView(List<MovieCommentBean.MovieComment> datas, String systemDate) {// 跟新界面
		this.systemDate = systemDate;
		this.recordList = datas;
		notifyDataSetChanged();
	}

	// 新建一个内部类ViewHolder
	public static class ViewHolder extends RecyclerView.ViewHolder {
		RoundImageView riv_small_header;
		LinearLayout ll_item;
		TextView tv_name, tv_content, tv_time;
		LinearLayout ll_empty;

		public ViewHolder(View view) {
			super(view);
			ll_item = (LinearLayout) view.findViewById(R.id.ll_item);

			ll_empty = (LinearLayout) view.findViewById(R.id.item_comments_empty);

			riv_small_header = (RoundImageView) view.findViewById(R.id.riv_small_header);

			tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_content = (TextView) view.findViewById(R.id.tv_content);
			tv_time = (TextView) view.findViewById(R.id.tv_time);

		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fragment_pinglun, viewGroup, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int position) {
		final MovieCommentBean.MovieComment rle = recordList.get(position);

		ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(rle.getHeadUrl()), viewHolder.riv_small_header, BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));

		viewHolder.tv_name.setText(rle.getUserName());

		// A positive reply user id marks a reply, shown as "@name" in the reply colour and
		// followed directly by the content.
		if (rle.getReplyUserId() > 0) {
			String nameStr;
			if (rle.getReplyUserName() == null) {
				nameStr = ActionConstant.NO_NICKNAME;
			} else {
				nameStr = rle.getReplyUserName();
			}
			String content = rle.getContent() == null ? "" : rle.getContent();
			SpannableStringBuilder builder = new SpannableStringBuilder("@").append(nameStr).append(content);
			ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.reply_name));
			// The span covers the "@" and the name only. For example, the name "Tom" builds
			// "@Tom…" and colours characters 0 to 4.
			builder.setSpan(redSpan, 0, nameStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.tv_content.setText(builder);
		} else {
			viewHolder.tv_content.setText(rle.getContent() == null ? "" : rle.getContent());
		}
		if (rle.getCreateTime() != null) {
			viewHolder.tv_time.setText(BaseUtils.test.getShortTime(rle.getCreateTime(), systemDate));
		} else {
			viewHolder.tv_time.setText("");
		}
		viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The position is captured when the row is bound and is the adapter position, with
				// no header offset.
				icallBack.onClickButton(position);
			}
		});

		//头像点击事件的监听
		viewHolder.riv_small_header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The commenter's id is passed under the key "userId" in the Bundle for
				// KAttentionActivity.
				String userId = rle.getUserId();
				Bundle bundle = new Bundle();
				bundle.putString("userId", userId);
				StartActivityUtil.startActivity(mContext, KAttentionActivity.class, bundle);
			}
		});
	}

	@Override
	public int getItemCount() {
		return recordList.size();
	}


	public interface ICoallBack {
		public void onClickButton(int position);
	}


}
