package com.welrotec.mfs.fenlafen.dcm;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;

import sync.CounterLock;

public final class CharCipher {
    private static char[] decodeTable;
    private static long decodeKey;
    private static int counterZ = 1;
    public static final String decodedStringV0;
    public static final String decodedStringU0;
    public static final String decodedStringT0;
    public static final String decodedStringS0;
    public static final String decodedStringR0;
    public static final String decodedStringQ0;
    public static final String decodedStringP0;
    public static final String decodedStringO0;
    public static final String decodedStringN0;
    public static final String decodedStringM0;
    public static final String decodedStringL0;
    public static final String decodedStringK0;
    public static final String decodedStringJ0;
    public static final String decodedStringI0;
    public static final String decodedStringH0;
    public static final String decodedStringG0;
    public static final String decodedStringF0;
    public static final String decodedStringE0;
    public static final String decodedStringD0;
    public static final String decodedStringC0;
    public static final String decodedStringB0;
    public static final String decodedStringA0;
    public static final String decodedStringZ;
    public static final String decodedStringYU;
    public static final String decodedStringXU;
    public static final String decodedStringWU;
    public static final String decodedStringVU;
    public static final String decodedStringUU;
    public static final String decodedStringTU;
    public static final String decodedStringSU;
    public static final String decodedStringRU;
    public static final String decodedStringQU;
    public static final String decodedStringPU;
    public static final String decodedStringOU;
    public static final String decodedStringNU;
    public static final String decodedStringMU;
    public static final String decodedStringLU;
    public static final String decodedStringKU;
    public static final String decodedStringJU;
    public static final String decodedStringIU;
    public static final String decodedStringHU;
    public static final String decodedStringGU;
    public static final String decodedStringFU;
    public static final String decodedStringEU;
    public static final String decodedStringDU;
    public static final String decodedStringCU;
    public static final String decodedStringBU;
    public static final String decodedStringAU;
    public static final String decodedStringzL;
    public static final String decodedStringyL;
    public static final String decodedStringxL;
    public static final String decodedStringwL;
    public static final String decodedStringvL;
    public static final String decodedStringuL;
    public static final String decodedStringtL;
    public static final String decodedStringsL;
    public static final String decodedStringrL;
    public static final String decodedStringqL;
    public static final String decodedStringpL;
    public static final String decodedStringoL;
    public static final String decodedStringnL;
    public static final String decodedStringmL;
    public static final String decodedStringlL;
    public static final String decodedStringkL;
    public static final String decodedStringjL;
    public static final String decodedStringiL;
    public static final String decodedStringhL;
    public static final String decodedStringgL;
    public static final String decodedStringfL;
    public static final String decodedStringeL;
    public static final String decodedStringdL;
    public static final String decodedStringcL;
    public static final String decodedStringbL;
    public static final String decodedStringaL;
    private static int counterY;

    static {
        initDecodeTable();
        decodedStringV0 = decodeString(ViewConfiguration.getScrollBarFadeDuration() >> 16,
                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), 17 - View.MeasureSpec.getSize(0)).intern();
        decodedStringU0 = decodeString(16 - TextUtils.lastIndexOf("", '0', 0),
                (char) (ViewConfiguration.getWindowTouchSlop() >> 8), Color.rgb(0, 0, 0) + 16777247).intern();
        float minVolume = AudioTrack.getMinVolume();
        decodedStringT0 = decodeString((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 48,
                (char) (31769 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 28).intern();
        decodedStringS0 = decodeString(76 - ExpandableListView.getPackedPositionType(0L),
                (char) (40173 - (byte) KeyEvent.getModifierMetaStateMask()),
                ExpandableListView.getPackedPositionGroup(0L) + 20).intern();
        decodedStringR0 = decodeString(AndroidCharacter.getMirror('0') + 28,
                (char) (40174 - KeyEvent.keyCodeFromString("")),
                19 - (byte) KeyEvent.getModifierMetaStateMask()).intern();
        int offsetQ0 = 76 - KeyEvent.keyCodeFromString("");
        char keyQ0 = (char) ((android.os.Process.myPid() >> 22) + 40174);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        decodedStringQ0 = decodeString(offsetQ0, keyQ0,
                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 20).intern();
        int offsetP0 = 96 - Color.red(0);
        char keyP0 = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
        long uptimeMillis = SystemClock.uptimeMillis();
        decodedStringP0 = decodeString(offsetP0, keyP0,
                27 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        decodedStringO0 = decodeString(
                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 121,
                (char) TextUtils.getTrimmedLength(""), Color.rgb(0, 0, 0) + 16777248).intern();
        decodedStringN0 = decodeString((ViewConfiguration.getScrollBarSize() >> 8) + 154,
                (char) (17342 - View.MeasureSpec.getMode(0)),
                (ViewConfiguration.getLongPressTimeout() >> 16) + 29).intern();
        decodedStringM0 = decodeString(183 - Gravity.getAbsoluteGravity(0, 0), (char) TextUtils.indexOf("", "", 0, 0),
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 33).intern();
        int offsetL0 = View.MeasureSpec.getMode(0) + 216;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        float minVolumeL0 = AudioTrack.getMinVolume();
        decodedStringL0 = decodeString(offsetL0,
                (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
                22 - (minVolumeL0 > 0.0F ? 1 : minVolumeL0 == 0.0F ? 0 : -1)).intern();
        decodedStringK0 = decodeString(TextUtils.indexOf("", '0', 0, 0) + 239, (char) Drawable.resolveOpacity(0, 0),
                TextUtils.lastIndexOf("", '0', 0) + 37).intern();
        decodedStringJ0 = decodeString(273 - TextUtils.lastIndexOf("", '0', 0),
                (char) (View.MeasureSpec.getSize(0) + 37479), TextUtils.indexOf("", '0', 0) + 31).intern();
        int offsetI0 = 303 - TextUtils.indexOf("", '0', 0, 0);
        long packedPositionForGroupI0 = ExpandableListView.getPackedPositionForGroup(0);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        decodedStringI0 = decodeString(offsetI0,
                (char) (packedPositionForGroupI0 < 0L ? -1 : packedPositionForGroupI0 == 0L ? 0 : 1),
                35 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern();
        int offsetH0 = Color.rgb(0, 0, 0) + 16777554;
        char keyH0 = (char) (-1 - TextUtils.indexOf("", '0'));
        long elapsedRealtimeNanosH0 = SystemClock.elapsedRealtimeNanos();
        decodedStringH0 = decodeString(offsetH0, keyH0,
                (elapsedRealtimeNanosH0 < 0L ? -1 : elapsedRealtimeNanosH0 == 0L ? 0 : 1) + 24).intern();
        long currentThreadTimeMillisG0 = SystemClock.currentThreadTimeMillis();
        decodedStringG0 = decodeString(
                (currentThreadTimeMillisG0 < -1L ? -1 : currentThreadTimeMillisG0 == -1L ? 0 : 1) + 362,
                (char) View.combineMeasuredStates(0, 0), 27 - (ViewConfiguration.getTapTimeout() >> 16)).intern();
        decodedStringF0 = decodeString(390 - TextUtils.getOffsetBefore("", 0),
                (char) (8083 - (ViewConfiguration.getTouchSlop() >> 8)),
                View.resolveSizeAndState(0, 0, 0) + 29).intern();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decodedStringE0 = decodeString((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 419,
                (char) (ViewConfiguration.getTouchSlop() >> 8), 31 - MotionEvent.axisFromString("")).intern();
        decodedStringD0 = decodeString(451 - (KeyEvent.getMaxKeyCode() >> 16), (char) TextUtils.indexOf("", "", 0),
                Color.alpha(0) + 39).intern();
        int offsetC0 = 490 - TextUtils.getCapsMode("", 0, 0);
        long elapsedCpuTimeC0 = android.os.Process.getElapsedCpuTime();
        decodedStringC0 = decodeString(offsetC0,
                (char) (1 - (elapsedCpuTimeC0 < 0L ? -1 : elapsedCpuTimeC0 == 0L ? 0 : 1)),
                TextUtils.indexOf("", "") + 32).intern();
        decodedStringB0 = decodeString((ViewConfiguration.getScrollBarSize() >> 8) + 522,
                (char) (TextUtils.getOffsetAfter("", 0) + 18031), Color.blue(0) + 39).intern();
        decodedStringA0 = decodeString(Color.rgb(0, 0, 0) + 16777777, (char) (39344 - KeyEvent.getDeadChar(0, 0)),
                54 - TextUtils.indexOf("", '0', 0, 0)).intern();
        decodedStringZ = decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 616,
                (char) (40328 - (android.os.Process.myTid() >> 22)), 36 - TextUtils.lastIndexOf("", '0', 0)).intern();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        decodedStringYU = decodeString(
                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 654,
                (char) (19587 - View.resolveSize(0, 0)), 58 - TextUtils.indexOf("", "", 0, 0)).intern();
        decodedStringXU = decodeString(711 - (android.os.Process.myPid() >> 22),
                (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()), View.MeasureSpec.getSize(0) + 54).intern();
        int offsetW = View.MeasureSpec.getMode(0) + 765;
        char keyW = (char) (TextUtils.indexOf("", "") + 24507);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        decodedStringWU = decodeString(offsetW, keyW,
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 57).intern();
        decodedStringVU = decodeString(823 - Drawable.resolveOpacity(0, 0), (char) TextUtils.indexOf("", "", 0),
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 51).intern();
        decodedStringUU = decodeString(MotionEvent.axisFromString("") + 875,
                (char) (37128 - (KeyEvent.getMaxKeyCode() >> 16)),
                ExpandableListView.getPackedPositionType(0L) + 50).intern();
        decodedStringTU = decodeString((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 924,
                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                43 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
        decodedStringSU = decodeString(967 - (KeyEvent.getMaxKeyCode() >> 16),
                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 42).intern();
        long packedPositionForChildR = ExpandableListView.getPackedPositionForChild(0, 0);
        decodedStringRU = decodeString(
                (packedPositionForChildR < 0L ? -1 : packedPositionForChildR == 0L ? 0 : 1) + 1010,
                (char) Color.blue(0), 37 - TextUtils.lastIndexOf("", '0', 0, 0)).intern();
        decodedStringQU = decodeString(TextUtils.getTrimmedLength("") + 1047,
                (char) (android.os.Process.myTid() >> 22), (ViewConfiguration.getTouchSlop() >> 8) + 63).intern();
        int offsetP = 1110 - (ViewConfiguration.getTapTimeout() >> 16);
        char keyP = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        decodedStringPU = decodeString(offsetP, keyP,
                57 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern();
        decodedStringOU = decodeString(1165 - TextUtils.lastIndexOf("", '0'),
                (char) (-1 - TextUtils.indexOf("", '0')), 37 - View.MeasureSpec.getSize(0)).intern();
        decodedStringNU = decodeString((KeyEvent.getMaxKeyCode() >> 16) + 1203,
                (char) (11729 - View.MeasureSpec.getMode(0)),
                38 - ExpandableListView.getPackedPositionChild(0L)).intern();
        long currentThreadTimeMillisM = SystemClock.currentThreadTimeMillis();
        decodedStringMU = decodeString(
                (currentThreadTimeMillisM < -1L ? -1 : currentThreadTimeMillisM == -1L ? 0 : 1) + 1241,
                (char) (18608 - Color.green(0)), Color.alpha(0) + 51).intern();
        decodedStringLU = decodeString((KeyEvent.getMaxKeyCode() >> 16) + 1293,
                (char) (-1 - TextUtils.indexOf("", '0', 0)), (ViewConfiguration.getScrollBarSize() >> 8) + 48)
                .intern();
        decodedStringKU = decodeString((ViewConfiguration.getFadingEdgeLength() >> 16) + 1341,
                (char) (ViewConfiguration.getFadingEdgeLength() >> 16), AndroidCharacter.getMirror('0') + 6).intern();
        float complexToFloat = TypedValue.complexToFloat(0);
        decodedStringJU = decodeString((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1395,
                (char) (27664 - AndroidCharacter.getMirror('0')), Color.red(0) + 45).intern();
        decodedStringIU = decodeString(1440 - View.resolveSizeAndState(0, 0, 0),
                (char) (ExpandableListView.getPackedPositionGroup(0L) + 36673),
                43 - Drawable.resolveOpacity(0, 0)).intern();
        int offsetH = 1483 - ExpandableListView.getPackedPositionGroup(0L);
        long elapsedCpuTimeH = android.os.Process.getElapsedCpuTime();
        decodedStringHU = decodeString(offsetH,
                (char) (42887 - (elapsedCpuTimeH < 0L ? -1 : elapsedCpuTimeH == 0L ? 0 : 1)),
                KeyEvent.keyCodeFromString("") + 50).intern();
        decodedStringGU = decodeString((ViewConfiguration.getLongPressTimeout() >> 16) + 1533,
                (char) Color.alpha(0), Drawable.resolveOpacity(0, 0) + 55).intern();
        decodedStringFU = decodeString(1588 - View.combineMeasuredStates(0, 0),
                (char) (TextUtils.indexOf("", "", 0) + 40077), Drawable.resolveOpacity(0, 0) + 51).intern();
        decodedStringEU = decodeString(TextUtils.indexOf("", '0') + 1640,
                (char) (13181 - AndroidCharacter.getMirror('0')), 46 - View.MeasureSpec.getSize(0)).intern();
        decodedStringDU = decodeString(1685 - TextUtils.indexOf("", "", 0),
                (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 59005),
                TextUtils.getTrimmedLength("") + 40).intern();
        decodedStringCU = decodeString(TextUtils.getCapsMode("", 0, 0) + 1725, (char) (Color.red(0) + 17779),
                (ViewConfiguration.getWindowTouchSlop() >> 8) + 34).intern();
        int offsetB = 1759 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        char keyB = (char) (android.os.Process.myTid() >> 22);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        decodedStringBU = decodeString(offsetB, keyB,
                24 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern();
        float scrollFrictionA = ViewConfiguration.getScrollFriction();
        int offsetA = 1783 - (scrollFrictionA > 0.0F ? 1 : scrollFrictionA == 0.0F ? 0 : -1);
        char keyA = (char) (ViewConfiguration.getTapTimeout() >> 16);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        decodedStringAU = decodeString(offsetA, keyA,
                (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 27)
                .intern();
        int offsetZ = 1808 - TextUtils.lastIndexOf("", '0', 0, 0);
        float complexToFractionZ = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decodedStringzL = decodeString(offsetZ,
                (char) (complexToFractionZ > 0.0F ? 1 : complexToFractionZ == 0.0F ? 0 : -1),
                TextUtils.indexOf("", '0', 0) + 28).intern();
        decodedStringyL = decodeString(1836 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (char) (View.MeasureSpec.getMode(0) + 50844), 40 - (android.os.Process.myTid() >> 22)).intern();
        float minVolumeX = AudioTrack.getMinVolume();
        decodedStringxL = decodeString((minVolumeX > 0.0F ? 1 : minVolumeX == 0.0F ? 0 : -1) + 1876,
                (char) ((KeyEvent.getMaxKeyCode() >> 16) + 9762), 25 - (android.os.Process.myPid() >> 22)).intern();
        decodedStringwL = decodeString(1901 - TextUtils.getOffsetBefore("", 0),
                (char) (KeyEvent.getMaxKeyCode() >> 16), 36 - TextUtils.indexOf("", "", 0, 0)).intern();
        decodedStringvL = decodeString(TextUtils.indexOf("", "", 0, 0) + 1937, (char) View.resolveSize(0, 0),
                MotionEvent.axisFromString("") + 34).intern();
        int offsetU = 1970 - View.getDefaultSize(0, 0);
        char keyU = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        decodedStringuL = decodeString(offsetU, keyU,
                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 31).intern();
        decodedStringtL = decodeString(Color.alpha(0) + 2002, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                TextUtils.indexOf("", "", 0, 0) + 25).intern();
        decodedStringsL = decodeString(2027 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                (char) (33238 - (ViewConfiguration.getEdgeSlop() >> 16)),
                23 - ExpandableListView.getPackedPositionGroup(0L)).intern();
        decodedStringrL = decodeString(TextUtils.lastIndexOf("", '0', 0) + 2051,
                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 24961), 23 - Color.argb(0, 0, 0, 0)).intern();
        decodedStringqL = decodeString((android.os.Process.getThreadPriority(0) + 20 >> 6) + 2073,
                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 32523),
                15 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
        decodedStringpL = decodeString(2088 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                (byte) KeyEvent.getModifierMetaStateMask() + 40).intern();
        long elapsedRealtimeO = SystemClock.elapsedRealtime();
        long zoomControlsTimeoutO = ViewConfiguration.getZoomControlsTimeout();
        decodedStringoL = decodeString(2128 - (elapsedRealtimeO < 0L ? -1 : elapsedRealtimeO == 0L ? 0 : 1),
                (char) (24058 - (zoomControlsTimeoutO < 0L ? -1 : zoomControlsTimeoutO == 0L ? 0 : 1)),
                (ViewConfiguration.getTapTimeout() >> 16) + 34).intern();
        int offsetN = TextUtils.lastIndexOf("", '0', 0, 0) + 2162;
        long zoomControlsTimeoutN = ViewConfiguration.getZoomControlsTimeout();
        decodedStringnL = decodeString(offsetN,
                (char) (1 - (zoomControlsTimeoutN < 0L ? -1 : zoomControlsTimeoutN == 0L ? 0 : 1)),
                41 - View.resolveSizeAndState(0, 0, 0)).intern();
        int offsetM = Drawable.resolveOpacity(0, 0) + 2202;
        float scrollFrictionM = ViewConfiguration.getScrollFriction();
        long elapsedRealtimeM = SystemClock.elapsedRealtime();
        decodedStringmL = decodeString(offsetM,
                (char) ((scrollFrictionM > 0.0F ? 1 : scrollFrictionM == 0.0F ? 0 : -1) - 1),
                (elapsedRealtimeM < 0L ? -1 : elapsedRealtimeM == 0L ? 0 : 1) + 40).intern();
        int offsetL = TextUtils.lastIndexOf("", '0') + 2244;
        long packedPositionForChildL = ExpandableListView.getPackedPositionForChild(0, 0);
        decodedStringlL = decodeString(offsetL,
                (char) (-1 - (packedPositionForChildL < 0L ? -1 : packedPositionForChildL == 0L ? 0 : 1)),
                35 - TextUtils.indexOf("", "", 0)).intern();
        decodedStringkL = decodeString(2278 - KeyEvent.keyCodeFromString(""), (char) KeyEvent.normalizeMetaState(0),
                39 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern();
        int offsetJ = ExpandableListView.getPackedPositionGroup(0L) + 2317;
        float minVolumeJ = AudioTrack.getMinVolume();
        decodedStringjL = decodeString(offsetJ,
                (char) ((minVolumeJ > 0.0F ? 1 : minVolumeJ == 0.0F ? 0 : -1) + 6667),
                38 - TextUtils.indexOf("", "", 0, 0)).intern();
        decodedStringiL = decodeString((ViewConfiguration.getLongPressTimeout() >> 16) + 2355,
                (char) (TextUtils.indexOf("", "") + 52566), -16777170 - Color.rgb(0, 0, 0)).intern();
        int offsetHl = (KeyEvent.getMaxKeyCode() >> 16) + 2401;
        char keyHl = (char) (TextUtils.indexOf("", "", 0) + 3248);
        float scrollFrictionH = ViewConfiguration.getScrollFriction();
        decodedStringhL = decodeString(offsetHl, keyHl,
                (scrollFrictionH > 0.0F ? 1 : scrollFrictionH == 0.0F ? 0 : -1) + 48).intern();
        decodedStringgL = decodeString(2450 - TextUtils.getOffsetAfter("", 0),
                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 40).intern();
        float complexToFractionF = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decodedStringfL = decodeString((complexToFractionF > 0.0F ? 1 : complexToFractionF == 0.0F ? 0 : -1) + 2490,
                (char) (android.os.Process.myPid() >> 22), 45 - android.os.Process.getGidForName("")).intern();
        long elapsedRealtimeNanosE = SystemClock.elapsedRealtimeNanos();
        decodedStringeL = decodeString(
                2537 - (elapsedRealtimeNanosE < 0L ? -1 : elapsedRealtimeNanosE == 0L ? 0 : 1),
                (char) KeyEvent.normalizeMetaState(0), 45 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
        decodedStringdL = decodeString(Color.green(0) + 2581, (char) ExpandableListView.getPackedPositionType(0L),
                Color.red(0) + 40).intern();
        decodedStringcL = decodeString(2621 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                (char) (59395 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 37).intern();
        decodedStringbL = decodeString(2658 - (android.os.Process.myPid() >> 22),
                (char) (Color.argb(0, 0, 0, 0) + 22554), (ViewConfiguration.getLongPressTimeout() >> 16) + 38)
                .intern();
        int offsetAl = 2696 - (android.os.Process.myPid() >> 22);
        float scrollFrictionAl = ViewConfiguration.getScrollFriction();
        decodedStringaL = decodeString(offsetAl,
                (char) ((scrollFrictionAl > 0.0F ? 1 : scrollFrictionAl == 0.0F ? 0 : -1) - 1),
                View.getDefaultSize(0, 0) + 14).intern();
        int next = counterZ + 3;
        counterY = next % 128;
        int parity = next % 2;
    }

    private CharCipher() {
    }

    // XORs each table char with a position-dependent key and the per-string key.
    private static String decodeString(int offset, char key, int length) {
        synchronized (CounterLock.lock) {
            char[] decoded = new char[length];
            CounterLock.counter = 0;
            while (CounterLock.counter < length) {
                decoded[CounterLock.counter] = (char) ((int) decodeTable[offset
                        + CounterLock.counter] ^ (int) CounterLock.counter
                        * decodeKey ^ key);
                CounterLock.counter++;
            }
            return new String(decoded);
        }
    }

    static void initDecodeTable() {
        try {
            decodeKey = 3081650456550026852L;
            char[] array = new char[2710];
            ByteBuffer bb = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1"));
            CharBuffer cb = bb.asCharBuffer();
            cb.get(array, 0, array.length);
            decodeTable = array;
        } catch (Throwable e) {
            throw CharCipher.<RuntimeException> rethrowUnchecked(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(
            Throwable e) throws T {
        throw (T) e;
    }
}
