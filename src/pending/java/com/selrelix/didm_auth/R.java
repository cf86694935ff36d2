package com.selrelix.didm_auth;

public final class R {
  private R() {}

  public static final class attr {
    public static final int barColor = 0x7f040058;
    public static final int barLength = 0x7f040059;
    public static final int barWidth = 0x7f04005a;
    public static final int circleColor = 0x7f0400cd;
    public static final int contourColor = 0x7f04013e;
    public static final int contourSize = 0x7f04013f;
    public static final int delayMillis = 0x7f04016b;
    public static final int radius = 0x7f0403bf;
    public static final int rimColor = 0x7f0403d0;
    public static final int rimWidth = 0x7f0403d1;
    public static final int spinSpeed = 0x7f040425;
    public static final int text = 0x7f040478;
    public static final int textColor = 0x7f0404a4;
    public static final int textSize = 0x7f0404b6;

    private attr() {}
  }

  public static final class color {
    public static final int dot_active_color = 0x7f060099;
    public static final int dot_inactive_color = 0x7f06009a;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 0x7f070052;
    public static final int activity_vertical_margin = 0x7f070053;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ic_launcher_did = 0x7f080162;

    private drawable() {}
  }

  public static final class string {
    public static final int action_settings = 0x7f12001b;
    public static final int app_name = 0x7f12003d;
    public static final int avoid_backlightings_and_dark_scenarios = 0x7f120041;
    public static final int awayDevice = 0x7f120042;
    public static final int blink = 0x7f12005c;
    public static final int cancel = 0x7f120062;
    public static final int checkingLiveness = 0x7f12006a;
    public static final int description_default_fingerprint = 0x7f1200a4;
    public static final int error_camera_preview = 0x7f1200a9;
    public static final int error_extractor_configuration = 0x7f1200aa;
    public static final int error_licenses = 0x7f1200ad;
    public static final int error_null_url = 0x7f1200ae;
    public static final int error_repeat_step = 0x7f1200af;
    public static final int error_usercontrol_configuration = 0x7f1200b0;
    public static final int excellent = 0x7f1200b2;
    public static final int face_must_be_always_visible = 0x7f1200f9;
    public static final int facial_register = 0x7f1200fc;
    public static final int facial_register_improve = 0x7f1200fd;
    public static final int finish = 0x7f12010f;
    public static final int good = 0x7f120114;
    public static final int hello_world = 0x7f12011a;
    public static final int improve = 0x7f120136;
    public static final int improveWord = 0x7f120137;
    public static final int next = 0x7f1201aa;
    public static final int poor = 0x7f1201d9;
    public static final int put_your_face_into_the_shape = 0x7f1201e0;
    public static final int registration_finished = 0x7f1201e6;
    public static final int registration_quality = 0x7f1201e7;
    public static final int skip = 0x7f1201fe;
    public static final int start = 0x7f1201ff;
    public static final int tap_start_and_follow_the_model = 0x7f120205;
    public static final int text_CameraNotInitialized = 0x7f120206;
    public static final int text_ConfigurationNotLoaded = 0x7f120207;
    public static final int text_InvalidMode = 0x7f120208;
    public static final int text_Mode = 0x7f120209;
    public static final int text_switchMode = 0x7f12020a;
    public static final int text_userManagement = 0x7f12020b;
    public static final int tips = 0x7f12020e;
    public static final int title_activity_ocar = 0x7f12020f;
    public static final int title_default_fingerprint = 0x7f120210;

    private string() {}
  }

  public static final class style {
    public static final int AppBaseTheme = 0x7f130008;
    public static final int AppTheme = 0x7f13000a;

    private style() {}
  }

  public static final class styleable {
    public static final int[] ProgressWheel = {
      0x7f040058, 0x7f040059, 0x7f04005a, 0x7f0400cd,
      0x7f04013e, 0x7f04013f, 0x7f04016b, 0x7f0403bf,
      0x7f0403d0, 0x7f0403d1, 0x7f040425, 0x7f040478,
      0x7f0404a4, 0x7f0404b6
    };
    public static final int ProgressWheel_barColor = 0;
    public static final int ProgressWheel_barLength = 1;
    public static final int ProgressWheel_barWidth = 2;
    public static final int ProgressWheel_circleColor = 3;
    public static final int ProgressWheel_contourColor = 4;
    public static final int ProgressWheel_contourSize = 5;
    public static final int ProgressWheel_delayMillis = 6;
    public static final int ProgressWheel_radius = 7;
    public static final int ProgressWheel_rimColor = 8;
    public static final int ProgressWheel_rimWidth = 9;
    public static final int ProgressWheel_spinSpeed = 10;
    public static final int ProgressWheel_text = 11;
    public static final int ProgressWheel_textColor = 12;
    public static final int ProgressWheel_textSize = 13;

    private styleable() {}
  }
}
