package com.firebase.ui.common;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {
    }

    public static final int fastScrollEnabled = 0x7f0400c4;
    public static final int fastScrollHorizontalThumbDrawable = 0x7f0400c5;
    public static final int fastScrollHorizontalTrackDrawable = 0x7f0400c6;
    public static final int fastScrollVerticalThumbDrawable = 0x7f0400c7;
    public static final int fastScrollVerticalTrackDrawable = 0x7f0400c8;
    public static final int font = 0x7f0400ca;
    public static final int fontProviderAuthority = 0x7f0400cc;
    public static final int fontProviderCerts = 0x7f0400cd;
    public static final int fontProviderFetchStrategy = 0x7f0400ce;
    public static final int fontProviderFetchTimeout = 0x7f0400cf;
    public static final int fontProviderPackage = 0x7f0400d0;
    public static final int fontProviderQuery = 0x7f0400d1;
    public static final int fontStyle = 0x7f0400d2;
    public static final int fontWeight = 0x7f0400d3;
    public static final int layoutManager = 0x7f0400f3;
    public static final int reverseLayout = 0x7f040167;
    public static final int spanCount = 0x7f040181;
    public static final int stackFromEnd = 0x7f040187;
  }
  public static final class bool {
    private bool() {
    }

    public static final int abc_action_bar_embed_tabs = 0x7f050000;
  }
  public static final class color {
    private color() {
    }

    public static final int notification_action_color_filter = 0x7f060078;
    public static final int notification_icon_bg_color = 0x7f060079;
    public static final int notification_material_background_media_default_color = 0x7f06007a;
    public static final int primary_text_default_material_dark = 0x7f06007f;
    public static final int ripple_material_light = 0x7f060084;
    public static final int secondary_text_default_material_dark = 0x7f060085;
    public static final int secondary_text_default_material_light = 0x7f060086;
  }
  public static final class dimen {
    private dimen() {
    }

    public static final int compat_button_inset_horizontal_material = 0x7f0702f3;
    public static final int compat_button_inset_vertical_material = 0x7f0702f4;
    public static final int compat_button_padding_horizontal_material = 0x7f0702f5;
    public static final int compat_button_padding_vertical_material = 0x7f0702f6;
    public static final int compat_control_corner_material = 0x7f0702f7;
    public static final int fastscroll_default_thickness = 0x7f070323;
    public static final int fastscroll_margin = 0x7f070324;
    public static final int fastscroll_minimum_range = 0x7f070325;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070342;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070343;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070344;
    public static final int notification_action_icon_size = 0x7f070361;
    public static final int notification_action_text_size = 0x7f070362;
    public static final int notification_big_circle_margin = 0x7f070363;
    public static final int notification_content_margin_start = 0x7f070364;
    public static final int notification_large_icon_height = 0x7f070365;
    public static final int notification_large_icon_width = 0x7f070366;
    public static final int notification_main_column_padding_top = 0x7f070367;
    public static final int notification_media_narrow_margin = 0x7f070368;
    public static final int notification_right_icon_size = 0x7f070369;
    public static final int notification_right_side_padding_top = 0x7f07036a;
    public static final int notification_small_icon_background_padding = 0x7f07036b;
    public static final int notification_small_icon_size_as_large = 0x7f07036c;
    public static final int notification_subtext_size = 0x7f07036d;
    public static final int notification_top_pad = 0x7f07036e;
    public static final int notification_top_pad_large_text = 0x7f07036f;
  }
  public static final class drawable {
    private drawable() {
    }

    public static final int notification_action_background = 0x7f0800d8;
    public static final int notification_bg = 0x7f0800d9;
    public static final int notification_bg_low = 0x7f0800da;
    public static final int notification_bg_low_normal = 0x7f0800db;
    public static final int notification_bg_low_pressed = 0x7f0800dc;
    public static final int notification_bg_normal = 0x7f0800dd;
    public static final int notification_bg_normal_pressed = 0x7f0800de;
    public static final int notification_icon_background = 0x7f0800df;
    public static final int notification_template_icon_bg = 0x7f0800e0;
    public static final int notification_template_icon_low_bg = 0x7f0800e1;
    public static final int notification_tile_bg = 0x7f0800e2;
    public static final int notify_panel_notification_icon_bg = 0x7f0800e4;
  }
  public static final class id {
    private id() {
    }

    public static final int action0 = 0x7f090015;
    public static final int action_container = 0x7f09001d;
    public static final int action_divider = 0x7f09001f;
    public static final int action_image = 0x7f090020;
    public static final int action_text = 0x7f090026;
    public static final int actions = 0x7f090027;
    public static final int async = 0x7f090034;
    public static final int blocking = 0x7f09003c;
    public static final int cancel_action = 0x7f09004c;
    public static final int chronometer = 0x7f09005a;
    public static final int end_padder = 0x7f090090;
    public static final int forever = 0x7f0900b4;
    public static final int icon = 0x7f0900d8;
    public static final int icon_group = 0x7f0900d9;
    public static final int info = 0x7f0900e2;
    public static final int italic = 0x7f0900ee;
    public static final int item_touch_helper_previous_elevation = 0x7f0900ef;
    public static final int line1 = 0x7f0900ff;
    public static final int line3 = 0x7f090100;
    public static final int media_actions = 0x7f090121;
    public static final int normal = 0x7f09015e;
    public static final int notification_background = 0x7f090167;
    public static final int notification_main_column = 0x7f09016c;
    public static final int notification_main_column_container = 0x7f09016d;
    public static final int right_icon = 0x7f0901b3;
    public static final int right_side = 0x7f0901b5;
    public static final int status_bar_latest_event_content = 0x7f0901fd;
    public static final int text = 0x7f090208;
    public static final int text2 = 0x7f090209;
    public static final int time = 0x7f090212;
    public static final int title = 0x7f090213;
  }
  public static final class integer {
    private integer() {
    }

    public static final int cancel_button_image_alpha = 0x7f0a0004;
    public static final int status_bar_notification_info_maxnum = 0x7f0a000b;
  }
  public static final class layout {
    private layout() {
    }

    public static final int notification_action = 0x7f0b007e;
    public static final int notification_action_tombstone = 0x7f0b007f;
    public static final int notification_media_action = 0x7f0b0081;
    public static final int notification_media_cancel_action = 0x7f0b0082;
    public static final int notification_template_big_media = 0x7f0b0084;
    public static final int notification_template_big_media_custom = 0x7f0b0085;
    public static final int notification_template_big_media_narrow = 0x7f0b0086;
    public static final int notification_template_big_media_narrow_custom = 0x7f0b0087;
    public static final int notification_template_custom_big = 0x7f0b0088;
    public static final int notification_template_icon_group = 0x7f0b0089;
    public static final int notification_template_lines_media = 0x7f0b008a;
    public static final int notification_template_media = 0x7f0b008b;
    public static final int notification_template_media_custom = 0x7f0b008c;
    public static final int notification_template_part_chronometer = 0x7f0b008d;
    public static final int notification_template_part_time = 0x7f0b008e;
  }
  public static final class string {
    private string() {
    }

    public static final int status_bar_notification_info_overflow = 0x7f100170;
  }
  public static final class style {
    private style() {
    }

    public static final int TextAppearance_Compat_Notification = 0x7f110131;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f110132;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f110133;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f110134;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f110135;
    public static final int TextAppearance_Compat_Notification_Media = 0x7f110136;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f110137;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f110138;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f110139;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f11013a;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f1101b0;
    public static final int Widget_Compat_NotificationActionText = 0x7f1101b1;
  }
  public static final class styleable {
    private styleable() {
    }

    public static final int[] FontFamily = {
      0x7f0400cc, 0x7f0400cd, 0x7f0400ce, 0x7f0400cf,
      0x7f0400d0, 0x7f0400d1
    };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamilyFont = {
      0x01010532, 0x01010533, 0x0101053f, 0x7f0400ca,
      0x7f0400d2, 0x7f0400d3
    };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_font = 3;
    public static final int FontFamilyFont_fontStyle = 4;
    public static final int FontFamilyFont_fontWeight = 5;
    public static final int[] RecyclerView = {
      0x010100c4, 0x010100f1, 0x7f0400c4, 0x7f0400c5,
      0x7f0400c6, 0x7f0400c7, 0x7f0400c8, 0x7f0400f3,
      0x7f040167, 0x7f040181, 0x7f040187
    };
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 2;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
    public static final int RecyclerView_layoutManager = 7;
    public static final int RecyclerView_reverseLayout = 8;
    public static final int RecyclerView_spanCount = 9;
    public static final int RecyclerView_stackFromEnd = 10;
  }
}
