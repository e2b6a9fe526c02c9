package ixvemex.libs3;

public final class R {
    public static final class anim {
        public static final int slide_in_from_bottom = 0x7f050000;
        public static final int slide_in_from_top = 0x7f050001;
        public static final int slide_out_to_bottom = 0x7f050002;
        public static final int slide_out_to_top = 0x7f050003;
    }
    public static final class attr {
        public static final int ptrAdapterViewBackground = 0x7f010025;
        public static final int ptrAnimationStyle = 0x7f01000f;
        public static final int ptrDrawable = 0x7f010009;
        public static final int ptrDrawableBottom = 0x7f010027;
        public static final int ptrDrawableEnd = 0x7f01000b;
        public static final int ptrDrawableStart = 0x7f01000a;
        public static final int ptrDrawableTop = 0x7f010026;
        public static final int ptrFriction = 0x7f010016;
        public static final int ptrGoogleProgressStyle = 0x7f010012;
        public static final int ptrGoogleViewStyle = 0x7f010011;
        public static final int ptrHeaderBackground = 0x7f010004;
        public static final int ptrHeaderSubTextColor = 0x7f010006;
        public static final int ptrHeaderTextAppearance = 0x7f01000d;
        public static final int ptrHeaderTextColor = 0x7f010005;
        public static final int ptrHideRefeshableViewWhileRefreshingDuration = 0x7f010021;
        public static final int ptrHideRefeshableViewWhileRefreshingEnabled = 0x7f01001e;
        public static final int ptrIndicatorStyle = 0x7f010010;
        public static final int ptrListViewExtrasEnabled = 0x7f01001a;
        public static final int ptrMode = 0x7f010007;
        public static final int ptrOverScroll = 0x7f01000c;
        public static final int ptrPullLabel = 0x7f010013;
        public static final int ptrRefeshableViewProgressBarOnCenterHeight = 0x7f010024;
        public static final int ptrRefeshableViewProgressBarOnCenterWidth = 0x7f010023;
        public static final int ptrRefreshLabel = 0x7f010014;
        public static final int ptrRefreshableViewBackground = 0x7f010003;
        public static final int ptrReleaseLabel = 0x7f010015;
        public static final int ptrRotateDrawableWhilePulling = 0x7f01001b;
        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010019;
        public static final int ptrSetGoogleViewLayoutSizeToActionbarHeight = 0x7f01001c;
        public static final int ptrShowGoogleStyleViewAnimationDuration = 0x7f010020;
        public static final int ptrShowGoogleStyleViewAnimationEnabled = 0x7f01001d;
        public static final int ptrShowIndicator = 0x7f010008;
        public static final int ptrSmoothScrollDuration = 0x7f010017;
        public static final int ptrSmoothScrollLongDuration = 0x7f010018;
        public static final int ptrSubHeaderTextAppearance = 0x7f01000e;
        public static final int ptrViewRefeshableViewProgressBarOnCenterWhileRefreshingDuration = 0x7f010022;
        public static final int ptrViewRefeshableViewProgressBarOnCenterWhileRefreshingEnabled = 0x7f01001f;
    }
    public static final class color {
        public static final int DialogRowBackground = 0x7f0c0001;
        public static final int DialogRowBackgroundPressed = 0x7f0c0002;
        public static final int DialogRowBackgroundSelected = 0x7f0c0003;
        public static final int Drawer_List_Item_TextColor = 0x7f0c0004;
    }
    public static final class dimen {
        public static final int header_footer_left_right_padding = 0x7f09000a;
        public static final int header_footer_top_bottom_padding = 0x7f09000b;
        public static final int indicator_corner_radius = 0x7f09000c;
        public static final int indicator_internal_padding = 0x7f09000d;
        public static final int indicator_right_padding = 0x7f09000e;
    }
    public static final class drawable {
        public static final int bg_dialog_row = 0x7f020001;
        public static final int bg_drawer_row = 0x7f020002;
        public static final int bg_drawer_row_default = 0x7f020003;
        public static final int bg_drawer_row_selected = 0x7f020004;
        public static final int default_ptr_flip = 0x7f020008;
        public static final int default_ptr_rotate = 0x7f020009;
        public static final int ic_button_undo = 0x7f02000c;
        public static final int ic_drawer = 0x7f02000d;
        public static final int indicator_arrow = 0x7f020026;
        public static final int indicator_bg_bottom = 0x7f020027;
        public static final int indicator_bg_top = 0x7f020028;
        public static final int progress_bg_holo_light = 0x7f02002b;
        public static final int progress_horizontal_holo_light = 0x7f02002c;
        public static final int progress_horizontal_holo_light_right = 0x7f02002d;
        public static final int progress_indeterminate_horizontal_holo = 0x7f02002e;
        public static final int progress_primary_holo_light = 0x7f02002f;
        public static final int progress_secondary_holo_light = 0x7f020030;
        public static final int progressbar_indeterminate_holo1 = 0x7f020031;
        public static final int progressbar_indeterminate_holo2 = 0x7f020032;
        public static final int progressbar_indeterminate_holo3 = 0x7f020033;
        public static final int progressbar_indeterminate_holo4 = 0x7f020034;
        public static final int progressbar_indeterminate_holo5 = 0x7f020035;
        public static final int progressbar_indeterminate_holo6 = 0x7f020036;
        public static final int progressbar_indeterminate_holo7 = 0x7f020037;
        public static final int progressbar_indeterminate_holo8 = 0x7f020038;
    }
    public static final class id {
        public static final int both = 0x7f0d0006;
        public static final int content = 0x7f0d000b;
        public static final int dialog_title = 0x7f0d000c;
        public static final int disabled = 0x7f0d0003;
        public static final int drawer_layout = 0x7f0d0021;
        public static final int fl_inner = 0x7f0d002f;
        public static final int fl_inner_for_google_style = 0x7f0d002c;
        public static final int footer_layout = 0x7f0d000d;
        public static final int google = 0x7f0d0008;
        public static final int gridview = 0x7f0d000e;
        public static final int image = 0x7f0d000f;
        public static final int left_drawer = 0x7f0d0010;
        public static final int list = 0x7f0d0011;
        public static final int list_header_title = 0x7f0d0012;
        public static final int loader = 0x7f0d0013;
        public static final int manualOnly = 0x7f0d0007;
        public static final int name = 0x7f0d0014;
        public static final int notification_download_layout_image = 0x7f0d0015;
        public static final int notification_download_layout_progressbar = 0x7f0d0016;
        public static final int notification_download_layout_title = 0x7f0d0017;
        public static final int progress = 0x7f0d0018;
        public static final int pullDownFromTop = 0x7f0d0009;
        public static final int pullFromEnd = 0x7f0d0005;
        public static final int pullFromStart = 0x7f0d0004;
        public static final int pullUpFromBottom = 0x7f0d000a;
        public static final int pull_to_refresh_image = 0x7f0d0030;
        public static final int pull_to_refresh_progress = 0x7f0d0031;
        public static final int pull_to_refresh_sub_text = 0x7f0d002e;
        public static final int pull_to_refresh_text = 0x7f0d002d;
        public static final int pulling_left_progressbar = 0x7f0d0034;
        public static final int pulling_progress = 0x7f0d0032;
        public static final int pulling_right_progressbar = 0x7f0d0035;
        public static final int refresh = 0x7f0d0019;
        public static final int refreshing_progress = 0x7f0d0033;
        public static final int scrollview = 0x7f0d001a;
        public static final int title = 0x7f0d001b;
        public static final int undo = 0x7f0d001c;
        public static final int undo_layout = 0x7f0d001d;
        public static final int webview = 0x7f0d001e;
    }
    public static final class layout {
        public static final int drawer = 0x7f040001;
        public static final int drawer_list_item = 0x7f040002;
        public static final int footer_loader = 0x7f040003;
        public static final int list = 0x7f040004;
        public static final int list_header = 0x7f040005;
        public static final int list_pull = 0x7f040006;
        public static final int notification_download_layout = 0x7f040009;
        public static final int pull_to_refresh_header_google_style = 0x7f04000a;
        public static final int pull_to_refresh_header_horizontal = 0x7f04000b;
        public static final int pull_to_refresh_header_vertical = 0x7f04000c;
        public static final int pull_to_refresh_progress_google_style = 0x7f04000d;
        public static final int pulling_progress_layout = 0x7f04000e;
        public static final int style_dialog_list = 0x7f040010;
        public static final int style_dialog_row = 0x7f040011;
    }
    public static final class string {
        public static final int NotInternet = 0x7f080024;
        public static final int app_name = 0x7f080025;
        public static final int dialog_title = 0x7f080029;
        public static final int drawer_close = 0x7f08003c;
        public static final int drawer_open = 0x7f08003d;
        public static final int footer_loading = 0x7f08002a;
        public static final int list_undo = 0x7f08003e;
        public static final int list_undo_remove = 0x7f08003f;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f080021;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f080022;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f080023;
        public static final int pull_to_refresh_pull_label = 0x7f08001e;
        public static final int pull_to_refresh_refreshing_label = 0x7f08001f;
        public static final int pull_to_refresh_release_label = 0x7f080020;
        public static final int refresh = 0x7f08002b;
    }
    public static final class style {
        public static final int ButtonRefresh = 0x7f0e0000;
        public static final int Dialog = 0x7f0e0001;
        public static final int Dialog_Image = 0x7f0e0002;
        public static final int Dialog_List = 0x7f0e0003;
        public static final int Dialog_Row = 0x7f0e0004;
        public static final int Dialog_RowText = 0x7f0e0005;
        public static final int Dialog_Title = 0x7f0e0006;
        public static final int Drawer = 0x7f0e0007;
        public static final int Drawer_Row = 0x7f0e0008;
        public static final int List = 0x7f0e000a;
        public static final int ListHeader = 0x7f0e000b;
        public static final int ListLayout = 0x7f0e000c;
        public static final int ListUndoButton = 0x7f0e000d;
        public static final int ListUndoLayout = 0x7f0e000e;
        public static final int ListUndoText = 0x7f0e000f;
        public static final int NotificationText = 0x7f0e0018;
        public static final int NotificationTitle = 0x7f0e0019;
        public static final int StyleDialog = 0x7f0e001a;
        public static final int fill_parent = 0x7f0e001d;
        public static final int fill_width = 0x7f0e001e;
        public static final int wrap_content = 0x7f0e001f;
    }
    public static final class styleable {
        public static final int PullToRefresh_ptrAdapterViewBackground = 34;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 36;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableTop = 35;
        public static final int PullToRefresh_ptrFriction = 19;
        public static final int PullToRefresh_ptrGoogleProgressStyle = 15;
        public static final int PullToRefresh_ptrGoogleViewStyle = 14;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrHideRefeshableViewWhileRefreshingDuration = 30;
        public static final int PullToRefresh_ptrHideRefeshableViewWhileRefreshingEnabled = 27;
        public static final int PullToRefresh_ptrIndicatorStyle = 13;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 23;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrPullLabel = 16;
        public static final int PullToRefresh_ptrRefeshableViewProgressBarOnCenterHeight = 33;
        public static final int PullToRefresh_ptrRefeshableViewProgressBarOnCenterWidth = 32;
        public static final int PullToRefresh_ptrRefreshLabel = 17;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrReleaseLabel = 18;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 24;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 22;
        public static final int PullToRefresh_ptrSetGoogleViewLayoutSizeToActionbarHeight = 25;
        public static final int PullToRefresh_ptrShowGoogleStyleViewAnimationDuration = 29;
        public static final int PullToRefresh_ptrShowGoogleStyleViewAnimationEnabled = 26;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSmoothScrollDuration = 20;
        public static final int PullToRefresh_ptrSmoothScrollLongDuration = 21;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int PullToRefresh_ptrViewRefeshableViewProgressBarOnCenterWhileRefreshingDuration = 31;
        public static final int PullToRefresh_ptrViewRefeshableViewProgressBarOnCenterWhileRefreshingEnabled = 28;
        public static final int[] PullToRefresh = {
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
            0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
            0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
            0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026,
            0x7f010027
        };
    }
    public static final class xml {
        public static final int pulltorefresh = 0x7f060000;
    }
}
