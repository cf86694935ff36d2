package com.qualevik.trustsdk;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black=0x7f060039;
    public static final int lightGrey=0x7f0600c3;
    public static final int loadingBackground=0x7f0600c4;
    public static final int paleGrey2=0x7f0602c0;
    public static final int purple_200=0x7f0602cd;
    public static final int purple_500=0x7f0602ce;
    public static final int purple_700=0x7f0602cf;
    public static final int teal_200=0x7f0602ed;
    public static final int teal_700=0x7f0602ee;
    public static final int white=0x7f0602fa;
    public static final int zxing_possible_result_points=0x7f060331;
  }

  public static final class dimen {
    private dimen() {}

    public static final int animation_size=0x7f070054;
    public static final int fab_margin=0x7f0700e1;
    public static final int margin_l=0x7f070197;
    public static final int margin_m=0x7f070198;
    public static final int margin_m_nfc_dialog=0x7f070199;
    public static final int margin_s=0x7f07019a;
    public static final int margin_xs=0x7f07019c;
    public static final int progress_text_size=0x7f0702a6;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ic_status_error=0x7f080179;
    public static final int ic_status_success=0x7f08017a;
    public static final int nfc_custom_dialog_border=0x7f0801dd;
    public static final int windows_background=0x7f08021d;
  }

  public static final class id {
    private id() {}

    public static final int btn_nfc_scan_cancel=0x7f0a0086;
    public static final int iv_status_image=0x7f0a01f2;
    public static final int llLoadingOverlay=0x7f0a0216;
    public static final int tvWaitLabel=0x7f0a0381;
    public static final int tv_nfc_scan_message=0x7f0a038a;
    public static final int tv_nfc_title=0x7f0a038b;
    public static final int vv_nfc_scan_animation=0x7f0a03a7;
    public static final int wvOnboardingWebView=0x7f0a03b3;
    public static final int zxing_barcode_surface=0x7f0a03f4;
    public static final int zxing_status_view=0x7f0a03fd;
    public static final int zxing_viewfinder_view=0x7f0a03fe;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_webview=0x7f0d0026;
    public static final int activity_whitelist=0x7f0d0027;
    public static final int nfc_custom_dialog=0x7f0d00b6;
    public static final int zxing_barcode_scanner=0x7f0d010f;
  }

  public static final class raw {
    private raw() {}

    public static final int nfc_dialog_animation=0x7f110002;
  }

  public static final class string {
    private string() {}

    public static final int app_name=0x7f12003d;
    public static final int bad_request_error=0x7f120044;
    public static final int camera_permission_error=0x7f120061;
    public static final int cancel_dialog_label=0x7f120063;
    public static final int configuration_invalid=0x7f120098;
    public static final int generic_error_message=0x7f120113;
    public static final int invalid_qr_code_error=0x7f120138;
    public static final int mrz_scan_failed=0x7f12017e;
    public static final int mrz_scan_finished=0x7f12017f;
    public static final int nfc_not_enabled=0x7f1201ab;
    public static final int nfc_not_supported=0x7f1201ac;
    public static final int nfc_reading_info_status=0x7f1201ad;
    public static final int nfc_reading_interrupted_error=0x7f1201ae;
    public static final int nfc_reading_wait_msg_def=0x7f1201af;
    public static final int nfc_ready_to_scan=0x7f1201b0;
    public static final int nfc_scan_animation_descriptor=0x7f1201b1;
    public static final int nfc_scan_cancelled=0x7f1201b2;
    public static final int nfc_scan_data_incomplete=0x7f1201b3;
    public static final int nfc_scan_failed=0x7f1201b4;
    public static final int nfc_scan_failed_dialog_label=0x7f1201b5;
    public static final int nfc_scan_finished=0x7f1201b6;
    public static final int nfc_scan_finished_dialog_label=0x7f1201b7;
    public static final int nfc_scan_status_descriptor=0x7f1201b8;
    public static final int nfc_scan_status_failure_descriptor=0x7f1201b9;
    public static final int nfc_scan_status_success_descriptor=0x7f1201ba;
    public static final int nfc_scan_timeout=0x7f1201bb;
    public static final int no_internet_connection=0x7f1201c1;
    public static final int onboarding_application_approved=0x7f1201c7;
    public static final int onboarding_application_declined=0x7f1201c8;
    public static final int onboarding_application_review=0x7f1201c9;
    public static final int please_wait_label=0x7f1201d5;
    public static final int qr_scan_finished=0x7f1201e1;
    public static final int qr_scan_interrupted=0x7f1201e2;
    public static final int qr_scanner_prompt_message=0x7f1201e3;
    public static final int url_not_whitelisted=0x7f120216;
    public static final int version_error=0x7f12021a;
    public static final int version_not_available_error=0x7f12021b;
    public static final int version_not_latest_warning=0x7f12021c;
    public static final int web_app_offline=0x7f120224;
    public static final int web_app_online=0x7f120225;
    public static final int web_app_session_cancelled=0x7f120226;
    public static final int web_app_session_completed=0x7f120227;
    public static final int web_app_terminated=0x7f120228;
    public static final int web_app_timeout=0x7f120229;
    public static final int web_loading_timeout=0x7f12022a;
    public static final int web_page_loaded=0x7f12022b;
    public static final int web_session_expired=0x7f12022c;
  }

  public static final class style {
    private style() {}

    public static final int ProgressBar=0x7f130199;
    public static final int Theme_TrustApp=0x7f1302d1;
    public static final int Theme_TrustApp_AppBarOverlay=0x7f1302d2;
    public static final int Theme_TrustApp_NoActionBar=0x7f1302d3;
    public static final int Theme_TrustApp_PopupOverlay=0x7f1302d4;
  }
}
