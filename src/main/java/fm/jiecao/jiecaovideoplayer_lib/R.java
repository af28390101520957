package fm.jiecao.jiecaovideoplayer_lib;

public final class R {
	public static final class drawable {
		public static final int ic_launcher = 0x7f02010b;
		public static final int jc_back = 0x7f020186;
		public static final int jc_backward_icon = 0x7f020187;
		public static final int jc_click_error_selector = 0x7f020188;
		public static final int jc_click_pause_selector = 0x7f020189;
		public static final int jc_click_play_selector = 0x7f02018a;
		public static final int jc_dialog_progress = 0x7f02018b;
		public static final int jc_dialog_progress_bg = 0x7f02018c;
		public static final int jc_enlarge = 0x7f02018d;
		public static final int jc_error_normal = 0x7f02018e;
		public static final int jc_error_pressed = 0x7f02018f;
		public static final int jc_forward_icon = 0x7f020190;
		public static final int jc_loading = 0x7f020191;
		public static final int jc_loading_bg = 0x7f020192;
		public static final int jc_pause_normal = 0x7f020193;
		public static final int jc_pause_pressed = 0x7f020194;
		public static final int jc_play_normal = 0x7f020195;
		public static final int jc_play_pressed = 0x7f020196;
		public static final int jc_progress = 0x7f020197;
		public static final int jc_seek_progress = 0x7f020198;
		public static final int jc_seek_thumb = 0x7f020199;
		public static final int jc_seek_thumb_normal = 0x7f02019a;
		public static final int jc_seek_thumb_pressed = 0x7f02019b;
		public static final int jc_shrink = 0x7f02019c;
		public static final int jc_title_bg = 0x7f02019d;
		public static final int jc_volume_icon = 0x7f02019e;
		public static final int jc_volume_progress_bg = 0x7f02019f;
	}

	public static final class id {
		public static final int back = 0x7f0e0569;
		public static final int bottom_progressbar = 0x7f0e0568;
		public static final int cover = 0x7f0e04ce;
		public static final int current = 0x7f0e0562;
		public static final int duration_image_tip = 0x7f0e056a;
		public static final int duration_progressbar = 0x7f0e056d;
		public static final int fullscreen = 0x7f0e0565;
		public static final int layout_bottom = 0x7f0e0561;
		public static final int layout_top = 0x7f0e0566;
		public static final int loading = 0x7f0e04b2;
		public static final int progress = 0x7f0e0563;
		public static final int start = 0x7f0e004f;
		public static final int surface_container = 0x7f0e0560;
		public static final int thumb = 0x7f0e0567;
		public static final int title = 0x7f0e0079;
		public static final int total = 0x7f0e0564;
		public static final int tv_current = 0x7f0e056b;
		public static final int tv_duration = 0x7f0e056c;
		public static final int volume_progressbar = 0x7f0e056e;
	}

	public static final class style {
		public static final int jc_popup_toast_anim = 0x7f0901ac;
		public static final int jc_style_dialog_progress = 0x7f0901ad;
		public static final int jc_vertical_progressBar = 0x7f0901ae;
	}

	public static final class string {
		public static final int no_url = 0x7f08006b;
		public static final int tips_not_wifi = 0x7f08006c;
		public static final int tips_not_wifi_cancel = 0x7f08006d;
		public static final int tips_not_wifi_confirm = 0x7f08006e;
	}

	public static final class layout {
		public static final int jc_layout_base = 0x7f040171;
		public static final int jc_layout_standard = 0x7f040172;
		public static final int jc_progress_dialog = 0x7f040173;
		public static final int jc_volume_dialog = 0x7f040174;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f07001e;
		public static final int jc_progress_dialog_margin_top = 0x7f070093;
		public static final int jc_volume_dialog_margin_left = 0x7f070094;
	}
}
