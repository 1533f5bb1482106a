package com.google.android.gms.maps;

public final class R {
  private R() {}

  public static final class attr {
    public static final int ambientEnabled = 2130968627;
    public static final int backgroundColor = 2130968648;
    public static final int cameraBearing = 2130968714;
    public static final int cameraMaxZoomPreference = 2130968715;
    public static final int cameraMinZoomPreference = 2130968716;
    public static final int cameraTargetLat = 2130968717;
    public static final int cameraTargetLng = 2130968718;
    public static final int cameraTilt = 2130968719;
    public static final int cameraZoom = 2130968720;
    public static final int latLngBoundsNorthEastLatitude = 2130969118;
    public static final int latLngBoundsNorthEastLongitude = 2130969119;
    public static final int latLngBoundsSouthWestLatitude = 2130969120;
    public static final int latLngBoundsSouthWestLongitude = 2130969121;
    public static final int liteMode = 2130969215;
    public static final int mapId = 2130969235;
    public static final int mapType = 2130969236;
    public static final int uiCompass = 2130969700;
    public static final int uiMapToolbar = 2130969701;
    public static final int uiRotateGestures = 2130969702;
    public static final int uiScrollGestures = 2130969703;
    public static final int uiScrollGesturesDuringRotateOrZoom = 2130969704;
    public static final int uiTiltGestures = 2130969705;
    public static final int uiZoomControls = 2130969706;
    public static final int uiZoomGestures = 2130969707;
    public static final int useViewLifecycle = 2130969720;
    public static final int zOrderOnTop = 2130969756;

    private attr() {}
  }

  public static final class id {
    public static final int hybrid = 2131297465;
    public static final int none = 2131298165;
    public static final int normal = 2131298166;
    public static final int satellite = 2131298382;
    public static final int terrain = 2131298517;

    private id() {}
  }

  public static final class styleable {
    public static final int[] MapAttrs = {
      2130968627 /* ambientEnabled */, 2130968648 /* backgroundColor */, 2130968714 /* cameraBearing */, 2130968715 /* cameraMaxZoomPreference */, 2130968716 /* cameraMinZoomPreference */, 2130968717 /* cameraTargetLat */, 2130968718 /* cameraTargetLng */, 2130968719 /* cameraTilt */, 2130968720 /* cameraZoom */, 2130969118 /* latLngBoundsNorthEastLatitude */, 2130969119 /* latLngBoundsNorthEastLongitude */, 2130969120 /* latLngBoundsSouthWestLatitude */, 2130969121 /* latLngBoundsSouthWestLongitude */, 2130969215 /* liteMode */, 2130969235 /* mapId */, 2130969236 /* mapType */, 2130969700 /* uiCompass */, 2130969701 /* uiMapToolbar */, 2130969702 /* uiRotateGestures */, 2130969703 /* uiScrollGestures */, 2130969704 /* uiScrollGesturesDuringRotateOrZoom */, 2130969705 /* uiTiltGestures */, 2130969706 /* uiZoomControls */, 2130969707 /* uiZoomGestures */, 2130969720 /* useViewLifecycle */, 2130969756 /* zOrderOnTop */
    };
    public static final int MapAttrs_ambientEnabled = 0;
    public static final int MapAttrs_backgroundColor = 1;
    public static final int MapAttrs_cameraBearing = 2;
    public static final int MapAttrs_cameraMaxZoomPreference = 3;
    public static final int MapAttrs_cameraMinZoomPreference = 4;
    public static final int MapAttrs_cameraTargetLat = 5;
    public static final int MapAttrs_cameraTargetLng = 6;
    public static final int MapAttrs_cameraTilt = 7;
    public static final int MapAttrs_cameraZoom = 8;
    public static final int MapAttrs_latLngBoundsNorthEastLatitude = 9;
    public static final int MapAttrs_latLngBoundsNorthEastLongitude = 10;
    public static final int MapAttrs_latLngBoundsSouthWestLatitude = 11;
    public static final int MapAttrs_latLngBoundsSouthWestLongitude = 12;
    public static final int MapAttrs_liteMode = 13;
    public static final int MapAttrs_mapId = 14;
    public static final int MapAttrs_mapType = 15;
    public static final int MapAttrs_uiCompass = 16;
    public static final int MapAttrs_uiMapToolbar = 17;
    public static final int MapAttrs_uiRotateGestures = 18;
    public static final int MapAttrs_uiScrollGestures = 19;
    public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 20;
    public static final int MapAttrs_uiTiltGestures = 21;
    public static final int MapAttrs_uiZoomControls = 22;
    public static final int MapAttrs_uiZoomGestures = 23;
    public static final int MapAttrs_useViewLifecycle = 24;
    public static final int MapAttrs_zOrderOnTop = 25;

    private styleable() {}
  }
}
