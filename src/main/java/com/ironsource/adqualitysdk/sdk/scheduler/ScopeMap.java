/*
 * Provides nested name-to-value scopes. Each ScopeMap holds its own HashMap of bindings and a link
 * to an enclosing parent, and get and put walk that chain outward from the scope they are called
 * on. put assigns to the nearest scope that already contains the normalized name and otherwise
 * defines the name locally. addKeys pre-declares names so that later assignments stay in the
 * current scope. createDefaultScope builds a parentless root pre-loaded with platform classes,
 * integer constants and ScopeConstants presets, reading each binding name with decodeString from a
 * static character table under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.scheduler;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Final, with all state private: the bindings of a scope change only through the constructors, put
 * and addKeys, and createDefaultScope fills its new scope only through put.
 */
public final class ScopeMap {
    /**
     * Per-position multiplier used by decodeString. Output character i is XORed with xorKey times
     * i, so position 0 receives no contribution from the key, only from the mask.
     */
    private static long xorKey;
    /**
     * Table of 2792 chars filled once by the static initializer. decodeString reads the window
     * that starts at a given offset and spans a given length, so start plus length must stay
     * within 2792 or the read throws ArrayIndexOutOfBoundsException.
     */
    private static char[] decodedChars;
    /**
     * Static counters that the modulo-128 updates keep between 0 and 127. Several methods advance
     * them as a side effect, and some branches in those methods test their parity.
     */
    private static int phaseA;
    private static int phaseB = 1;

    static {
        // Runs once at class load and sets both the table and the key that decodeString needs, so
        // no name can be decoded before this block has completed.
        try {
            byte[] input = "".getBytes("ISO-8859-1");
            char[] deobf = new char[2792];
            // Views the bytes as chars in ByteBuffer's default big-endian order, so each pair of
            // bytes forms one table entry, and requests 2792 of them.
            ByteBuffer.wrap(input).asCharBuffer().get(deobf, 0, 2792);
            decodedChars = deobf;
            xorKey = -4824110181364449725L;
        } catch (Throwable exception) {
            // Rethrows the original Throwable without wrapping it. Because it escapes a static
            // initializer, class initialization fails and ScopeMap cannot be used afterwards.
            throw sneakyThrow(exception);
        }
    }

    /**
     * Bindings that belong to this scope alone. A key that is present with a null value still
     * counts as declared, because get and put test containsKey rather than checking for a non-null
     * value.
     */
    private Map<String, Object> values;

    /**
     * Returns the enclosing scope, or null for a scope built without one. This is the same link
     * that get and put follow outward.
     */
    public final ScopeMap getParent() {
        int i = phaseA;
        ScopeMap scopeMap = this.parent;
        phaseB = (i + 97) % 128;
        return scopeMap;
    }

    // Decodes a string from the packed character table.
    private static String decodeString(int start, char mask, int length) {
        // The loop position is kept in the shared DecodeHolder.index instead of a local variable.
        // The whole decode therefore runs under DecodeHolder.lock, so that concurrent callers
        // cannot reset or advance each other's position.
        Object lock = DecodeHolder.lock;
        synchronized (lock) {
            char[] output = new char[length];
            // Resetting to 0 makes each decode start at the first char of its window. Without the
            // reset, the index left by a previous call could already be at or past length, and the
            // output would be cut short.
            DecodeHolder.index = 0;
            while (true) {
                int index = DecodeHolder.index;
                // With a length of 0 the loop ends on its first check and an empty string is
                // returned.
                if (index >= length) {
                    return new String(output);
                }
                // xorKey*index is a long, so both XORs are done in 64 bits and the cast keeps only
                // the low 16 bits. Worked case: at index 0 the product is 0 and the result is
                // decodedChars[start] ^ mask; at index 1 the low 16 bits of xorKey itself are
                // XORed in as well.
                output[index] = (char) (decodedChars[start + index] ^ (xorKey * ((long) index)) ^ mask);
                DecodeHolder.index = index + 1;
            }
        }
    }

    /**
     * Enclosing scope used for outward lookup and assignment; null marks the top of a chain. It is
     * assigned only in constructors.
     */
    private ScopeMap parent;
    /**
     * Top of this chain as fixed at construction. It is this scope for parentless scopes and for
     * scopes built with isParent true; otherwise it is the parent's root, so an unbroken chain
     * shares one root object.
     */
    private ScopeMap root;

    /**
     * Creates an empty, parentless scope that is its own root; createDefaultScope starts from this
     * form.
     */
    public ScopeMap() {
        this.values = new HashMap<>();
        this.parent = null;
        this.root = this;
    }

    /**
     * Creates an empty child of parent by delegating to the two-argument constructor. A non-null
     * parent passes on its root, and a null parent makes the new scope its own root.
     */
    public ScopeMap(ScopeMap parent) {
        this(new HashMap<>(), parent);
    }

    /**
     * Declares each listed name in this scope with a null value. A later put of that name then
     * stops here instead of reaching an outer scope that also has it, which hides the outer
     * binding. The names are stored as given, not passed through KeyNormalizer.normalize as they
     * are in put and get, so they match later lookups only if they are already in normalized form.
     */
    public final void addKeys(List<String> list) {
        int i = phaseB + 83;
        phaseA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        // A null list declares nothing, and an empty list leaves the map unchanged. A duplicate
        // name just sets the same key to null again, and a value already stored under a listed
        // name is replaced with null.
        if (list != null) {
            Iterator<String> it = list.iterator();
            phaseA = (phaseB + 121) % 128;
            while (it.hasNext()) {
                int i3 = phaseB + 71;
                phaseA = i3 % 128;
                if (i3 % 2 != 0) {
                    String key = it.next();
                    this.values.put(key, null);
                    int unused = 61 / 0;
                } else {
                    String key = it.next();
                    this.values.put(key, null);
                }
                phaseA = (phaseB + 37) % 128;
            }
        }
    }

    /**
     * Copies map into a new HashMap, so later changes to the caller's map do not reach this scope
     * and changes here do not reach the caller's map. The stored values themselves are the same
     * objects. A null map gives an empty scope.
     */
    public ScopeMap(Map<String, Object> map, ScopeMap scopeMap, boolean isParent) {
        if (map != null) {
            this.values = new HashMap<>(map);
        } else {
            this.values = new HashMap<>();
        }
        // The parent link is set whatever isParent is, so lookups reach the parent even when this
        // scope becomes a root of its own.
        this.parent = scopeMap;
        // Only a non-null parent combined with isParent false joins the parent's root. For
        // example, new ScopeMap(null, p, true) returns p from getParent and itself from getRoot,
        // while new ScopeMap(null, p, false) returns p.root from getRoot.
        if (!isParent && scopeMap != null) {
            this.root = scopeMap.root;
            return;
        }
        this.root = this;
    }

    /**
     * Builds a parentless root, binding each decoded, interned name to a class, a boxed integer or
     * a ScopeConstants preset. Because the scope has no parent, every put lands in its own map. If
     * two decoded names are equal, the later binding replaces the earlier one. Each call builds a
     * new scope and decodes every name again.
     */
    public static ScopeMap createDefaultScope() {
        ScopeMap defaultScope = new ScopeMap();
        // Boxed values created once and reused as the value of several bindings below. Integer is
        // immutable, so sharing one object gives the same result as boxing the value each time.
        Integer zero = 0;
        // Each binding decodes its name with a start, a mask and a length that are computed from
        // platform calls at run time, then interns it. Intern returns one canonical String object
        // for equal text, and the HashMap still matches keys by equals. This first group binds
        // core language and reflection types: System, Object, Class and Field.
        defaultScope.put(decodeString(TextUtils.indexOf("", "", 0, 0) + 19, (char) (TextUtils.getOffsetBefore("", 0) + 33917), 6 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), System.class);
        // Locals such as this one hold platform readings whose sign comparison, giving -1, 0 or 1,
        // feeds the start, mask or length argument of the next decodeString call.
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Integer one = 1;
        defaultScope.put(decodeString(26 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (char) (ImageFormat.getBitsPerPixel(0) + 1), View.MeasureSpec.makeMeasureSpec(0, 0) + 6).intern(), Object.class);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        defaultScope.put(decodeString(30 - TextUtils.lastIndexOf("", '0', 0, 0), (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 65345), 5 - TextUtils.indexOf("", "", 0)).intern(), Class.class);
        defaultScope.put(decodeString((ViewConfiguration.getTapTimeout() >> 16) + 36, (char) (TextUtils.getTrimmedLength("") + 10753), View.resolveSize(0, 0) + 5).intern(), Field.class);
        int touchSlop = ViewConfiguration.getTouchSlop();
        Integer eight = 8;
        // String and CharSequence, followed by byte-array and GZIP input streams, a byte-array
        // output stream, StringWriter and InputStreamReader.
        defaultScope.put(decodeString(41 - (touchSlop >> 8), (char) (61553 - ImageFormat.getBitsPerPixel(0)), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 6).intern(), String.class);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        defaultScope.put(decodeString((ViewConfiguration.getEdgeSlop() >> 16) + 47, (char) TextUtils.indexOf("", ""), (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 12).intern(), CharSequence.class);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        defaultScope.put(decodeString((android.os.Process.myPid() >> 22) + 59, (char) Color.argb(0, 0, 0, 0), (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 19).intern(), ByteArrayInputStream.class);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        defaultScope.put(decodeString(TextUtils.indexOf("", "", 0, 0) + 79, (char) (TextUtils.indexOf("", '0') + 24450), (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 14).intern(), GZIPInputStream.class);
        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
        defaultScope.put(decodeString(TextUtils.indexOf("", "", 0, 0) + 94, (char) ((zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1) - 1), 21 - View.resolveSize(0, 0)).intern(), ByteArrayOutputStream.class);
        defaultScope.put(decodeString(Color.rgb(0, 0, 0) + 16777331, (char) (ViewConfiguration.getScrollBarSize() >> 8), 12 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), StringWriter.class);
        defaultScope.put(decodeString(127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (char) (63345 - TextUtils.getOffsetBefore("", 0)), -16777199 - Color.rgb(0, 0, 0)).intern(), InputStreamReader.class);
        // JSON types from org.json, Android TextUtils, the regex Matcher and Pattern, then the
        // boxed wrapper classes from Boolean through Double.
        defaultScope.put(decodeString(Color.alpha(0) + 144, (char) (ImageFormat.getBitsPerPixel(0) + 1), 10 - TextUtils.getTrimmedLength("")).intern(), JSONObject.class);
        defaultScope.put(decodeString(TextUtils.indexOf("", '0') + 155, (char) (60290 - (byte) KeyEvent.getModifierMetaStateMask()), Drawable.resolveOpacity(0, 0) + 9).intern(), JSONArray.class);
        defaultScope.put(decodeString(163 - (ViewConfiguration.getPressedStateDuration() >> 16), (char) (46544 - Color.argb(0, 0, 0, 0)), 9 - TextUtils.getCapsMode("", 0, 0)).intern(), TextUtils.class);
        float complexToFloat = TypedValue.complexToFloat(0);
        defaultScope.put(decodeString((ViewConfiguration.getFadingEdgeLength() >> 16) + 172, (char) (62659 - TextUtils.lastIndexOf("", '0', 0)), 7 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), Matcher.class);
        float minVolume = AudioTrack.getMinVolume();
        float maxVolume = AudioTrack.getMaxVolume();
        defaultScope.put(decodeString(179 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), (char) (33830 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), View.getDefaultSize(0, 0) + 7).intern(), Pattern.class);
        defaultScope.put(decodeString(186 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) (36656 - TextUtils.lastIndexOf("", '0', 0, 0)), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 7).intern(), Boolean.class);
        long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
        defaultScope.put(decodeString(241 - AndroidCharacter.getMirror('0'), (char) ((elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1) - 1), 9 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), Character.class);
        defaultScope.put(decodeString(View.resolveSizeAndState(0, 0, 0) + 202, (char) (android.os.Process.getGidForName("") + 9994), TextUtils.lastIndexOf("", '0') + 5).intern(), Byte.class);
        defaultScope.put(decodeString(206 - (android.os.Process.getThreadPriority(0) + 20 >> 6), (char) (ExpandableListView.getPackedPositionChild(0L) + 38791), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 5).intern(), Short.class);
        defaultScope.put(decodeString(ImageFormat.getBitsPerPixel(0) + 212, (char) (android.os.Process.getGidForName("") + 63773), (KeyEvent.getMaxKeyCode() >> 16) + 7).intern(), Integer.class);
        Integer four = 4;
        defaultScope.put(decodeString(218 - View.MeasureSpec.getMode(0), (char) (ViewConfiguration.getEdgeSlop() >> 16), KeyEvent.normalizeMetaState(0) + 4).intern(), Long.class);
        defaultScope.put(decodeString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 222, (char) (43025 - ExpandableListView.getPackedPositionChild(0L)), (ViewConfiguration.getTouchSlop() >> 8) + 5).intern(), Float.class);
        defaultScope.put(decodeString(227 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) TextUtils.getOffsetBefore("", 0), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 6).intern(), Double.class);
        // Web and media types: URI, Uri and URL, UrlQuerySanitizer, VideoView, MediaPlayer and
        // WebView, then layout and image widgets and URLDecoder.
        defaultScope.put(decodeString(233 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()), TextUtils.lastIndexOf("", '0', 0, 0) + 4).intern(), URI.class);
        defaultScope.put(decodeString(236 - ExpandableListView.getPackedPositionType(0L), (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 60603), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 3).intern(), Uri.class);
        defaultScope.put(decodeString(239 - Color.argb(0, 0, 0, 0), (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), (ViewConfiguration.getTouchSlop() >> 8) + 3).intern(), URL.class);
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        defaultScope.put(decodeString(242 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) ((android.os.Process.myTid() >> 22) + 14824), 18 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1)).intern(), UrlQuerySanitizer.class);
        defaultScope.put(decodeString(Color.alpha(0) + 259, (char) (-16777216 - Color.rgb(0, 0, 0)), 9 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), VideoView.class);
        long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
        float complexToFloat1 = TypedValue.complexToFloat(0);
        defaultScope.put(decodeString(268 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (char) ((zoomControlsTimeout2 < 0L ? -1 : zoomControlsTimeout2 == 0L ? 0 : 1) - 1), (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1) + 11).intern(), MediaPlayer.class);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        defaultScope.put(decodeString((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 280, (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), 7 - View.getDefaultSize(0, 0)).intern(), WebView.class);
        float length = PointF.length(0.0F, 0.0F);
        defaultScope.put(decodeString((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 286, (char) (26609 - (ViewConfiguration.getTouchSlop() >> 8)), (ViewConfiguration.getTapTimeout() >> 16) + 11).intern(), FrameLayout.class);
        long zoomControlsTimeout3 = ViewConfiguration.getZoomControlsTimeout();
        defaultScope.put(decodeString((zoomControlsTimeout3 < 0L ? -1 : zoomControlsTimeout3 == 0L ? 0 : 1) + 296, (char) (ViewConfiguration.getScrollBarSize() >> 8), 11 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), ImageButton.class);
        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
        float maxVolume1 = AudioTrack.getMaxVolume();
        defaultScope.put(decodeString(309 - (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1), (char) (ViewConfiguration.getPressedStateDuration() >> 16), 11 - (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1)).intern(), URLDecoder.class);
        float length1 = PointF.length(0.0F, 0.0F);
        // ViewGroup and ImageView, reflective Array access, Arrays and Math, then the list, set
        // and map collection types, including the weak and concurrent maps.
        defaultScope.put(decodeString(318 - TextUtils.getCapsMode("", 0, 0), (char) (ViewConfiguration.getPressedStateDuration() >> 16), 9 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1)).intern(), ViewGroup.class);
        defaultScope.put(decodeString(327 - Color.alpha(0), (char) View.MeasureSpec.getSize(0), Color.blue(0) + 9).intern(), ImageView.class);
        float complexToFloat2 = TypedValue.complexToFloat(0);
        float length2 = PointF.length(0.0F, 0.0F);
        defaultScope.put(decodeString((complexToFloat2 > 0.0F ? 1 : complexToFloat2 == 0.0F ? 0 : -1) + 336, (char) (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1), 5 - ExpandableListView.getPackedPositionType(0L)).intern(), Array.class);
        defaultScope.put(decodeString((KeyEvent.getMaxKeyCode() >> 16) + 341, (char) (ViewConfiguration.getWindowTouchSlop() >> 8), TextUtils.indexOf("", '0') + 7).intern(), Arrays.class);
        defaultScope.put(decodeString(347 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (char) (60262 - KeyEvent.keyCodeFromString("")), KeyEvent.keyCodeFromString("") + 4).intern(), Math.class);
        defaultScope.put(decodeString(View.combineMeasuredStates(0, 0) + 351, (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 36171), (ViewConfiguration.getTouchSlop() >> 8) + 9).intern(), ArrayList.class);
        defaultScope.put(decodeString(-16776856 - Color.rgb(0, 0, 0), (char) (34912 - (byte) KeyEvent.getModifierMetaStateMask()), Color.green(0) + 4).intern(), List.class);
        long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
        defaultScope.put(decodeString(364 - (KeyEvent.getMaxKeyCode() >> 16), (char) (7623 - (currentThreadTimeMillis2 < -1L ? -1 : currentThreadTimeMillis2 == -1L ? 0 : 1)), (ViewConfiguration.getLongPressTimeout() >> 16) + 7).intern(), HashSet.class);
        defaultScope.put(decodeString(Color.alpha(0) + 371, (char) Color.argb(0, 0, 0, 0), View.resolveSizeAndState(0, 0, 0) + 3).intern(), Set.class);
        float complexToFloat3 = TypedValue.complexToFloat(0);
        defaultScope.put(decodeString((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 374, (char) (complexToFloat3 > 0.0F ? 1 : complexToFloat3 == 0.0F ? 0 : -1), TextUtils.getTrimmedLength("") + 7).intern(), HashMap.class);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        defaultScope.put(decodeString(TextUtils.indexOf("", "") + 381, (char) (android.os.Process.myPid() >> 22), 3 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(), Map.class);
        defaultScope.put(decodeString(384 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (char) (49970 - View.MeasureSpec.getMode(0)), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 11).intern(), WeakHashMap.class);
        float complexToFloat4 = TypedValue.complexToFloat(0);
        defaultScope.put(decodeString((ViewConfiguration.getEdgeSlop() >> 16) + 395, (char) TextUtils.getOffsetBefore("", 0), (complexToFloat4 > 0.0F ? 1 : complexToFloat4 == 0.0F ? 0 : -1) + 13).intern(), WeakReference.class);
        long zoomControlsTimeout4 = ViewConfiguration.getZoomControlsTimeout();
        defaultScope.put(decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 409, (char) (16597 - (android.os.Process.getThreadPriority(0) + 20 >> 6)), (zoomControlsTimeout4 < 0L ? -1 : zoomControlsTimeout4 == 0L ? 0 : 1) + 16).intern(), ConcurrentHashMap.class);
        // Intent, Bundle and a second URLDecoder binding under its own decoded name, then
        // Collections, ExecutorService, BroadcastReceiver, IntentFilter and ParameterizedType.
        defaultScope.put(decodeString(ExpandableListView.getPackedPositionChild(0L) + 426, (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), MotionEvent.axisFromString("") + 7).intern(), Intent.class);
        long currentThreadTimeMillis3 = SystemClock.currentThreadTimeMillis();
        defaultScope.put(decodeString(ExpandableListView.getPackedPositionChild(0L) + 432, (char) View.combineMeasuredStates(0, 0), 7 - (currentThreadTimeMillis3 < -1L ? -1 : currentThreadTimeMillis3 == -1L ? 0 : 1)).intern(), Bundle.class);
        defaultScope.put(decodeString(307 - TextUtils.lastIndexOf("", '0', 0), (char) Color.argb(0, 0, 0, 0), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 10).intern(), URLDecoder.class);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        defaultScope.put(decodeString(View.resolveSize(0, 0) + 437, (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 32516), 11 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(), Collections.class);
        defaultScope.put(decodeString(KeyEvent.normalizeMetaState(0) + 448, (char) (View.combineMeasuredStates(0, 0) + 62514), 15 - Color.blue(0)).intern(), ExecutorService.class);
        defaultScope.put(decodeString(462 - TextUtils.indexOf("", '0', 0, 0), (char) (44086 - Color.argb(0, 0, 0, 0)), 17 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), BroadcastReceiver.class);
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        float minVolume1 = AudioTrack.getMinVolume();
        defaultScope.put(decodeString(480 - View.resolveSizeAndState(0, 0, 0), (char) (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1), 12 - (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1)).intern(), IntentFilter.class);
        long zoomControlsTimeout5 = ViewConfiguration.getZoomControlsTimeout();
        float maxVolume2 = AudioTrack.getMaxVolume();
        defaultScope.put(decodeString(493 - (zoomControlsTimeout5 < 0L ? -1 : zoomControlsTimeout5 == 0L ? 0 : 1), (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 6114), (maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1) + 16).intern(), ParameterizedType.class);
        // Base64, View, ClassLoader, Enum, Number and Activity, then StringBuffer, StringBuilder,
        // Thread, Void and Type.
        defaultScope.put(decodeString(509 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) (TextUtils.indexOf("", '0') + 1), (ViewConfiguration.getTapTimeout() >> 16) + 6).intern(), Base64.class);
        long zoomControlsTimeout6 = ViewConfiguration.getZoomControlsTimeout();
        defaultScope.put(decodeString((ViewConfiguration.getTapTimeout() >> 16) + 515, (char) ((zoomControlsTimeout6 < 0L ? -1 : zoomControlsTimeout6 == 0L ? 0 : 1) - 1), (KeyEvent.getMaxKeyCode() >> 16) + 4).intern(), View.class);
        defaultScope.put(decodeString(Color.blue(0) + 519, (char) (10921 - ImageFormat.getBitsPerPixel(0)), 11 - Color.red(0)).intern(), ClassLoader.class);
        long zoomControlsTimeout7 = ViewConfiguration.getZoomControlsTimeout();
        defaultScope.put(decodeString(530 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (32236 - (zoomControlsTimeout7 < 0L ? -1 : zoomControlsTimeout7 == 0L ? 0 : 1)), TextUtils.getOffsetBefore("", 0) + 4).intern(), Enum.class);
        long uptimeMillis = SystemClock.uptimeMillis();
        defaultScope.put(decodeString(Color.green(0) + 534, (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18931), 6 - TextUtils.indexOf("", "")).intern(), Number.class);
        float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        defaultScope.put(decodeString(540 - (android.os.Process.getThreadPriority(0) + 20 >> 6), (char) View.MeasureSpec.getSize(0), 8 - (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1)).intern(), Activity.class);
        long zoomControlsTimeout8 = ViewConfiguration.getZoomControlsTimeout();
        defaultScope.put(decodeString(548 - (ViewConfiguration.getTapTimeout() >> 16), (char) (32773 - (zoomControlsTimeout8 < 0L ? -1 : zoomControlsTimeout8 == 0L ? 0 : 1)), 12 - View.MeasureSpec.getSize(0)).intern(), StringBuffer.class);
        long uptimeMillis1 = SystemClock.uptimeMillis();
        defaultScope.put(decodeString(Color.blue(0) + 560, (char) (60180 - Color.red(0)), (uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1) + 12).intern(), StringBuilder.class);
        float scrollFriction2 = ViewConfiguration.getScrollFriction();
        defaultScope.put(decodeString(574 - (scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1), (char) KeyEvent.getDeadChar(0, 0), 54 - AndroidCharacter.getMirror('0')).intern(), Thread.class);
        defaultScope.put(decodeString(579 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 15150), 4 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern(), Void.class);
        defaultScope.put(decodeString(583 - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) (KeyEvent.getDeadChar(0, 0) + 11224), (ViewConfiguration.getTapTimeout() >> 16) + 4).intern(), Type.class);
        // CallbackSet, Reference, AbstractList and AbstractMap, then Handler, HandlerThread, Log
        // and the surface, texture and gesture view types.
        defaultScope.put(decodeString(587 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) (13257 - Color.red(0)), 6 - Color.blue(0)).intern(), CallbackSet.class);
        defaultScope.put(decodeString(593 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 9 - TextUtils.getOffsetBefore("", 0)).intern(), Reference.class);
        defaultScope.put(decodeString(Color.blue(0) + 602, (char) KeyEvent.getDeadChar(0, 0), View.MeasureSpec.getSize(0) + 12).intern(), AbstractList.class);
        defaultScope.put(decodeString(Color.argb(0, 0, 0, 0) + 614, (char) (ViewConfiguration.getWindowTouchSlop() >> 8), 11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), AbstractMap.class);
        defaultScope.put(decodeString(624 - TextUtils.indexOf("", '0'), (char) (20782 - View.MeasureSpec.getSize(0)), (ViewConfiguration.getScrollBarSize() >> 8) + 7).intern(), Handler.class);
        long packedPositionForGroup2 = ExpandableListView.getPackedPositionForGroup(0);
        defaultScope.put(decodeString(632 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) (KeyEvent.getMaxKeyCode() >> 16), (packedPositionForGroup2 < 0L ? -1 : packedPositionForGroup2 == 0L ? 0 : 1) + 13).intern(), HandlerThread.class);
        defaultScope.put(decodeString(645 - View.resolveSize(0, 0), (char) (12999 - (android.os.Process.getThreadPriority(0) + 20 >> 6)), (ViewConfiguration.getJumpTapTimeout() >> 16) + 3).intern(), Log.class);
        defaultScope.put(decodeString(648 - KeyEvent.normalizeMetaState(0), (char) (-1 - ImageFormat.getBitsPerPixel(0)), 10 - TextUtils.indexOf("", '0', 0, 0)).intern(), SurfaceView.class);
        defaultScope.put(decodeString(658 - TextUtils.lastIndexOf("", '0', 0, 0), (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 56455), TextUtils.indexOf("", '0', 0, 0) + 12).intern(), TextureView.class);
        float complexToFloat5 = TypedValue.complexToFloat(0);
        long packedPositionForGroup3 = ExpandableListView.getPackedPositionForGroup(0);
        defaultScope.put(decodeString(670 - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) ((complexToFloat5 > 0.0F ? 1 : complexToFloat5 == 0.0F ? 0 : -1) + 39549), (packedPositionForGroup3 < 0L ? -1 : packedPositionForGroup3 == 0L ? 0 : 1) + 15).intern(), GestureDetector.class);
        float maxVolume3 = AudioTrack.getMaxVolume();
        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
        defaultScope.put(decodeString(View.MeasureSpec.getSize(0) + 685, (char) ((maxVolume3 > 0.0F ? 1 : maxVolume3 == 0.0F ? 0 : -1) + 13846), 24 - (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1)).intern(), GestureDetector.SimpleOnGestureListener.class);
        // Context, WebChromeClient, Dialog, Fragment, DialogFragment, Application, Resources and
        // IntentSender, then Pair, LinkedList, MotionEvent, Modifier and AtomicBoolean.
        defaultScope.put(decodeString(708 - KeyEvent.getDeadChar(0, 0), (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), (ViewConfiguration.getJumpTapTimeout() >> 16) + 7).intern(), Context.class);
        long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
        defaultScope.put(decodeString(TextUtils.lastIndexOf("", '0') + 716, (char) ((elapsedCpuTime2 < 0L ? -1 : elapsedCpuTime2 == 0L ? 0 : 1) - 1), 15 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), WebChromeClient.class);
        defaultScope.put(decodeString(730 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (ViewConfiguration.getEdgeSlop() >> 16), 5 - TextUtils.indexOf("", '0', 0)).intern(), Dialog.class);
        defaultScope.put(decodeString(AndroidCharacter.getMirror('0') + 688, (char) TextUtils.indexOf("", ""), 8 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), Fragment.class);
        defaultScope.put(decodeString(MotionEvent.axisFromString("") + 745, (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 14).intern(), DialogFragment.class);
        long packedPositionForGroup4 = ExpandableListView.getPackedPositionForGroup(0);
        defaultScope.put(decodeString(758 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (packedPositionForGroup4 < 0L ? -1 : packedPositionForGroup4 == 0L ? 0 : 1), 11 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), Application.class);
        long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
        defaultScope.put(decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 770, (char) (ViewConfiguration.getJumpTapTimeout() >> 16), (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1) + 10).intern(), Resources.class);
        long packedPositionForChild2 = ExpandableListView.getPackedPositionForChild(0, 0);
        defaultScope.put(decodeString(View.MeasureSpec.makeMeasureSpec(0, 0) + 778, (char) (-1 - (packedPositionForChild2 < 0L ? -1 : packedPositionForChild2 == 0L ? 0 : 1)), TextUtils.getOffsetBefore("", 0) + 12).intern(), IntentSender.class);
        long uptimeMillis2 = SystemClock.uptimeMillis();
        defaultScope.put(decodeString(790 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) ((uptimeMillis2 < 0L ? -1 : uptimeMillis2 == 0L ? 0 : 1) + 62636), 4 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), Pair.class);
        defaultScope.put(decodeString(View.MeasureSpec.getSize(0) + 794, (char) (26805 - TextUtils.indexOf("", '0', 0, 0)), Color.argb(0, 0, 0, 0) + 10).intern(), LinkedList.class);
        float complexToFloat6 = TypedValue.complexToFloat(0);
        defaultScope.put(decodeString(TextUtils.getCapsMode("", 0, 0) + 804, (char) (complexToFloat6 > 0.0F ? 1 : complexToFloat6 == 0.0F ? 0 : -1), (ViewConfiguration.getTapTimeout() >> 16) + 11).intern(), MotionEvent.class);
        long zoomControlsTimeout9 = ViewConfiguration.getZoomControlsTimeout();
        float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        defaultScope.put(decodeString((zoomControlsTimeout9 < 0L ? -1 : zoomControlsTimeout9 == 0L ? 0 : 1) + 814, (char) (complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1), (byte) KeyEvent.getModifierMetaStateMask() + 9).intern(), Modifier.class);
        defaultScope.put(decodeString(822 - TextUtils.lastIndexOf("", '0'), (char) (1106 - Gravity.getAbsoluteGravity(0, 0)), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 13).intern(), AtomicBoolean.class);
        float complexToFraction3 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // Window, the adapter types and common widgets and layouts, then the click and
        // layout-change listener interfaces and KeyguardManager.
        defaultScope.put(decodeString((ViewConfiguration.getJumpTapTimeout() >> 16) + 836, (char) (KeyEvent.getMaxKeyCode() >> 16), 6 - (complexToFraction3 > 0.0F ? 1 : complexToFraction3 == 0.0F ? 0 : -1)).intern(), Window.class);
        defaultScope.put(decodeString(842 - (android.os.Process.myPid() >> 22), (char) (22138 - MotionEvent.axisFromString("")), 11 - Color.argb(0, 0, 0, 0)).intern(), AdapterView.class);
        long currentThreadTimeMillis4 = SystemClock.currentThreadTimeMillis();
        long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
        float maxVolume4 = AudioTrack.getMaxVolume();
        defaultScope.put(decodeString((currentThreadTimeMillis4 < -1L ? -1 : currentThreadTimeMillis4 == -1L ? 0 : 1) + 852, (char) (1 - (globalActionKeyTimeout2 < 0L ? -1 : globalActionKeyTimeout2 == 0L ? 0 : 1)), 8 - (maxVolume4 > 0.0F ? 1 : maxVolume4 == 0.0F ? 0 : -1)).intern(), Adapter.class);
        long elapsedCpuTime3 = android.os.Process.getElapsedCpuTime();
        defaultScope.put(decodeString((elapsedCpuTime3 < 0L ? -1 : elapsedCpuTime3 == 0L ? 0 : 1) + 859, (char) (63144 - TextUtils.lastIndexOf("", '0', 0)), Gravity.getAbsoluteGravity(0, 0) + 10).intern(), ScrollView.class);
        defaultScope.put(decodeString(KeyEvent.normalizeMetaState(0) + 870, (char) (Color.alpha(0) + 26951), 8 - TextUtils.getCapsMode("", 0, 0)).intern(), TextView.class);
        defaultScope.put(decodeString((ViewConfiguration.getEdgeSlop() >> 16) + 878, (char) (AndroidCharacter.getMirror('0') + 15010), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 6).intern(), Button.class);
        defaultScope.put(decodeString(883 - TextUtils.lastIndexOf("", '0', 0, 0), (char) (TextUtils.indexOf("", '0', 0, 0) + 1), 12 - View.resolveSize(0, 0)).intern(), LinearLayout.class);
        defaultScope.put(decodeString(896 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) Color.blue(0), 14 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), RelativeLayout.class);
        defaultScope.put(decodeString(910 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (TextUtils.indexOf("", '0', 0, 0) + 17428), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15).intern(), View.OnClickListener.class);
        long elapsedCpuTime4 = android.os.Process.getElapsedCpuTime();
        defaultScope.put(decodeString(Color.blue(0) + 925, (char) (1 - (elapsedCpuTime4 < 0L ? -1 : elapsedCpuTime4 == 0L ? 0 : 1)), 22 - (android.os.Process.myTid() >> 22)).intern(), View.OnLayoutChangeListener.class);
        defaultScope.put(decodeString(946 - TextUtils.lastIndexOf("", '0', 0), (char) TextUtils.getCapsMode("", 0, 0), 15 - TextUtils.indexOf("", "", 0)).intern(), KeyguardManager.class);
        // AtomicReference, PreferenceManager, Executor and TaskQueue, then Proxy,
        // SharedPreferences, EventSource, WebViewClient, ViewRecord, StateHolder, ResultStore,
        // ConfigBundle, HeaderMap and Bitmap.
        defaultScope.put(decodeString(962 - KeyEvent.normalizeMetaState(0), (char) TextUtils.getOffsetAfter("", 0), 15 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), AtomicReference.class);
        long globalActionKeyTimeout3 = ViewConfiguration.getGlobalActionKeyTimeout();
        defaultScope.put(decodeString(TextUtils.lastIndexOf("", '0', 0) + 978, (char) (1 - (globalActionKeyTimeout3 < 0L ? -1 : globalActionKeyTimeout3 == 0L ? 0 : 1)), TextUtils.indexOf("", "") + 17).intern(), PreferenceManager.class);
        float maxVolume5 = AudioTrack.getMaxVolume();
        defaultScope.put(decodeString(AndroidCharacter.getMirror('0') + 946, (char) ((maxVolume5 > 0.0F ? 1 : maxVolume5 == 0.0F ? 0 : -1) - 1), TextUtils.lastIndexOf("", '0', 0, 0) + 9).intern(), Executor.class);
        float complexToFraction4 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        float complexToFloat7 = TypedValue.complexToFloat(0);
        defaultScope.put(decodeString(KeyEvent.keyCodeFromString("") + 1002, (char) (complexToFraction4 > 0.0F ? 1 : complexToFraction4 == 0.0F ? 0 : -1), 18 - (complexToFloat7 > 0.0F ? 1 : complexToFloat7 == 0.0F ? 0 : -1)).intern(), TaskQueue.class);
        long globalActionKeyTimeout4 = ViewConfiguration.getGlobalActionKeyTimeout();
        defaultScope.put(decodeString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 1020, (char) View.MeasureSpec.makeMeasureSpec(0, 0), (globalActionKeyTimeout4 < 0L ? -1 : globalActionKeyTimeout4 == 0L ? 0 : 1) + 4).intern(), Proxy.class);
        float scrollFriction3 = ViewConfiguration.getScrollFriction();
        defaultScope.put(decodeString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1025, (char) (4884 - (scrollFriction3 > 0.0F ? 1 : scrollFriction3 == 0.0F ? 0 : -1)), 17 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), SharedPreferences.class);
        long packedPositionForGroup5 = ExpandableListView.getPackedPositionForGroup(0);
        defaultScope.put(decodeString(1041 - (byte) KeyEvent.getModifierMetaStateMask(), (char) (36704 - (packedPositionForGroup5 < 0L ? -1 : packedPositionForGroup5 == 0L ? 0 : 1)), View.resolveSizeAndState(0, 0, 0) + 13).intern(), EventSource.class);
        long currentThreadTimeMillis5 = SystemClock.currentThreadTimeMillis();
        defaultScope.put(decodeString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 1055, (char) (MotionEvent.axisFromString("") + 33159), (currentThreadTimeMillis5 < -1L ? -1 : currentThreadTimeMillis5 == -1L ? 0 : 1) + 12).intern(), WebViewClient.class);
        long currentThreadTimeMillis6 = SystemClock.currentThreadTimeMillis();
        defaultScope.put(decodeString((currentThreadTimeMillis6 < -1L ? -1 : currentThreadTimeMillis6 == -1L ? 0 : 1) + 1067, (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), 22 - TextUtils.getCapsMode("", 0, 0)).intern(), ViewRecord.class);
        float complexToFraction5 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        long elapsedCpuTime5 = android.os.Process.getElapsedCpuTime();
        defaultScope.put(decodeString(1090 - (complexToFraction5 > 0.0F ? 1 : complexToFraction5 == 0.0F ? 0 : -1), (char) ((elapsedCpuTime5 < 0L ? -1 : elapsedCpuTime5 == 0L ? 0 : 1) - 1), 24 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern(), StateHolder.class);
        defaultScope.put(decodeString((byte) KeyEvent.getModifierMetaStateMask() + 1115, (char) (KeyEvent.getMaxKeyCode() >> 16), Color.rgb(0, 0, 0) + 16777230).intern(), ResultStore.class);
        long currentThreadTimeMillis7 = SystemClock.currentThreadTimeMillis();
        defaultScope.put(decodeString(TextUtils.getCapsMode("", 0, 0) + 1128, (char) (android.os.Process.myPid() >> 22), (currentThreadTimeMillis7 < -1L ? -1 : currentThreadTimeMillis7 == -1L ? 0 : 1) + 11).intern(), ConfigBundle.class);
        long uptimeMillis3 = SystemClock.uptimeMillis();
        defaultScope.put(decodeString(1141 - (uptimeMillis3 < 0L ? -1 : uptimeMillis3 == 0L ? 0 : 1), (char) (-1 - TextUtils.indexOf("", '0', 0)), 11 - TextUtils.getTrimmedLength("")).intern(), HeaderMap.class);
        float maxVolume6 = AudioTrack.getMaxVolume();
        defaultScope.put(decodeString((ViewConfiguration.getEdgeSlop() >> 16) + 1151, (char) (1 - (maxVolume6 > 0.0F ? 1 : maxVolume6 == 0.0F ? 0 : -1)), TextUtils.indexOf("", "", 0) + 6).intern(), Bitmap.class);
        // Powers of two, one binding each, from 1 through 2048: 1, 2, 4, 8, 16, 32, 64, 128, 256,
        // 512, 1024 and 2048. The shared one, four and eight boxes are used where those values
        // occur.
        defaultScope.put(decodeString(1156 - android.os.Process.getGidForName(""), (char) (View.MeasureSpec.getSize(0) + 54453), 63 - AndroidCharacter.getMirror('0')).intern(), one);
        float complexToFloat8 = TypedValue.complexToFloat(0);
        defaultScope.put(decodeString(1172 - Color.alpha(0), (char) (ViewConfiguration.getPressedStateDuration() >> 16), (complexToFloat8 > 0.0F ? 1 : complexToFloat8 == 0.0F ? 0 : -1) + 16).intern(), Integer.valueOf(2));
        defaultScope.put(decodeString(1188 - TextUtils.getTrimmedLength(""), (char) (ViewConfiguration.getTapTimeout() >> 16), 18 - Color.green(0)).intern(), four);
        float minVolume2 = AudioTrack.getMinVolume();
        defaultScope.put(decodeString(1206 - (minVolume2 > 0.0F ? 1 : minVolume2 == 0.0F ? 0 : -1), (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), Color.argb(0, 0, 0, 0) + 15).intern(), eight);
        defaultScope.put(decodeString(1221 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) (ViewConfiguration.getJumpTapTimeout() >> 16), (ViewConfiguration.getPressedStateDuration() >> 16) + 14).intern(), Integer.valueOf(16));
        long packedPositionForChild3 = ExpandableListView.getPackedPositionForChild(0, 0);
        defaultScope.put(decodeString(-16775981 - Color.rgb(0, 0, 0), (char) View.getDefaultSize(0, 0), (packedPositionForChild3 < 0L ? -1 : packedPositionForChild3 == 0L ? 0 : 1) + 22).intern(), Integer.valueOf(32));
        long currentThreadTimeMillis8 = SystemClock.currentThreadTimeMillis();
        defaultScope.put(decodeString(1257 - (currentThreadTimeMillis8 < -1L ? -1 : currentThreadTimeMillis8 == -1L ? 0 : 1), (char) (TextUtils.indexOf("", "", 0, 0) + 32950), 17 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), Integer.valueOf(64));
        defaultScope.put(decodeString(ImageFormat.getBitsPerPixel(0) + 1274, (char) (TextUtils.lastIndexOf("", '0') + 1), 17 - TextUtils.lastIndexOf("", '0')).intern(), Integer.valueOf(128));
        defaultScope.put(decodeString((ViewConfiguration.getTouchSlop() >> 8) + 1291, (char) (ViewConfiguration.getJumpTapTimeout() >> 16), 14 - MotionEvent.axisFromString("")).intern(), Integer.valueOf(256));
        defaultScope.put(decodeString(1306 - View.resolveSize(0, 0), (char) (9613 - TextUtils.indexOf("", "", 0, 0)), android.os.Process.getGidForName("") + 19).intern(), Integer.valueOf(512));
        defaultScope.put(decodeString(1324 - View.MeasureSpec.getMode(0), (char) (53345 - android.os.Process.getGidForName("")), ExpandableListView.getPackedPositionType(0L) + 17).intern(), Integer.valueOf(1024));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        defaultScope.put(decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 1342, (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 14).intern(), Integer.valueOf(2048));
        // Primitive class objects, boolean through double and also void. They are distinct from
        // the wrapper classes bound earlier, so int.class and Integer.class each have their own
        // name.
        defaultScope.put(decodeString(1356 - ExpandableListView.getPackedPositionType(0L), (char) Color.blue(0), AndroidCharacter.getMirror('0') - 41).intern(), boolean.class);
        defaultScope.put(decodeString(1363 - TextUtils.getTrimmedLength(""), (char) (24319 - TextUtils.indexOf("", "", 0)), 4 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), char.class);
        float length3 = PointF.length(0.0F, 0.0F);
        defaultScope.put(decodeString(1366 - TextUtils.lastIndexOf("", '0'), (char) (View.resolveSize(0, 0) + 23579), 4 - (length3 > 0.0F ? 1 : length3 == 0.0F ? 0 : -1)).intern(), byte.class);
        defaultScope.put(decodeString(TextUtils.getTrimmedLength("") + 1371, (char) (Color.blue(0) + 28012), 4 - ExpandableListView.getPackedPositionChild(0L)).intern(), short.class);
        defaultScope.put(decodeString(1376 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char) (59231 - (ViewConfiguration.getWindowTouchSlop() >> 8)), Color.rgb(0, 0, 0) + 16777219).intern(), int.class);
        defaultScope.put(decodeString(TextUtils.indexOf("", '0', 0, 0) + 1380, (char) (TextUtils.lastIndexOf("", '0', 0) + 1), 4 - Color.blue(0)).intern(), long.class);
        defaultScope.put(decodeString(1383 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) (39123 - (android.os.Process.myPid() >> 22)), View.combineMeasuredStates(0, 0) + 5).intern(), float.class);
        defaultScope.put(decodeString(View.resolveSizeAndState(0, 0, 0) + 1388, (char) (18653 - TextUtils.lastIndexOf("", '0')), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 6).intern(), double.class);
        long uptimeMillis4 = SystemClock.uptimeMillis();
        defaultScope.put(decodeString((uptimeMillis4 < 0L ? -1 : uptimeMillis4 == 0L ? 0 : 1) + 1393, (char) ExpandableListView.getPackedPositionType(0L), ExpandableListView.getPackedPositionType(0L) + 4).intern(), void.class);
        float scrollFriction4 = ViewConfiguration.getScrollFriction();
        // The API level of the running device, read from Build.VERSION.SDK_INT each time a default
        // scope is built.
        defaultScope.put(decodeString((scrollFriction4 > 0.0F ? 1 : scrollFriction4 == 0.0F ? 0 : -1) + 1397, (char) (17717 - Color.red(0)), 20 - TextUtils.indexOf("", '0', 0)).intern(), Integer.valueOf(Build.VERSION.SDK_INT));
        float maxVolume7 = AudioTrack.getMaxVolume();
        // Small integers under further names, in order: 0, 4, 8 and 0 again, then the run 1
        // through 12. The shared zero, one, four and eight boxes are reused where those values
        // occur.
        defaultScope.put(decodeString((android.os.Process.myTid() >> 22) + 1419, (char) (KeyEvent.getDeadChar(0, 0) + 48940), (maxVolume7 > 0.0F ? 1 : maxVolume7 == 0.0F ? 0 : -1) + 11).intern(), zero);
        defaultScope.put(decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 1431, (char) (-1 - TextUtils.lastIndexOf("", '0', 0)), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 14).intern(), four);
        long packedPositionForChild4 = ExpandableListView.getPackedPositionForChild(0, 0);
        defaultScope.put(decodeString(ExpandableListView.getPackedPositionType(0L) + 1445, (char) TextUtils.indexOf("", "", 0), (packedPositionForChild4 < 0L ? -1 : packedPositionForChild4 == 0L ? 0 : 1) + 10).intern(), eight);
        defaultScope.put(decodeString(1454 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (ViewConfiguration.getScrollBarSize() >> 8), (ViewConfiguration.getLongPressTimeout() >> 16) + 24).intern(), zero);
        long currentThreadTimeMillis9 = SystemClock.currentThreadTimeMillis();
        long elapsedCpuTime6 = android.os.Process.getElapsedCpuTime();
        defaultScope.put(decodeString((currentThreadTimeMillis9 < -1L ? -1 : currentThreadTimeMillis9 == -1L ? 0 : 1) + 1477, (char) (11092 - (elapsedCpuTime6 < 0L ? -1 : elapsedCpuTime6 == 0L ? 0 : 1)), 22 - View.resolveSize(0, 0)).intern(), one);
        long currentThreadTimeMillis10 = SystemClock.currentThreadTimeMillis();
        defaultScope.put(decodeString(1501 - (currentThreadTimeMillis10 < -1L ? -1 : currentThreadTimeMillis10 == -1L ? 0 : 1), (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 24).intern(), Integer.valueOf(2));
        defaultScope.put(decodeString(1524 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) View.MeasureSpec.getMode(0), 26 - Color.red(0)).intern(), Integer.valueOf(3));
        float length4 = PointF.length(0.0F, 0.0F);
        float scrollFriction5 = ViewConfiguration.getScrollFriction();
        defaultScope.put(decodeString((length4 > 0.0F ? 1 : length4 == 0.0F ? 0 : -1) + 1550, (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 12925), 28 - (scrollFriction5 > 0.0F ? 1 : scrollFriction5 == 0.0F ? 0 : -1)).intern(), four);
        defaultScope.put(decodeString(Color.red(0) + 1577, (char) TextUtils.indexOf("", ""), 32 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), Integer.valueOf(5));
        defaultScope.put(decodeString(1609 - TextUtils.getOffsetAfter("", 0), (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 30664), TextUtils.lastIndexOf("", '0') + 31).intern(), Integer.valueOf(6));
        long uptimeMillis5 = SystemClock.uptimeMillis();
        defaultScope.put(decodeString((uptimeMillis5 < 0L ? -1 : uptimeMillis5 == 0L ? 0 : 1) + 1638, (char) (22563 - View.resolveSize(0, 0)), 30 - View.MeasureSpec.getSize(0)).intern(), Integer.valueOf(7));
        float complexToFloat9 = TypedValue.complexToFloat(0);
        defaultScope.put(decodeString(View.combineMeasuredStates(0, 0) + 1669, (char) (ViewConfiguration.getScrollBarSize() >> 8), (complexToFloat9 > 0.0F ? 1 : complexToFloat9 == 0.0F ? 0 : -1) + 26).intern(), eight);
        float complexToFraction6 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        defaultScope.put(decodeString((complexToFraction6 > 0.0F ? 1 : complexToFraction6 == 0.0F ? 0 : -1) + 1695, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 64698), 31 - (android.os.Process.myPid() >> 22)).intern(), Integer.valueOf(9));
        long uptimeMillis6 = SystemClock.uptimeMillis();
        defaultScope.put(decodeString(1726 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (char) (47995 - (uptimeMillis6 < 0L ? -1 : uptimeMillis6 == 0L ? 0 : 1)), 30 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(), Integer.valueOf(10));
        defaultScope.put(decodeString(Color.alpha(0) + 1756, (char) (15749 - View.MeasureSpec.getMode(0)), MotionEvent.axisFromString("") + 33).intern(), Integer.valueOf(11));
        long zoomControlsTimeout10 = ViewConfiguration.getZoomControlsTimeout();
        defaultScope.put(decodeString(1788 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (TextUtils.getOffsetAfter("", 0) + 45349), 35 - (zoomControlsTimeout10 < 0L ? -1 : zoomControlsTimeout10 == 0L ? 0 : 1)).intern(), Integer.valueOf(12));
        float length5 = PointF.length(0.0F, 0.0F);
        // The ScopeConstants presets in order, PRESET_1 through PRESET_43, each under its own
        // decoded name; the values are whatever ScopeConstants holds when this runs.
        defaultScope.put(decodeString(1822 - View.resolveSize(0, 0), (char) (64335 - (length5 > 0.0F ? 1 : length5 == 0.0F ? 0 : -1)), (ViewConfiguration.getJumpTapTimeout() >> 16) + 21).intern(), ScopeConstants.PRESET_1);
        long currentThreadTimeMillis11 = SystemClock.currentThreadTimeMillis();
        defaultScope.put(decodeString((currentThreadTimeMillis11 < -1L ? -1 : currentThreadTimeMillis11 == -1L ? 0 : 1) + 1842, (char) (-16777216 - Color.rgb(0, 0, 0)), 62 - AndroidCharacter.getMirror('0')).intern(), ScopeConstants.PRESET_2);
        defaultScope.put(decodeString(1856 - TextUtils.indexOf("", '0', 0), (char) (KeyEvent.keyCodeFromString("") + 37457), 14 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), ScopeConstants.PRESET_3);
        defaultScope.put(decodeString(1871 - View.resolveSize(0, 0), (char) (KeyEvent.keyCodeFromString("") + 65194), 12 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), ScopeConstants.PRESET_4);
        defaultScope.put(decodeString(1883 - KeyEvent.normalizeMetaState(0), (char) (5229 - Color.alpha(0)), 13 - View.getDefaultSize(0, 0)).intern(), ScopeConstants.PRESET_5);
        float scrollFriction6 = ViewConfiguration.getScrollFriction();
        defaultScope.put(decodeString(Color.argb(0, 0, 0, 0) + 1896, (char) (MotionEvent.axisFromString("") + 1), 18 - (scrollFriction6 > 0.0F ? 1 : scrollFriction6 == 0.0F ? 0 : -1)).intern(), ScopeConstants.PRESET_6);
        long uptimeMillis7 = SystemClock.uptimeMillis();
        defaultScope.put(decodeString(1914 - (uptimeMillis7 < 0L ? -1 : uptimeMillis7 == 0L ? 0 : 1), (char) (TextUtils.indexOf("", '0', 0) + 8957), 17 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), ScopeConstants.PRESET_7);
        long globalActionKeyTimeout5 = ViewConfiguration.getGlobalActionKeyTimeout();
        defaultScope.put(decodeString((globalActionKeyTimeout5 < 0L ? -1 : globalActionKeyTimeout5 == 0L ? 0 : 1) + 1929, (char) (60844 - KeyEvent.getDeadChar(0, 0)), 27 - View.resolveSize(0, 0)).intern(), ScopeConstants.PRESET_8);
        float maxVolume8 = AudioTrack.getMaxVolume();
        defaultScope.put(decodeString(1957 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (-1 - ImageFormat.getBitsPerPixel(0)), (maxVolume8 > 0.0F ? 1 : maxVolume8 == 0.0F ? 0 : -1) + 18).intern(), ScopeConstants.PRESET_9);
        long elapsedCpuTime7 = android.os.Process.getElapsedCpuTime();
        defaultScope.put(decodeString(1976 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (40986 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), (elapsedCpuTime7 < 0L ? -1 : elapsedCpuTime7 == 0L ? 0 : 1) + 21).intern(), ScopeConstants.PRESET_10);
        defaultScope.put(decodeString(1998 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), 18 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), ScopeConstants.PRESET_11);
        long zoomControlsTimeout11 = ViewConfiguration.getZoomControlsTimeout();
        defaultScope.put(decodeString(2016 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (char) (37912 - (zoomControlsTimeout11 < 0L ? -1 : zoomControlsTimeout11 == 0L ? 0 : 1)), ExpandableListView.getPackedPositionChild(0L) + 21).intern(), ScopeConstants.PRESET_12);
        defaultScope.put(decodeString(Color.argb(0, 0, 0, 0) + 2036, (char) View.resolveSizeAndState(0, 0, 0), Color.rgb(0, 0, 0) + 16777237).intern(), ScopeConstants.PRESET_13);
        long elapsedCpuTime8 = android.os.Process.getElapsedCpuTime();
        long uptimeMillis8 = SystemClock.uptimeMillis();
        defaultScope.put(decodeString(2058 - (elapsedCpuTime8 < 0L ? -1 : elapsedCpuTime8 == 0L ? 0 : 1), (char) ((uptimeMillis8 < 0L ? -1 : uptimeMillis8 == 0L ? 0 : 1) + 57148), 25 - TextUtils.getCapsMode("", 0, 0)).intern(), ScopeConstants.PRESET_14);
        defaultScope.put(decodeString(2081 - ImageFormat.getBitsPerPixel(0), (char) (36922 - android.os.Process.getGidForName("")), 23 - ExpandableListView.getPackedPositionGroup(0L)).intern(), ScopeConstants.PRESET_15);
        long elapsedRealtime1 = SystemClock.elapsedRealtime();
        long packedPositionForChild5 = ExpandableListView.getPackedPositionForChild(0, 0);
        defaultScope.put(decodeString(2106 - (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1), (char) ((packedPositionForChild5 < 0L ? -1 : packedPositionForChild5 == 0L ? 0 : 1) + 1), View.MeasureSpec.getSize(0) + 38).intern(), ScopeConstants.PRESET_16);
        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        defaultScope.put(decodeString(2142 - TextUtils.lastIndexOf("", '0'), (char) (Color.green(0) + 55972), (elapsedRealtime2 < 0L ? -1 : elapsedRealtime2 == 0L ? 0 : 1) + 18).intern(), ScopeConstants.PRESET_17);
        defaultScope.put(decodeString(2162 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (char) (29457 - Color.red(0)), View.MeasureSpec.getMode(0) + 30).intern(), ScopeConstants.PRESET_18);
        defaultScope.put(decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 2192, (char) (52728 - TextUtils.indexOf("", '0')), Color.blue(0) + 32).intern(), ScopeConstants.PRESET_19);
        defaultScope.put(decodeString((ViewConfiguration.getFadingEdgeLength() >> 16) + 2224, (char) (android.os.Process.myPid() >> 22), (ViewConfiguration.getJumpTapTimeout() >> 16) + 19).intern(), ScopeConstants.PRESET_20);
        defaultScope.put(decodeString(2243 - Color.alpha(0), (char) (4256 - (ViewConfiguration.getWindowTouchSlop() >> 8)), TextUtils.indexOf("", '0') + 23).intern(), ScopeConstants.PRESET_21);
        float maxVolume9 = AudioTrack.getMaxVolume();
        defaultScope.put(decodeString(TextUtils.lastIndexOf("", '0') + 2266, (char) (TextUtils.indexOf("", '0', 0) + 12271), 24 - (maxVolume9 > 0.0F ? 1 : maxVolume9 == 0.0F ? 0 : -1)).intern(), ScopeConstants.PRESET_22);
        defaultScope.put(decodeString(KeyEvent.normalizeMetaState(0) + 2288, (char) (ViewConfiguration.getEdgeSlop() >> 16), Color.argb(0, 0, 0, 0) + 28).intern(), ScopeConstants.PRESET_23);
        float scrollFriction7 = ViewConfiguration.getScrollFriction();
        long packedPositionForChild6 = ExpandableListView.getPackedPositionForChild(0, 0);
        defaultScope.put(decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 2316, (char) ((scrollFriction7 > 0.0F ? 1 : scrollFriction7 == 0.0F ? 0 : -1) + 48332), (packedPositionForChild6 < 0L ? -1 : packedPositionForChild6 == 0L ? 0 : 1) + 31).intern(), ScopeConstants.PRESET_24);
        long globalActionKeyTimeout6 = ViewConfiguration.getGlobalActionKeyTimeout();
        defaultScope.put(decodeString(2345 - TextUtils.indexOf("", '0', 0, 0), (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), (globalActionKeyTimeout6 < 0L ? -1 : globalActionKeyTimeout6 == 0L ? 0 : 1) + 24).intern(), ScopeConstants.PRESET_25);
        defaultScope.put(decodeString(2370 - android.os.Process.getGidForName(""), (char) (41192 - (ViewConfiguration.getPressedStateDuration() >> 16)), ImageFormat.getBitsPerPixel(0) + 20).intern(), ScopeConstants.PRESET_26);
        long uptimeMillis9 = SystemClock.uptimeMillis();
        defaultScope.put(decodeString(2390 - TextUtils.getOffsetAfter("", 0), (char) (39868 - View.combineMeasuredStates(0, 0)), 26 - (uptimeMillis9 < 0L ? -1 : uptimeMillis9 == 0L ? 0 : 1)).intern(), ScopeConstants.PRESET_27);
        float complexToFraction7 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        defaultScope.put(decodeString((complexToFraction7 > 0.0F ? 1 : complexToFraction7 == 0.0F ? 0 : -1) + 2415, (char) (Drawable.resolveOpacity(0, 0) + 62618), 24 - (ViewConfiguration.getTouchSlop() >> 8)).intern(), ScopeConstants.PRESET_28);
        long packedPositionForChild7 = ExpandableListView.getPackedPositionForChild(0, 0);
        defaultScope.put(decodeString(2438 - (packedPositionForChild7 < 0L ? -1 : packedPositionForChild7 == 0L ? 0 : 1), (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 29810), (ViewConfiguration.getWindowTouchSlop() >> 8) + 23).intern(), ScopeConstants.PRESET_29);
        float minVolume3 = AudioTrack.getMinVolume();
        defaultScope.put(decodeString(Drawable.resolveOpacity(0, 0) + 2462, (char) (48 - AndroidCharacter.getMirror('0')), (minVolume3 > 0.0F ? 1 : minVolume3 == 0.0F ? 0 : -1) + 24).intern(), ScopeConstants.PRESET_30);
        defaultScope.put(decodeString(2486 - View.resolveSize(0, 0), (char) (35659 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), 26 - TextUtils.lastIndexOf("", '0')).intern(), ScopeConstants.PRESET_31);
        float maxVolume10 = AudioTrack.getMaxVolume();
        defaultScope.put(decodeString(Color.red(0) + 2513, (char) (1 - (maxVolume10 > 0.0F ? 1 : maxVolume10 == 0.0F ? 0 : -1)), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 23).intern(), ScopeConstants.PRESET_32);
        defaultScope.put(decodeString(2535 - TextUtils.lastIndexOf("", '0'), (char) View.resolveSizeAndState(0, 0, 0), ExpandableListView.getPackedPositionType(0L) + 32).intern(), ScopeConstants.PRESET_33);
        defaultScope.put(decodeString((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2568, (char) KeyEvent.getDeadChar(0, 0), 30 - TextUtils.indexOf("", "", 0, 0)).intern(), ScopeConstants.PRESET_34);
        defaultScope.put(decodeString(TextUtils.getOffsetAfter("", 0) + 2598, (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 4193), Color.red(0) + 21).intern(), ScopeConstants.PRESET_35);
        defaultScope.put(decodeString(2619 - TextUtils.indexOf("", "", 0), (char) (-1 - android.os.Process.getGidForName("")), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 21).intern(), ScopeConstants.PRESET_36);
        long packedPositionForGroup6 = ExpandableListView.getPackedPositionForGroup(0);
        defaultScope.put(decodeString((packedPositionForGroup6 < 0L ? -1 : packedPositionForGroup6 == 0L ? 0 : 1) + 2640, (char) (TextUtils.lastIndexOf("", '0') + 1), TextUtils.indexOf("", '0') + 19).intern(), ScopeConstants.PRESET_37);
        defaultScope.put(decodeString(2657 - TextUtils.lastIndexOf("", '0'), (char) (ExpandableListView.getPackedPositionGroup(0L) + 31256), (ViewConfiguration.getEdgeSlop() >> 16) + 20).intern(), ScopeConstants.PRESET_38);
        float length6 = PointF.length(0.0F, 0.0F);
        defaultScope.put(decodeString(2678 - KeyEvent.getDeadChar(0, 0), (char) (-1 - TextUtils.indexOf("", '0', 0, 0)), (length6 > 0.0F ? 1 : length6 == 0.0F ? 0 : -1) + 24).intern(), ScopeConstants.PRESET_39);
        float length7 = PointF.length(0.0F, 0.0F);
        defaultScope.put(decodeString(2702 - (length7 > 0.0F ? 1 : length7 == 0.0F ? 0 : -1), (char) (47151 - (ViewConfiguration.getScrollBarSize() >> 8)), 16 - TextUtils.indexOf("", "", 0)).intern(), ScopeConstants.PRESET_40);
        long elapsedCpuTime9 = android.os.Process.getElapsedCpuTime();
        defaultScope.put(decodeString(2719 - (elapsedCpuTime9 < 0L ? -1 : elapsedCpuTime9 == 0L ? 0 : 1), (char) (Color.rgb(0, 0, 0) + 16799197), -16777192 - Color.rgb(0, 0, 0)).intern(), ScopeConstants.PRESET_41);
        defaultScope.put(decodeString((ViewConfiguration.getJumpTapTimeout() >> 16) + 2742, (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), 25 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(), ScopeConstants.PRESET_42);
        defaultScope.put(decodeString(TextUtils.lastIndexOf("", '0', 0) + 2768, (char) Color.blue(0), 24 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), ScopeConstants.PRESET_43);
        phaseB = (phaseA + 49) % 128;
        return defaultScope;
    }

    /**
     * Assigns obj in the nearest scope, starting here and moving outward through parent, whose map
     * already contains the normalized name. If no scope in the chain has it, the name is created
     * here. For example, with the root holding x=1 and a child holding nothing, child.put("x", 2)
     * changes the root's x to 2, while child.put("y", 3) adds y to the child only.
     */
    public final void put(String str, Object obj) {
        for (ScopeMap scopeMap = this; scopeMap != null; scopeMap = scopeMap.parent) {
            // The match is decided by containsKey, not by a null check, so a name declared with a
            // null value, as addKeys does, still captures the assignment.
            if (scopeMap.values.containsKey(KeyNormalizer.normalize(str))) {
                int i = phaseA + 117;
                phaseB = i % 128;
                int i2 = i % 2;
                Map<String, Object> map = scopeMap.values;
                if (i2 == 0) {
                    map.put(KeyNormalizer.normalize(str), obj);
                    throw null;
                }
                map.put(KeyNormalizer.normalize(str), obj);
                return;
            }
        }
        // Reached only after the loop has checked every scope up to the top of the chain, so a new
        // name is defined in the scope put was called on and never in a parent. A null obj is
        // stored as a declared name with a null value.
        this.values.put(KeyNormalizer.normalize(str), obj);
        phaseA = (phaseB + 121) % 128;
    }

    /**
     * Returns the root fixed at construction. It is not recomputed, because parent and root are
     * assigned only in constructors.
     */
    public final ScopeMap getRoot() {
        int i = phaseA;
        ScopeMap scopeMap = this.root;
        int i2 = i + 69;
        phaseB = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return scopeMap;
    }

    /**
     * Looks up the normalized name in this scope and then in each parent in turn, and returns the
     * first value found, which may be null. An inner binding therefore hides an outer one with the
     * same name.
     */
    public final Object get(String str) {
        ScopeMap scopeMap = this;
        phaseB = (phaseA + 53) % 128;
        for (; scopeMap != null; scopeMap = scopeMap.parent) {
            int i = phaseB + 63;
            phaseA = i % 128;
            if (i % 2 != 0) {
                scopeMap.values.containsKey(KeyNormalizer.normalize(str));
                throw null;
            }
            if (scopeMap.values.containsKey(KeyNormalizer.normalize(str))) {
                phaseB = (phaseA + 99) % 128;
                return scopeMap.values.get(KeyNormalizer.normalize(str));
            }
        }
        // No scope in the chain has the name. The message is built from a decoded prefix, the name
        // exactly as passed (not normalized) and a decoded suffix, and is thrown as an unchecked
        // RuntimeException, so a missing name ends the lookup with an exception rather than
        // returning null.
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        String prefix = decodeString(Color.alpha(0), (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), 9 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern();
        String suffix = decodeString(8 - TextUtils.lastIndexOf("", '0'), (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 50539), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 10).intern();
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(str);
        sb.append(suffix);
        throw new RuntimeException(sb.toString());
    }

    /**
     * Two-argument form: a null parent yields a new root, and a non-null parent makes the new
     * scope join that parent's root.
     */
    public ScopeMap(Map<String, Object> map, ScopeMap scopeMap) {
        this(map, scopeMap, scopeMap == null);
    }

    /**
     * Throws any Throwable, checked or not, as it is: the cast to T is erased at run time, so no
     * wrapper is added. The RuntimeException return type lets a caller write "throw
     * sneakyThrow(e)", which satisfies the compiler where a statement must end in a throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
