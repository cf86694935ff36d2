package util.auth2;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import crypto2.IntStateHolder;
import util.data.api.token.TokenData;

public final class TokenParser {

   /** Encoded character table for the string decoder. */
   public static char[] keyChars;
   public static long keySeed;

   private static final String itemsKey;
   private static final String nameKey;
   private static final String flagKey;
   private static final String countKey;
   private static final String valueKey;
   private static final String typeKey;

   private String sourceName;

   private final List<TokenData.Item> items = new ArrayList<>();

   static {
      initKeys();

      Object[] result = new Object[1];
      decodeString((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
            (android.os.Process.myTid() >> 22) + 7,
            KeyEvent.keyCodeFromString(""), result);
      itemsKey = ((String) result[0]).intern();

      final long cpuTime = android.os.Process.getElapsedCpuTime();
      final char nameChar = (char) (26769 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
      final int nameLength = 11 - (KeyEvent.getMaxKeyCode() >> 16);
      final float scrollFriction = ViewConfiguration.getScrollFriction();
      final int nameOffset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 6;
      result = new Object[1];
      decodeString(nameChar, nameLength, nameOffset, result);
      nameKey = ((String) result[0]).intern();

      final char flagChar = (char) (MotionEvent.axisFromString("") + 592);
      final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
      final int flagLength = 6 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
      final int flagOffset = TextUtils.getOffsetBefore("", 0) + 42;
      result = new Object[1];
      decodeString(flagChar, flagLength, flagOffset, result);
      flagKey = ((String) result[0]).intern();

      result = new Object[1];
      decodeString((char) View.resolveSize(0, 0),
            5 - (android.os.Process.myTid() >> 22),
            View.combineMeasuredStates(0, 0) + 37, result);
      countKey = ((String) result[0]).intern();

      result = new Object[1];
      decodeString((char) (ViewConfiguration.getTouchSlop() >> 8),
            TextUtils.indexOf("", "", 0) + 11,
            TextUtils.lastIndexOf("", '0', 0, 0) + 27, result);
      valueKey = ((String) result[0]).intern();

      result = new Object[1];
      decodeString((char) View.MeasureSpec.getSize(0),
            7 - android.os.Process.getGidForName(""),
            18 - KeyEvent.getDeadChar(0, 0), result);
      typeKey = ((String) result[0]).intern();
   }

   /** Factory method to create a TokenParser from a JSON string.
    *
    * @param jsonObjectStr The JSON string to parse.
    * @return The object with the items parsed so far; null if the items
    *         array could not be read.
    */
   public static TokenParser fromJson(final String jsonObjectStr) {
      TokenParser result = null;
      final JSONArray itemsArray;
      try {
         final JSONObject json = new JSONObject(jsonObjectStr);
         final char itemsChar = (char) View.resolveSize(0, 0);
         final long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
         final int itemsLength = 6 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
         final int itemsOffset = ViewConfiguration.getScrollBarSize() >> 8;
         final Object[] itemsName = new Object[1];
         decodeString(itemsChar, itemsLength, itemsOffset, itemsName);
         itemsArray = json.getJSONArray(((String) itemsName[0]).intern());
         result = new TokenParser();
         final Object[] sourceKey = new Object[1];
         decodeString((char) (View.MeasureSpec.getMode(0) + 26768),
               (android.os.Process.myTid() >> 22) + 11,
               7 - View.resolveSize(0, 0), sourceKey);
         result.sourceName =
            json.optString(((String) sourceKey[0]).intern(), null);
      } catch (Throwable ignore) {
         return result;
      }

      try {
         for (int i = 0; i < itemsArray.length(); i++) {
            final TokenData.Item entry = new TokenData.Item();
            final JSONObject itemJson = itemsArray.getJSONObject(i);

            final float typeFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            final char typeChar = (char) (typeFraction > 0.0F ? 1 : typeFraction == 0.0F ? 0 : -1);
            final int typeLength = 8 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            final int typeOffset = 18 - (ViewConfiguration.getScrollBarSize() >> 8);
            final Object[] typeName = new Object[1];
            decodeString(typeChar, typeLength, typeOffset, typeName);
            entry.setType(TokenData.ItemType.fromString(
                  itemJson.getString(((String) typeName[0]).intern())));

            final float valueDistance = PointF.length(0.0F, 0.0F);
            final char valueChar = (char) (valueDistance > 0.0F ? 1 : valueDistance == 0.0F ? 0 : -1);
            final long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            final int valueLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 12;
            final float valueFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            final int valueOffset = (valueFraction > 0.0F ? 1 : valueFraction == 0.0F ? 0 : -1) + 26;
            final Object[] valueName = new Object[1];
            decodeString(valueChar, valueLength, valueOffset, valueName);
            entry.setValue(itemJson.getString(((String) valueName[0]).intern()));

            final float countDistance = PointF.length(0.0F, 0.0F);
            final char countChar = (char) (countDistance > 0.0F ? 1 : countDistance == 0.0F ? 0 : -1);
            final int countLength = 5 - (ViewConfiguration.getLongPressTimeout() >> 16);
            final int countOffset = View.getDefaultSize(0, 0) + 37;
            final Object[] countName = new Object[1];
            decodeString(countChar, countLength, countOffset, countName);
            if (!itemJson.has(((String) countName[0]).intern())) {
               entry.setCount(0);
            } else {
               final float maxVolume = AudioTrack.getMaxVolume();
               final char countGetChar = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
               final int countGetLength = Color.alpha(0) + 5;
               final int countGetOffset = 37 - (KeyEvent.getMaxKeyCode() >> 16);
               final Object[] countGetName = new Object[1];
               decodeString(countGetChar, countGetLength, countGetOffset, countGetName);
               entry.setCount(itemJson.getInt(((String) countGetName[0]).intern()));
            }

            final char flagChar = (char) (TextUtils.indexOf("", '0', 0, 0) + 592);
            final int flagLength = 6 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            final int flagOffset = (ViewConfiguration.getTouchSlop() >> 8) + 42;
            final Object[] flagName = new Object[1];
            decodeString(flagChar, flagLength, flagOffset, flagName);
            if (!itemJson.has(((String) flagName[0]).intern())) {
               entry.setFlag(0);
            } else {
               final float flagFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
               final char flagGetChar = (char) ((flagFraction > 0.0F ? 1 : flagFraction == 0.0F ? 0 : -1) + 591);
               final long uptime = SystemClock.uptimeMillis();
               final int flagGetLength = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 5;
               final int flagGetOffset = 42 - (ViewConfiguration.getWindowTouchSlop() >> 8);
               final Object[] flagGetName = new Object[1];
               decodeString(flagGetChar, flagGetLength, flagGetOffset, flagGetName);
               entry.setFlag(itemJson.getInt(((String) flagGetName[0]).intern()));
            }

            result.items.add(entry);
         }
      } catch (Throwable ignore) {
         // Keep the items parsed before the failure.
      }
      return result;
   }

   /** Decode a string from the character table.
    *
    * @param key1 The value every character is XORed with.
    * @param length The number of characters to decode.
    * @param offset The start index in the character table.
    * @param result Receives the decoded string at index 0.
    */
   private static void decodeString(final char key1,
                                    final int length,
                                    final int offset,
                                    final Object[] result) {
      final String decoded;
      synchronized (IntStateHolder.lock) {
         final char[] tmp = new char[length];
         IntStateHolder.value = 0;
         while (true) {
            int index = IntStateHolder.value;
            if (index >= length) {
               break;
            }
            tmp[index] = (char) (int) (keyChars[offset + index] ^ index * keySeed ^ key1);
            index++;
            IntStateHolder.value = index;
         }
         decoded = new String(tmp);
      }
      result[0] = decoded;
   }

   /** Initialize the key and decoding tables. */
   static void initKeys() {
      keySeed = 2066818383370978074L;

      keyChars = new char[]{};
   }

   /** Get the list of items parsed from JSON.
    *
    * @return The list of items. If no items are available null is
    *         returned.
    */
   public final List<TokenData.Item> getItems() {
      return items.isEmpty() ?
         null : items;
   }

   /** Get the source entity.
    *
    * @return The source entry; null if no source name was parsed.
    */
   public final TokenData.Source getSource() {
      return sourceName == null ?
            null : TokenData.Source.fromString(sourceName);
   }
}
