package prinerel.sdk.aas;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black=0x7f0600cb;

    public static int purple_500=0x7f0605ee;

    public static int purple_700=0x7f0605ef;

    public static int teal_200=0x7f06079c;

    public static int teal_700=0x7f06079d;

    public static int trans_gray=0x7f0607c2;

    public static int white=0x7f0607df;
  }

  public static final class dimen {
    private dimen() {}

    public static int fab_margin=0x7f0700d9;
  }

  public static final class drawable {
    private drawable() {}

    public static int aas_rounded_corner=0x7f08003c;

    public static int icon_adchoices=0x7f0802fb;

    public static int icon_close=0x7f0802fc;

    public static int icon_empty=0x7f0802fd;

    public static int icon_skip=0x7f0802fe;

    public static int icon_soundoff=0x7f0802ff;

    public static int icon_soundon=0x7f080300;
  }

  public static final class id {
    private id() {}

    public static int aas_close_button=0x7f0a0021;

    public static int aas_cta_button=0x7f0a0022;

    public static int aas_end_card=0x7f0a0023;

    public static int aas_privacy_button=0x7f0a0024;

    public static int aas_remaining_time=0x7f0a0025;

    public static int aas_skip_button=0x7f0a0026;

    public static int aas_sound_icon=0x7f0a0027;

    public static int aas_webview_container=0x7f0a0028;
  }

  public static final class layout {
    private layout() {}

    public static int webview_container_layout=0x7f0d0272;
  }

  public static final class raw {
    private raw() {}

    public static int omsdk_v1=0x7f120048;
  }

  public static final class string {
    private string() {}

    public static int app_name=0x7f130083;

    public static int first_fragment_label=0x7f13015c;

    public static int hello_first_fragment=0x7f1301a9;

    public static int hello_second_fragment=0x7f1301aa;

    public static int next=0x7f130277;

    public static int previous=0x7f130293;

    public static int second_fragment_label=0x7f1302ae;

    public static int title_activity_main=0x7f1302c7;
  }

  public static final class style {
    private style() {}

    public static int AAS_Theme_Popup=0x7f140000;
  }
}
